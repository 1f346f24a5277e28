/*
 * Turns an application-server XML element into an ApplicationServerBeanDefinition by copying ten
 * attributes into its setters, each with a fixed fallback, then logs the result and returns it to
 * the inherited parse logic. CoreBeanDefinitionParser runs this parser on its application-server
 * child, and the attribute names are kept in the constants below.
 */
package com.inet.web.cfg;

import com.google.inject.Inject;
import com.inet.web.cfg.beans.ApplicationServerBeanDefinition;
import com.inet.web.parsing.AbstractBeanDefinitionParser;
import com.inet.web.parsing.ParserContext;
import com.inet.web.registry.AbstractBeanDefinition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class ApplicationServerBeanDefinitionParser extends AbstractBeanDefinitionParser {

	private static final Logger LOG = LoggerFactory.getLogger( ApplicationServerBeanDefinitionParser.class );

	private static final String SERVER_HOST_ATTR = "host";

	private static final String SERVER_PORT_ATTR = "port";

	private static final String SERVER_NAME_ATTR = "name";

	private static final String SERVER_USERNAME_ATTR = "username";

	private static final String SERVER_PASSWORD_ATTR = "password";

	private static final String SECURITY_MODE_ATTR = "security-mode";

	private static final String AUTHENTICATION_CLASS_ATTR = "authentication-class";

	private static final String AUTH_NAMESPACE_ATTR = "authentication-namespace";

	private static final String NAMESPACE_ATTR = "namespace";

	private static final String DOMAIN_ATTR = "domain";

	@Inject
	public ApplicationServerBeanDefinitionParser() {
		super();
	}

	@Override
	protected AbstractBeanDefinition parseInternal( Element element, ParserContext context ) {
		ApplicationServerBeanDefinition definition = new ApplicationServerBeanDefinition();

		// The third argument of each getter is the fallback passed with the attribute name. Host,
		// port and server name get concrete values ("localhost", 1099, "jboss"), while the
		// remaining string fields pass null.
		definition.setHost( getAttribute( element, SERVER_HOST_ATTR, "localhost" ) );
		definition.setPort( getIntAttribute( element, SERVER_PORT_ATTR, 1099 ) );
		definition.setServerName( getAttribute( element, SERVER_NAME_ATTR, "jboss" ) );
		definition.setUsername( getAttribute( element, SERVER_USERNAME_ATTR, null ) );
		// The XML attribute is named password but is stored through setCredentials, so the XML
		// name and the bean property differ.
		definition.setCredentials( getAttribute( element, SERVER_PASSWORD_ATTR, null ) );
		// security-mode is read as a boolean, with false as its fallback.
		definition.setSecurityMode( getBoolAttribute( element, SECURITY_MODE_ATTR, false ) );
		definition.setAuthenticationClass( getAttribute( element, AUTHENTICATION_CLASS_ATTR, null ) );
		definition.setAuthenticationNamespace( getAttribute( element, AUTH_NAMESPACE_ATTR, null ) );
		definition.setNamespace( getAttribute( element, NAMESPACE_ATTR, null ) );
		definition.setDomain( getAttribute( element, DOMAIN_ATTR, null ) );

		if ( LOG.isInfoEnabled() )
			LOG.info( "Application server bean definition [{}].", definition );

		return definition;
	}
}
