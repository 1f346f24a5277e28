package com.inet.web.context;

import javax.servlet.ServletContext;

/**
 * Configurable web application context.
 * Provides a method to set the ServletContext.
 *
 */
public interface ConfigurableWWWebOSApplicationContext extends WWWebOSApplicationContext, ConfigurableWebOsApplicationContext {

    /**
     * Set the ServletContext that this WebApplicationContext runs in.
     */
    void setServletContext(ServletContext servletContext);

}
