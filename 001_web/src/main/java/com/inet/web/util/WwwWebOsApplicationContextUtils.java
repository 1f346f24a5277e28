package com.inet.web.util;

import com.inet.web.context.WwwWebOsApplicationContext;
import com.inet.web.exception.WebOsException;

import javax.servlet.ServletContext;

/**
 * The utility class to handle the WWW web os application context.
 * 
 */
public final class WwwWebOsApplicationContextUtils {

  /**
   * Getter of the WWW application context which is stored in the given servlet context.
   * <p>
   * This method assumes that the application context is a web application context which is available as a servlet
   * context attribute for the root web application context. It can return <code>null</code> if the context is not
   * available. If the attribute holds an exception, this method throws the corresponding exception.
   * </p>
   * 
   * @param servletContext The servlet context which holds the web application context.
   * @return Return the web application context which is available as root context attribute for the given servlet
   *         context.
   * @throws IllegalStateException If the root context attribute is not a WwwWebOsApplicationContext.
   * @throws WebOsException If there is a problem in creating the application context.
   */
  public static WwwWebOsApplicationContext getWebApplicationContext(ServletContext servletContext)
      throws IllegalStateException,
      WebOsException {

    // A null servletContext throws NullPointerException here.
    Object appCtx = servletContext.getAttribute(WwwWebOsApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);
    if (appCtx == null) {
      return (null);
    }
    // The attribute can hold a WebOsException instead of a context. The stored object itself is
    // thrown, so every caller receives the same instance.
    if (appCtx instanceof WebOsException) {
      throw (WebOsException) appCtx;
    }
    // Any other attribute type is reported with its toString, so the stored object can be
    // identified.
    if (!(appCtx instanceof WwwWebOsApplicationContext)) {
      throw new IllegalStateException(
          "Root context attribute is not a type of WwwWebOsApplicationContext{" + appCtx + "}.");
    }
    return ((WwwWebOsApplicationContext) appCtx);
  }

  /**
   * Getter of the WWW application context which is stored in the given servlet context. If the WWW application context
   * does not exist or is invalid for the defined servlet context then an IllegalStateException will be thrown.
   * 
   * @param servletContext The servlet context which holds the web application context.
   * @return Return the web application context which is available as root context attribute for the given servlet
   *         context. It never returns <code>null</code>.
   * @throws IllegalStateException If the application context could not found.
   * @throws WebOsException If there is a problem in creating the application context.
   */
  public static WwwWebOsApplicationContext getRequiredWebApplicationContext(ServletContext servletContext)
      throws IllegalStateException,
      WebOsException {

    WwwWebOsApplicationContext appCtx = getWebApplicationContext(servletContext);
    // A missing context becomes an IllegalStateException here. A stored WebOsException still
    // passes through unchanged from getWebApplicationContext.
    if (appCtx == null) {
      throw new IllegalStateException("No WwwWebOsApplicationContext found.");
    }
    return (appCtx);
  }

  /**
   * Hide the private constructor in a utility class, because there should be no object from this type.
   */
  private WwwWebOsApplicationContextUtils() {
  }
}
