/*
 * Builds an AuthenticationBeanDefinition from an authentication element by copying its bean,
 * class, username and password attributes, then logs the result and returns it. Every attribute
 * passes null as its fallback, and CoreBeanDefinitionParser calls this parser for its
 * authentication child.
 */
package com.inet.web.cfg;

import com.inet.web.cfg.beans.AuthenticationBeanDefinition;
import com.inet.web.parsing.AbstractBeanDefinitionParser;
import com.inet.web.parsing.ParserContext;
import com.inet.web.registry.AbstractBeanDefinition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class AuthenticationBeanDefinitionParser extends AbstractBeanDefinitionParser {

	private static final Logger LOG = LoggerFactory.getLogger( AuthenticationBeanDefinitionParser.class );

	private static final String USERNAME_ATTR = "username";

	private static final String PASSWORD_ATTR = "password";

	private static final String BEAN_ATTR = "bean";

	private static final String CLASS_ATTR = "class";

	@Override
	protected AbstractBeanDefinition parseInternal( Element element, ParserContext context ) {
		AuthenticationBeanDefinition beanDefinition = new AuthenticationBeanDefinition();

		beanDefinition.setBean( getAttribute( element, BEAN_ATTR, null ) );
		beanDefinition.setClazz( getAttribute( element, CLASS_ATTR, null ) );
		beanDefinition.setUsername( getAttribute( element, USERNAME_ATTR, null ) );
		beanDefinition.setPassword( getAttribute( element, PASSWORD_ATTR, null ) );

		if ( LOG.isInfoEnabled() )
			LOG.info( "Authentication bean definition [{}]", beanDefinition );

		return beanDefinition;
	}
}
