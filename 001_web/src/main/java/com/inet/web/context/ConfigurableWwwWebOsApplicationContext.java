package com.inet.web.context;

import javax.servlet.ServletContext;

/**
 * Web-specific extension of the
 * {@link com.inet.web.context.ConfigurableWebOsApplicationContext ConfigurableWebOsApplicationContext} interface,
 * adding a {@link #setServletContext(ServletContext) setServletContext} method.
 */
public interface ConfigurableWwwWebOsApplicationContext extends WwwWebOsApplicationContext,
    ConfigurableWebOsApplicationContext {

    /**
     * Sets the ServletContext that this context runs in.
     * @param servletContext the ServletContext
     */
    void setServletContext(ServletContext servletContext);
}
