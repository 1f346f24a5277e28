package com.inet.web.registry;

/**
 * The basic interface of the bean definition.
 * <p>
 * When your beans are created by {@link com.inet.web.registry.BeanDefinitionRegistry}, these also
 * contains some additional information which can be used to specify the creation logic and
 * properties of the beans.
 */
public interface BeanDefinition {
  
  /**
   * The key used by the registry's single-argument register method. It must be non-empty.
   */
  public String getName();
  
  public int hashCode();
  
  public boolean equals(Object obj);
  
  public String toString();
  
}
