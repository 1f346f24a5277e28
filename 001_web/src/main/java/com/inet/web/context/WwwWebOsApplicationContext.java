package com.inet.web.context;

import javax.servlet.ServletContext;

/**
 * Interface to provide web configuration for an application.
 * <p>
 * Extension of the WebOsApplicationContext interface, allowing for a ServletContext in the web environment.
 */
public interface WwwWebOsApplicationContext extends WebOsApplicationContext {

    /**
     * The context attribute in the ServletContext you can use to retrieve the current WwwWebOsApplicationContext.
     */
    public static final String ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE =
        WwwWebOsApplicationContext.class.getName() + ".ROOT";

    /**
     * Return the standard Servlet API ServletContext for this application.
     * @return the standard Servlet API ServletContext
     */
    ServletContext getServletContext();
}
