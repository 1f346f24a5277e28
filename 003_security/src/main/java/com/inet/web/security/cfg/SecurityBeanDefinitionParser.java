package com.inet.web.security.cfg;

import com.inet.web.parsing.AbstractBeanDefinitionParser;
import com.inet.web.parsing.ParserContext;
import com.inet.web.registry.AbstractBeanDefinition;
import com.inet.web.xml.XmlService;

import org.w3c.dom.Element;

/**
 * This class is responsible for parsing the security element
 * in provided iwebos application configuration file
 */
public class SecurityBeanDefinitionParser extends AbstractBeanDefinitionParser {

    private static final String ROLE_INVOCATION_ELEMENT_NAME = "role-invocation";
    private static final String USER_SERVICE_INVOCATION_ELEMENT_NAME = "user-service-invocation";

    /**
     * Overriding this method allows to perform custom processing
     * when parsing the specific configuration element
     *
     * @param element the Element to parse
     * @param ctx     the parser context that is being used with the creating parser
     * @return always null
     * @see AbstractBeanDefinitionParser
     */
    @Override
    protected AbstractBeanDefinition parseInternal(Element element, ParserContext ctx) {
        // role-invocation element
        Element roleInvocation = XmlService.getSubElement(element, ROLE_INVOCATION_ELEMENT_NAME);
        // Either child element may be absent. Each one present is parsed independently with the
        // same context.
        if (roleInvocation != null) {
            (new RoleInvocationBeanDefinitionParser()).parse(roleInvocation, ctx);
        }

        // user-service-invocation element
        Element userServiceInvocation = XmlService.getSubElement(element, USER_SERVICE_INVOCATION_ELEMENT_NAME);
        if (userServiceInvocation != null) {
            (new UserServiceInvocationBeanDefinitionParser()).parse(userServiceInvocation, ctx);
        }

        // The security element has no bean of its own; only its child elements are turned into
        // definitions.
        return null;
    }
}
