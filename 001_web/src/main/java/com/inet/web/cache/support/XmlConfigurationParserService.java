package com.inet.web.cache.support;

import com.inet.base.util.StringUtils;
import com.inet.web.xml.XmlService;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>
 * Parser for xml configuration attributes
 * </p>
 *
 */
public final class XmlConfigurationParserService {
	/** mbean tag name */
	public static final String MBEAN_TAG_NAME = "mbean";
	/** attribute tag name */
	public static final String ATTRIBUTE_NAME = "attribute";
	/** config tag name */
	public static final String CONFIG_TAG_NAME = "config";
	/** name attribute name */
	public static final String NAME_ATTRIBUTE_NAME = "name";

	/**
	 * Creates an instance of this class
	 */
	private XmlConfigurationParserService() {
	}// end XmlConfigurationParserService

	/**
	 * Extracts all attributes
	 *
	 * @param ele
	 *            the xml element
	 * @return the attributes group
	 */
	public static ParsedAttributes extractAttributes(Element ele) {
		// collect attributes
		Map<String, String> strAttrs = new HashMap<String, String>();
		Map<String, Element> xmlAttrs = new HashMap<String, Element>();
		// Only the direct "attribute" children of ele, in document order; attribute elements nested
		// in an XML value belong to that value.
		NodeList nodes = ele.getChildNodes();
		for (int index = 0; index < nodes.getLength(); index++) {
			Node node = nodes.item(index);
			if (node.getNodeType() != Node.ELEMENT_NODE || !ATTRIBUTE_NAME.equals(node.getNodeName())) {
				continue;
			}// fi
			Element curElement = (Element) node;
			String name = curElement.getAttribute(NAME_ATTRIBUTE_NAME);
			String valueStr = XmlService.getElementContent(curElement, true);
			// An attribute with empty or missing text content is treated as XML-valued, and its
			// config child element is stored in xmlAttrs instead.
			if (!StringUtils.hasLength(valueStr)) {
				Element xmlElement = XmlService.getSubElement(curElement, CONFIG_TAG_NAME);
				// Both maps are keyed by the name attribute. A repeated name keeps its last
				// occurrence in document order, and a name can land in both maps if its
				// occurrences differ.
				xmlAttrs.put(name, xmlElement);
			} else {
				strAttrs.put(name, valueStr);
			}// fi
		}// end for
		return new ParsedAttributes(strAttrs, xmlAttrs);
	}// end extractAttributes

	/**
	 * <p>
	 * This class is a simple parsed attributes information container.
	 * </p>
	 *
	 */
	public static class ParsedAttributes {
		/** the attributes with pure string data values */
		private Map<String, String> strAttrs;
		/** the attributes with xml element value */
		private Map<String, Element> xmlAttrs;

		/**
		 * Creates an instance of this class
		 *
		 * @param strAttrs
		 *            the attributes with pure string data values
		 * @param xmlAttrs
		 *            the attributes with xml element value
		 */
		public ParsedAttributes(Map<String, String> strAttrs, Map<String, Element> xmlAttrs) {
			super();
			// The maps are kept as given, not copied, so the getters return the very maps the
			// caller passed in.
			this.strAttrs = strAttrs;
			this.xmlAttrs = xmlAttrs;
		}// end ParsedAttributes

		/**
		 * Returns the value of the attribute strAttrs.
		 *
		 * @return strAttrs
		 */
		public Map<String, String> getStrAttrs() {
			return strAttrs;
		}// end getStrAttrs

		/**
		 * Returns the value of the attribute xmlAttrs.
		 *
		 * @return xmlAttrs
		 */
		public Map<String, Element> getXmlAttrs() {
			return xmlAttrs;
		}// end getXmlAttrs

	}// end class ParsedAttributes

}// end class XmlConfigurationParserService
