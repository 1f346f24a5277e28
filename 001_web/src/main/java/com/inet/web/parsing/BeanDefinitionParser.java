package com.inet.web.parsing;

import org.w3c.dom.Element;

/**
 * <p>
 * BeanDefinitionParser defines the parsing logic for parse the bean definition into a {@link BeanDefinition} object.
 * </p>
 *
 */
public interface BeanDefinitionParser {

  /**
   * Parse the bean definition from the specific DOM element.
   *
   * @param element the element content which is a bean definition with specific format.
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
   */
  public void parse(Element element, ParserContext parserContext);
}
