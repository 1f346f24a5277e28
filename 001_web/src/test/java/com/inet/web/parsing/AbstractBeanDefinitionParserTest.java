/*
 * Parses <cache given="x"/> and checks that the boolean, string and int attribute helpers return
 * the supplied default for attributes the element leaves out and the element's own value for one
 * it has.
 */
package com.inet.web.parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.inet.web.registry.AbstractBeanDefinition;
import com.inet.web.xml.XmlService;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The defaults of attributes that a configuration element leaves out.
 */
public class AbstractBeanDefinitionParserTest {

	/**
	 * parseInternal returns null because only the inherited attribute helpers are used.
	 */
	private final AbstractBeanDefinitionParser parser = new AbstractBeanDefinitionParser() {
		@Override
		protected AbstractBeanDefinition parseInternal(Element element, ParserContext parserContext) {
			return null;
		}
	};

	@Test
	public void absentAttributesGiveTheirDefaults() {
		Element element = XmlService.getDocumentRoot(new ByteArrayInputStream("<cache given=\"x\"/>".getBytes()));

		assertTrue(parser.getBoolAttribute(element, "support", true));
		assertEquals("iwebos", parser.getAttribute(element, "prefix", "iwebos"));
		assertEquals(128, parser.getIntAttribute(element, "key-size", 128));
		// A present attribute wins over the default, so "x" is returned rather than "iwebos".
		assertEquals("x", parser.getAttribute(element, "given", "iwebos"));
	}
}
