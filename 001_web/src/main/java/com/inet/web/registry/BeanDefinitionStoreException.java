/*
 * Signals a failure to store a bean definition; SimpleBeanDefinitionRegistry throws it when a name
 * is registered twice.
 */
package com.inet.web.registry;

import com.inet.web.beans.BeansException;

public class BeanDefinitionStoreException extends BeansException {
  
  private static final long serialVersionUID = 6078925402428208701L;
  
  public BeanDefinitionStoreException() {
    super();
  }
  
  public BeanDefinitionStoreException(String msg) {
    super(msg);
  }
  
  public BeanDefinitionStoreException(Throwable throwable) {
    super(throwable);
  }
  
  public BeanDefinitionStoreException(String msg, Throwable throwable) {
    super(msg, throwable);
  }
  
}
