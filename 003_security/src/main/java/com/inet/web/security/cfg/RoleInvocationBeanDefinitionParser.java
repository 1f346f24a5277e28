package com.inet.web.security.cfg;

import com.inet.base.logging.INetLogger;
import com.inet.web.parsing.AbstractBeanDefinitionParser;
import com.inet.web.parsing.ParserContext;
import com.inet.web.registry.AbstractBeanDefinition;
import com.inet.web.security.cfg.beans.RoleInvocationBeanDefinition;

import org.w3c.dom.Element;

/**
 * This class parses the role-invocation element
 */
public class RoleInvocationBeanDefinitionParser extends AbstractBeanDefinitionParser {

    private final static INetLogger logger = INetLogger.getLogger(RoleInvocationBeanDefinitionParser.class);

    private static final String TYPE_ATTR = "type";
    private static final String INVOCATION_NAME_ATTR = "invocation-name";

    /**
     * Overriding this method allows to perform custom processing
     * when parsing the specific configuration element
     *
     * @param element the Element to parse
     * @param ctx     the parser context that is being used with the creating parser
     * @return the resulting abstract bean definition
     * @see AbstractBeanDefinitionParser
     */
    protected AbstractBeanDefinition parseInternal(Element element, ParserContext ctx) {
        // A new definition is built for each parsed element, so nothing is shared between
        // elements.
        RoleInvocationBeanDefinition beanDefinition = new RoleInvocationBeanDefinition();

        // When the attribute is absent the type defaults to "bean".
        String type = getAttribute(element, TYPE_ATTR, "bean");
        beanDefinition.setType(type);

        // No default here, so an absent invocation-name leaves the definition with null.
        String invocationName = getAttribute(element, INVOCATION_NAME_ATTR, null);
        beanDefinition.setInvocationName(invocationName);

        // The definition is only returned here; this parser does not register it.
        if (logger.isDebugEnabled()) {
            logger.debug("Bean definition: [" + beanDefinition + "].");
        }
        return beanDefinition;
    }
}
