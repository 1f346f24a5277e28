/*
 * Reads a client-security element into a ClientSecurityBeanDefinition holding two integers, the
 * key size and the mode, then logs and returns it. CoreBeanDefinitionParser invokes this parser
 * for its client-security child.
 */
package com.inet.web.cfg;

import com.google.inject.Inject;
import com.inet.web.cfg.beans.ClientSecurityBeanDefinition;
import com.inet.web.parsing.AbstractBeanDefinitionParser;
import com.inet.web.parsing.ParserContext;
import com.inet.web.registry.AbstractBeanDefinition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class ClientSecurityBeanDefinitionParser extends AbstractBeanDefinitionParser {

	private static final Logger LOG = LoggerFactory.getLogger( ClientSecurityBeanDefinitionParser.class );

	private static final String MODE_ATTR = "mode";

	private static final String KEY_SIZE_ATTR = "key-size";

	@Inject
	public ClientSecurityBeanDefinitionParser() {
		super();
	}

	@Override
	protected AbstractBeanDefinition parseInternal( Element element, ParserContext context ) {
		ClientSecurityBeanDefinition definition = new ClientSecurityBeanDefinition();

		// Both values are read through getIntAttribute, with 128 as the key-size fallback and 1 as
		// the mode fallback.
		definition.setKeySize( getIntAttribute( element, KEY_SIZE_ATTR, 128 ) );
		definition.setMode( getIntAttribute( element, MODE_ATTR, 1 ) );

		if ( LOG.isInfoEnabled() )
			LOG.info( "The client security bean definition: [{}].", definition );

		return definition;
	}
}
