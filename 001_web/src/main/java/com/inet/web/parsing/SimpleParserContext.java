/*
 * Parser context that carries one bean definition registry, injected through the constructor and
 * rejected if null, and shows that registry in toString.
 */
package com.inet.web.parsing;

import com.google.inject.Inject;
import com.inet.base.util.Assert;
import com.inet.web.registry.BeanDefinitionRegistry;

/**
 * A simple parser context.
 */
public class SimpleParserContext implements ParserContext {
  
  /**
   * Set once and never replaced, so every getRegistry caller shares the same registry instance.
   */
  private final BeanDefinitionRegistry registry;
  
  @Inject
  public SimpleParserContext(BeanDefinitionRegistry registry) {
    Assert.isNotNull(registry, "The definition registry must not be null.");
    
    this.registry = registry;
  }
  
  public BeanDefinitionRegistry getRegistry() {
    return registry;
  }
  
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(this.getClass().getName());
    builder.append("[");
    builder.append("Registry: ");
    builder.append(registry);
    builder.append("]");
    
    return builder.toString();
  }
  
}
