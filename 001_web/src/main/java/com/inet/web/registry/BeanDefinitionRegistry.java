package com.inet.web.registry;

import com.inet.web.beans.NoSuchBeanDefinitionException;

/**
 * The interface of the registries that hold bean definitions, keyed by bean name.
 */
public interface BeanDefinitionRegistry {

  /**
   * Register a bean definition under the name it gives by {@link BeanDefinition#getName()}.
   */
  public void registerBeanDefinition(BeanDefinition beanDefinition) throws BeanDefinitionStoreException;

  /**
   * Register a bean definition under the given name.
   */
  public void registerBeanDefinition(String beanName, BeanDefinition beanDefinition)
      throws BeanDefinitionStoreException;

  /**
   * Remove the bean definition of the given name.
   */
  public void removeBeanDefinition(String beanName) throws NoSuchBeanDefinitionException;

  /**
   * Return the bean definition of the given name.
   */
  public BeanDefinition getBeanDefinition(String beanName) throws NoSuchBeanDefinitionException;

  /**
   * Check if the registry contains a bean definition of the given name.
   */
  public boolean containsBeanDefinition(String beanName);

  /**
   * Return the names of all registered bean definitions.
   */
  public String[] getBeanDefinitionNames();

  /**
   * Return the number of registered bean definitions.
   */
  public int getBeanDefinitionCount();

  /**
   * Determine whether the given bean name is already in use in this registry.
   */
  public boolean isBeanNameInUse(String beanName);

}
