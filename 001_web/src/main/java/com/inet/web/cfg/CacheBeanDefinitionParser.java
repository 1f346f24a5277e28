/*
 * Reads a cache element into a CacheBeanDefinition. The region prefix and separator fall back to
 * "iwebos" and ".", while the provider class, provider config file, namespace and JNDI name pass
 * null. The definition is logged at info level and returned, and CoreBeanDefinitionParser runs
 * this parser on its cache child.
 */
package com.inet.web.cfg;

import com.google.inject.Inject;
import com.inet.web.cfg.beans.CacheBeanDefinition;
import com.inet.web.parsing.AbstractBeanDefinitionParser;
import com.inet.web.parsing.ParserContext;
import com.inet.web.registry.AbstractBeanDefinition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class CacheBeanDefinitionParser extends AbstractBeanDefinitionParser {

	private static final Logger LOG = LoggerFactory.getLogger( CacheBeanDefinitionParser.class );

	private static final String PREFIX_ATTR = "prefix";

	/**
	 * The XML attribute is spelled separate-character, so configuration files must use that exact
	 * name for the separator to be read.
	 */
	private static final String SEPARATOR_CHARACTER_ATTR = "separate-character";

	private static final String PROVIDER_CLASS_ATTR = "provider-class";

	private static final String PROVIDER_CONFIG_FILE_ATTR = "provider-config-file";

	private static final String NAMESPACE_ATTR = "namespace";

	private static final String JNDI_ATTR = "jndi";

	@Inject
	public CacheBeanDefinitionParser() {
		super();
	}

	@Override
	protected AbstractBeanDefinition parseInternal( Element element, ParserContext context ) {
		CacheBeanDefinition definition = new CacheBeanDefinition();

		definition.setPrefix( getAttribute( element, PREFIX_ATTR, "iwebos" ) );
		definition.setSeparator( getAttribute( element, SEPARATOR_CHARACTER_ATTR, "." ) );
		definition.setProviderClass( getAttribute( element, PROVIDER_CLASS_ATTR, null ) );
		definition.setConfigFile( getAttribute( element, PROVIDER_CONFIG_FILE_ATTR, null ) );
		definition.setNamespace( getAttribute( element, NAMESPACE_ATTR, null ) );
		definition.setJndi( getAttribute( element, JNDI_ATTR, null ) );

		if ( LOG.isInfoEnabled() )
			LOG.info( "Cache bean definition [{}].", definition );

		return definition;
	}
}
