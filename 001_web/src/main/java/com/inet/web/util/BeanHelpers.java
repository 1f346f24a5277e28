package com.inet.web.util;

import com.inet.base.util.Assert;
import com.inet.web.beans.BeansException;
import com.inet.web.beans.factory.BeanFactory;
import com.inet.web.cfg.beans.ApplicationServerBeanDefinition;
import com.inet.web.cfg.beans.AuthenticationBeanDefinition;
import com.inet.web.cfg.beans.CacheBeanDefinition;
import com.inet.web.cfg.beans.ClientSecurityBeanDefinition;
import com.inet.web.cfg.beans.CoreBeanDefinition;
import com.inet.web.cfg.beans.WebOsBeanDefinition;
import com.inet.web.registry.BeanDefinition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A utility class to find the definitions of the beans inside the core bean factory.
 * 
 */
public final class BeanHelpers {

  private static final Logger LOG = LoggerFactory.getLogger(BeanHelpers.class);

  /**
   * Getter of the inner bean definition ApplicationServerBeanDefinition.
   * 
   * @param factory The bean factory to load the definition.
   * @return Return the bean definition instance. If there is no definition available it returns null as result.
   */
  public static ApplicationServerBeanDefinition getApplicationServerBeanDefinition(BeanFactory factory) {
    // The cast is checked at runtime. If a bean exists under this name but has another type, a
    // ClassCastException escapes here instead of null being returned.
    return (ApplicationServerBeanDefinition) getBeanDefinition(
        factory,
        ApplicationServerBeanDefinition.APPLICATION_SERVER_BEAN_DEFINITION_NAME);
  }

  /**
   * Getter of the inner bean definition AuthenticationBeanDefinition.
   * 
   * @param factory The bean factory to load the definition.
   * @return Return the bean definition instance. If there is no definition available it returns null as result.
   */
  public static AuthenticationBeanDefinition getAuthenticationBeanDefinition(BeanFactory factory) {
    return (AuthenticationBeanDefinition) getBeanDefinition(
        factory,
        AuthenticationBeanDefinition.AUTHENTICATION_BEAN_DEFINITION_NAME);
  }

  /**
   * Getter of the inner bean definition CoreBeanDefinition.
   * 
   * @param factory The bean factory to load the definition.
   * @return Return the bean definition instance. If there is no definition available it returns null as result.
   */
  public static CoreBeanDefinition getCoreBeanDefinition(BeanFactory factory) {
    return (CoreBeanDefinition) getBeanDefinition(factory, CoreBeanDefinition.CORE_BEAN_DEFINITION_NAME);
  }

  /**
   * Getter of the inner bean definition WebOsBeanDefinition.
   * 
   * @param factory The bean factory to load the definition.
   * @return Return the bean definition instance. If there is no definition available it returns null as result.
   */
  public static WebOsBeanDefinition getWebOSBeanDefinition(BeanFactory factory) {
    return (WebOsBeanDefinition) getBeanDefinition(factory, WebOsBeanDefinition.WEBOS_BEAN_DEFINITION_NAME);
  }

  /**
   * Getter of the inner bean definition ClientSecurityBeanDefinition.
   * 
   * @param factory The bean factory to load the definition.
   * @return Return the bean definition instance. If there is no definition available it returns null as result.
   */
  public static ClientSecurityBeanDefinition getClientSecurityBeanDefinition(BeanFactory factory) {
    return (ClientSecurityBeanDefinition) getBeanDefinition(
        factory,
        ClientSecurityBeanDefinition.CLIENT_SECURITY_BEAN_DEFINITION_NAME);
  }

  /**
   * Getter of the inner bean definition CacheBeanDefinition.
   * 
   * @param factory The bean factory to load the definition.
   * @return Return the bean definition instance. If there is no definition available it returns null as result.
   */
  public static CacheBeanDefinition getCacheBeanDefinition(BeanFactory factory) {
    return (CacheBeanDefinition) getBeanDefinition(factory, CacheBeanDefinition.CACHE_DEFINITION_BEAN_NAME);
  }

  /**
   * Getter of a bean definition for the defined bean name.
   * 
   * @param factory The factory which must be instanced to load the bean definition.
   * @param name The name of the definition which must be located.
   * @param <T> The extended bean definition type.
   * @return Return the bean definition instance. If the bean could not be loaded under this name it returns null as
   *         result.
   */
  public static <T extends BeanDefinition> T getBeanDefinition(BeanFactory factory, String name) {

    // Both checks run before the try. A null factory or an empty name is therefore reported by
    // Assert, not logged and answered with null.
    Assert.isNotNull(factory, "BeanFactory must not be null.");
    Assert.hasLength(name, "The bean name must not be null or empty.");

    try {
      // Because of erasure this unchecked cast does not check T. A wrong type only shows up as a
      // ClassCastException where the caller assigns the result.
      @SuppressWarnings("unchecked")
      T definition = (T) factory.getBean(name);
      return definition;
    } catch (BeansException bex) {
      // Only a BeansException becomes a warning and a null result. Any other exception from the
      // factory reaches the caller.
      LOG.warn("Could not load the bean with name [{}] from the factory [{}].", name, factory);
      return null;
    }
  }

  /**
   * Hide the constructor of this class, because it is a utility class.
   */
  private BeanHelpers() {
  }
}
