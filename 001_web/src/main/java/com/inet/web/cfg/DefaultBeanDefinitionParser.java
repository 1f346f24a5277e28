/*
 * A parser whose parseInternal ignores both the element and the context and always returns null,
 * so it produces no bean definition.
 */
package com.inet.web.cfg;

import com.google.inject.Inject;
import com.inet.web.parsing.AbstractBeanDefinitionParser;
import com.inet.web.parsing.ParserContext;
import com.inet.web.registry.AbstractBeanDefinition;

import org.w3c.dom.Element;

public class DefaultBeanDefinitionParser extends AbstractBeanDefinitionParser {

	@Inject
	public DefaultBeanDefinitionParser() {
		super();
	}

	@Override
	protected AbstractBeanDefinition parseInternal( Element element, ParserContext context ) {

		return null;
	}

}
