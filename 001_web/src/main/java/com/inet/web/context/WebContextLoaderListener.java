/*
 * Servlet context listener that creates a ContextLoader on startup through the overridable
 * createContextLoader, and uses it to build and publish the root context. On shutdown the same
 * loader closes that context. The loader is kept in a field because closeWebApplicationContext
 * disposes the context that this instance stored during initialization. Both phases log their
 * start, their end and the elapsed milliseconds to the servlet context.
 */
package com.inet.web.context;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Bootstrap listener to start up and shut down the root
 * {@link com.inet.web.context.WwwWebOsApplicationContext}. Simply delegates to
 * {@link com.inet.web.context.ContextLoader}.
 * @see ContextLoader
 * @see com.inet.web.context.ConfigurableWwwWebOsApplicationContext
 */
public class WebContextLoaderListener implements ServletContextListener {

    private ContextLoader contextLoader;

    /**
     * {@inheritDoc}
     */
    @Override
    public void contextDestroyed(ServletContextEvent event) {
        ServletContext servletContext = event.getServletContext();
        long starttime = System.currentTimeMillis();
        if (servletContext != null) {
            servletContext.log("BEGIN Destroy WebApplicationContext");
        }
        // The loader is null when contextInitialized never ran or failed before assignment, so
        // shutdown then only logs.
        if (contextLoader != null) {
            contextLoader.closeWebApplicationContext(servletContext);
        }
        if (servletContext != null) {
            servletContext.log("END Destroy WebApplicationContext {"
                + (System.currentTimeMillis() - starttime) + " ms}");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void contextInitialized(ServletContextEvent event) {
        long starttime = System.currentTimeMillis();
        ServletContext servletContext = event.getServletContext();
        if (servletContext != null) {
            servletContext.log("BEGIN Initialized WebApplicationContext");
        }
        // The loader is assigned before initialization so shutdown can reach it even if
        // initialization throws. initWebApplicationContext throws IllegalStateException when a
        // root context attribute is already present, for example when WebContextLoaderServlet also
        // initialized this servlet context. In that case the END log is skipped.
        this.contextLoader = createContextLoader();
        contextLoader.initWebApplicationContext(servletContext);
        if (servletContext != null) {
            servletContext.log("END Initialized WebApplicationContext {"
                + (System.currentTimeMillis() - starttime) + " ms}");
        }
    }

    public ContextLoader getContextLoader() {
        return contextLoader;
    }

    /**
     * Creates a new ContextLoader to be used by the listener.
     * @return a new ContextLoader instance
     */
    protected ContextLoader createContextLoader() {
        return new ContextLoader();

    }
}
