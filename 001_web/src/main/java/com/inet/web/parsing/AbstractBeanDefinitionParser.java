package com.inet.web.parsing;

import com.inet.web.registry.AbstractBeanDefinition;

import org.w3c.dom.Element;

/**
 * <p>
 * AbstractBeanDefinitionParser
 * </p>
 *
 */
public abstract class AbstractBeanDefinitionParser implements BeanDefinitionParser {

  /* (non-Javadoc)
   * @see com.inet.web.parsing.BeanDefinitionParser#parse(org.w3c.dom.Element, com.inet.web.parsing.ParserContext)
   */
  public final void parse(Element element, ParserContext parserContext) {
    // parse the bean definition from element
    AbstractBeanDefinition definition = parseInternal(element, parserContext);

    // A null definition, or a name already registered, is skipped without error. The first
    // definition for a name wins, and duplicates never reach the registry's duplicate exception.
    if (definition != null && !parserContext.getRegistry().isBeanNameInUse(definition.getName())) {
      // register the parsed bean definition into the property bean registry
      parserContext.getRegistry().registerBeanDefinition(definition);
    }
  }

  /**
   * Parse the bean definition from the specific DOM element.
   *
   * @param element the element content of bean definition.
   *          <p>
   *          A element content like this:
   *          </p>
   *          <p>
   *
   *          <pre>
   *          &lt;bean-name bean-class="com.inet.web.beans.BeanDefinition" scope="Request"&gt;
   *            &lt;node name="action" value=""&gt;
   *            &lt;node name="session" value=""&gt;
   *            ...
   *          &lt;/bean-name&gt;
   *          </pre>
   *
   *          </p>
   * @param parserContext the context may carry some module information from the caller.
   * @return the parsed bean definition.
   */
  protected abstract AbstractBeanDefinition parseInternal(Element element, ParserContext parserContext);

  /**
   * Get the attribute value from specific DOM element with given name, or the default value if the attribute not
   * found.
   *
   * @param element the element may carry the attribute.
   * @param attributeName the name of attribute.
   * @param defaultValue the default value.
   * @return the attribute value as text.
   */
  protected String getAttribute(Element element, String attributeName, String defaultValue) {
    if (element == null) {
      return defaultValue;
    }
    // DOM returns an empty string for an absent attribute, so its presence is checked instead.
    String value = element.getAttribute(attributeName);
    if (!element.hasAttribute(attributeName)) {
      return defaultValue;
    }
    return value;
  }

  /**
   * Get the integer attribute from specific DOM element with given name, or the default value if the attribute not
   * found or failed to format the attribute value to integer.
   *
   * @param element the element may carry the attribute.
   * @param attributeName the name of attribute.
   * @param defaultValue the default value.
   * @return the integer value.
   */
  protected int getIntAttribute(Element element, String attributeName, int defaultValue) {
    // The default is turned into text and parsed back, so a null element yields it unchanged. Text
    // that is not a plain int gives the default, for example " 5" or "2147483648".
    String value = getAttribute(element, attributeName, String.valueOf(defaultValue));
    try {
      return Integer.valueOf(value);
    }
    catch (Exception e) {
      return defaultValue;
    }
  }

  /**
   * Get the boolean attribute from specific DOM element with given name, or the default value if the attribute not
   * found or failed to format the attribute value to boolean.
   *
   * @param element the element may carry the attribute.
   * @param attributeName the name of attribute.
   * @param defaultValue the default value.
   * @return the boolean value.
   */
  protected boolean getBoolAttribute(Element element, String attributeName, boolean defaultValue) {
    // Boolean.valueOf never throws. "true" in any letter case gives true, and every other text
    // gives false.
    String value = getAttribute(element, attributeName, String.valueOf(defaultValue));
    try {
      return Boolean.valueOf(value);
    }
    catch (Exception e) {
      return defaultValue;
    }
  }
}
