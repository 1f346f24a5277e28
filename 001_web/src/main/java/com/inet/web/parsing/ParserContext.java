package com.inet.web.parsing;

import com.inet.web.registry.BeanDefinitionRegistry;

/**
 * <p>
 * ParserContext provides a powerful pattern to allow parsers able to register the parsed bean definition into the bean
 * registry.
 * </p>
 *
 */
public interface ParserContext {

  /**
   * Return the bean definition registry instance to hold the parsed bean definitions.
   *
   * @return the registry instance being hold in the parser.
   */
  public BeanDefinitionRegistry getRegistry();
}
