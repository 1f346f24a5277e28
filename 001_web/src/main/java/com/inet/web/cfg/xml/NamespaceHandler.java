package com.inet.web.cfg.xml;

import com.inet.web.parsing.ParserContext;

import org.w3c.dom.Element;

/**
 * Handler for the custom XML elements of a namespace. Implementations parse the elements into bean definitions.
 */
public interface NamespaceHandler {

	/**
	 * Initializes the handler.
	 */
	public void init();

	/**
	 * Parses the specified element to build the configuration definition and the <code>BeanDefinition</code> attached
	 * to the {@link ParserContext}.
	 * 
	 * @param element the XML source element.
	 * @param parserContext the current {@link ParserContext}.
	 */
	public void parse(Element element, ParserContext parserContext);

}
