/*
 * Parses the core element. Its own attributes fill a CoreBeanDefinition, and its cache,
 * application-server, authentication and client-security children are each handed, when present,
 * to a new instance of the matching parser with the same ParserContext. Only the core definition
 * is returned; the child definitions come from the child parsers' parse calls, so their handling
 * rests on the inherited parse logic. CoreNamespaceHandler registers this parser for the core
 * element name.
 */
package com.inet.web.cfg;

import com.google.inject.Inject;
import com.inet.web.cfg.beans.CoreBeanDefinition;
import com.inet.web.core.WebDataScope;
import com.inet.web.parsing.AbstractBeanDefinitionParser;
import com.inet.web.parsing.ParserContext;
import com.inet.web.registry.AbstractBeanDefinition;
import com.inet.web.xml.XmlService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class CoreBeanDefinitionParser extends AbstractBeanDefinitionParser {

	private static final Logger LOG = LoggerFactory.getLogger( CoreBeanDefinitionParser.class );

	private static final String INTEGRATED_WITH_SPRING_ATTR = "integrated-with-spring";

	private static final String SUPPORT_CACHE_ATTR = "support-cache";

	private static final String WEB_DATA_SCOPE_ATTR = "web-data-scope";

	private static final String CONTENT_LOCATOR_ATTR = "content-locator";

	private static final String CACHE_ELEMENT_NAME = "cache";

	private static final String APPLICATION_SERVER_ELEMENT_NAME = "application-server";

	private static final String AUTHENTICATION_ELEMENT_NAME = "authentication";

	private static final String CLIENT_SECURITY_ELEMENT_NAME = "client-security";

	@Inject
	public CoreBeanDefinitionParser() {
		super();
	}

	@Override
	protected AbstractBeanDefinition parseInternal( Element element, ParserContext context ) {
		CoreBeanDefinition definition = new CoreBeanDefinition();

		definition.setIntegratedWithSpring( getBoolAttribute( element, INTEGRATED_WITH_SPRING_ATTR, false ) );
		definition.setSupportCache( getBoolAttribute( element, SUPPORT_CACHE_ATTR, false ) );

		// The scope starts at REQUEST, so any value that valueOf rejects, such as a misspelled or
		// lower-case name, leaves a usable scope after the catch. The default string passed to
		// getAttribute covers the case where the attribute is absent.
		WebDataScope dataScope = WebDataScope.REQUEST;
		try {
			dataScope = WebDataScope.valueOf( getAttribute( element, WEB_DATA_SCOPE_ATTR, WebDataScope.REQUEST.toString() ) );
		} catch ( Exception ex ) {
			LOG.warn( "Could not parse the WebDataScope value, will used default value." );
		}
		definition.setWebDataScope( dataScope );
		definition.setContentLocator( getAttribute( element, CONTENT_LOCATOR_ATTR, null ) );

		if ( LOG.isDebugEnabled() )
			LOG.debug( "Core bean definition [{}].", definition );

		// A null lookup result skips that child, so each of the four child elements is optional.
		Element anotherElement = XmlService.getSubElement( element, CACHE_ELEMENT_NAME );
		if ( anotherElement != null )
			new CacheBeanDefinitionParser().parse( anotherElement, context );

		anotherElement = XmlService.getSubElement( element, APPLICATION_SERVER_ELEMENT_NAME );
		if ( anotherElement != null )
			new ApplicationServerBeanDefinitionParser().parse( anotherElement, context );

		anotherElement = XmlService.getSubElement( element, AUTHENTICATION_ELEMENT_NAME );
		if ( anotherElement != null )
			new AuthenticationBeanDefinitionParser().parse( anotherElement, context );

		anotherElement = XmlService.getSubElement( element, CLIENT_SECURITY_ELEMENT_NAME );
		if ( anotherElement != null )
			new ClientSecurityBeanDefinitionParser().parse( anotherElement, context );

		return definition;
	}
}
