package com.inet.web.registry;

import java.io.Serializable;

/**
 * Base of the bean definitions parsed from the configuration. A definition is registered under the
 * name it gives by {@link #getName()}.
 */
public abstract class AbstractBeanDefinition implements BeanDefinition, Serializable {

  private static final long serialVersionUID = -1316463455427296717L;

  /**
   * {@inheritDoc}
   */
  public abstract String getName();

}
