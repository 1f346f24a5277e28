/*
 * Keeps bean definitions in one map keyed by bean name, created by CollectionFactory with initial
 * size 16. Registration rejects a name already present instead of replacing it. getBeanDefinition
 * and removeBeanDefinition throw NoSuchBeanDefinitionException for unknown names. Every method
 * that takes a name passes it to Assert.hasLength before touching the map.
 */
package com.inet.web.registry;

import com.google.inject.Inject;
import com.inet.base.concurrent.CollectionFactory;
import com.inet.base.util.Assert;
import com.inet.web.beans.NoSuchBeanDefinitionException;

import java.util.Map;

/**
 * The basic implementations of the {@link com.inet.web.registry.BeanDefinitionRegistry} interface.
 */
public class SimpleBeanDefinitionRegistry implements BeanDefinitionRegistry {
  
  /**
   * Raw map from bean name to BeanDefinition; values are cast back to BeanDefinition on read.
   */
  private final Map beanDefinitionMap;
  
  @Inject
  public SimpleBeanDefinitionRegistry() {
    this.beanDefinitionMap = CollectionFactory.createConcurrentMapIfPossible(16);
  }
  
  public boolean containsBeanDefinition(String beanName) {
    Assert.hasLength(beanName, "Bean name must not be null or empty.");
    return beanDefinitionMap.containsKey(beanName);
  }
  
  public BeanDefinition getBeanDefinition(String beanName) throws NoSuchBeanDefinitionException {
    Assert.hasLength(beanName, "Bean name must not be null or empty.");
    
    BeanDefinition beanDefinition = (BeanDefinition) beanDefinitionMap.get(beanName);
    if (beanDefinition == null) {
      throw new NoSuchBeanDefinitionException(new StringBuilder(
        "No such bean definition name {").append(beanName).append("}.").toString());
    }
    return beanDefinition;
  }
  
  public int getBeanDefinitionCount() {
    return beanDefinitionMap.size();
  }
  
  public String[] getBeanDefinitionNames() {
    // Returns a new array holding the names present at the time of the call, in the map's own
    // iteration order.
    return (String[]) beanDefinitionMap.keySet().toArray(new String[beanDefinitionMap.size()]);
  }
  
  /**
   * Delegates to containsBeanDefinition, so a name counts as in use exactly when a definition is
   * registered under it.
   */
  public boolean isBeanNameInUse(String nestedBeanName) {
    return containsBeanDefinition(nestedBeanName);
  }
  
  public void registerBeanDefinition(String beanName, BeanDefinition beanDefinition)
      throws BeanDefinitionStoreException {
    Assert.hasLength(beanName, "Bean name must not be null or empty.");
    Assert.isNotNull(beanDefinition, "Bean definition must not be null.");
    
    // A duplicate name throws and leaves the existing entry in place; e.g. registering "orderBean"
    // a second time keeps the first definition.
    if (isBeanNameInUse(beanName)) {
      throw new BeanDefinitionStoreException(new StringBuilder("The bean name {")
        .append(beanName).append("} already in use.").toString());
    }
    
    beanDefinitionMap.put(beanName, beanDefinition);
  }
  
  public void registerBeanDefinition(BeanDefinition beanDefinition) throws BeanDefinitionStoreException {
    Assert.isNotNull(beanDefinition, "Bean definition must not be null.");
    
    // Uses the definition's own getName as the key, which must then pass the same length check as
    // an explicit name.
    registerBeanDefinition(beanDefinition.getName(), beanDefinition);
  }
  
  public void removeBeanDefinition(String beanName) throws NoSuchBeanDefinitionException {
    Assert.hasLength(beanName, "Bean name must not be null or empty.");
    
    // Map.remove returns null for an absent key; that case becomes the same exception that
    // getBeanDefinition throws.
    if (beanDefinitionMap.remove(beanName) == null) {
      throw new NoSuchBeanDefinitionException(new StringBuilder(
        "No such bean definition name {").append(beanName).append("}.").toString());
    }
  }
  
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(this.getClass().getName());
    builder.append("[");
    builder.append("BeanDefinitionMap: ");
    // Shows only the map's class, not its entries.
    builder.append(beanDefinitionMap.getClass().getName());
    builder.append("]");
    
    return builder.toString();
  }
  
}
