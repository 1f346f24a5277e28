package com.inet.web.context;

import javax.servlet.ServletContext;

/**
 * All the web application contexts must implement this interface.
 *
 * Provides a method to get the {@link ServletContext} for this context.
 *
 */
public interface WWWebOSApplicationContext extends WebOsApplicationContext {

    /**
     * Context attribute to bind root WebOsApplicationContext to on successful startup.
     */
    String ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE = WWWebOSApplicationContext.class.getName() + ".ROOT";

    /**
     * Return the standard Servlet API ServletContext for this application.
     */
    ServletContext getServletContext();

}
