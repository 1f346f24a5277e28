/*
 * Maps the core element name to CoreBeanDefinitionParser in init, which callers must run before
 * parsing through this handler.
 */
package com.inet.web.cfg;

import com.google.inject.Inject;
import com.inet.web.cfg.xml.NamespaceHandlerSupport;

public class CoreNamespaceHandler extends NamespaceHandlerSupport {

	@Inject
	public CoreNamespaceHandler() {
		super();
	}

	@Override
	public void init() {
		registerBeanDefinitionParser( Elements.CORE_ELEMENT_NAME, new CoreBeanDefinitionParser() );
	}
}
