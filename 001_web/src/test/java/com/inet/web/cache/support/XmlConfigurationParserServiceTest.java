/*
 * Parses an mbean element with one attribute whose value is a nested config element holding its
 * own attribute, plus one plain text attribute. extractAttributes must list only the text
 * attribute among the string attributes and keep the nested one among the XML attributes, so the
 * inner defaultReadTimeout does not surface at the top level.
 */
package com.inet.web.cache.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.inet.web.cache.support.XmlConfigurationParserService.ParsedAttributes;
import com.inet.web.xml.XmlService;

import java.io.ByteArrayInputStream;
import java.util.Collections;

import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The attributes of a memcached configuration's mbean element.
 */
public class XmlConfigurationParserServiceTest {

	@Test
	public void attributesNestedInAnXmlValueStayInIt() {
		String xml = "<mbean><attribute name=\"RegionConfig\"><config><attribute name=\"defaultReadTimeout\">10</attribute>"
				+ "</config></attribute><attribute name=\"ClearAllWhenShutdown\">true</attribute></mbean>";
		Element mbean = XmlService.getDocumentRoot(new ByteArrayInputStream(xml.getBytes()));

		ParsedAttributes attributes = XmlConfigurationParserService.extractAttributes(mbean);

		// Comparing against a single-entry map proves that the nested defaultReadTimeout was not
		// collected as a string attribute.
		assertEquals(Collections.singletonMap("ClearAllWhenShutdown", "true"), attributes.getStrAttrs());
		assertTrue(attributes.getXmlAttrs().containsKey("RegionConfig"));
	}
}
