package com.inet.web.context;

import com.google.inject.Inject;
import com.inet.base.concurrent.CollectionFactory;
import com.inet.base.util.StringUtils;
import com.inet.web.application.WebApplicationContext;
import com.inet.web.cfg.Configuration;
import com.inet.web.context.support.GenericWwwWebOsApplicationContext;
import com.inet.web.exception.WebOsException;
import com.inet.web.util.ServletContextUtils;

import java.net.URL;
import java.util.Map;

import javax.servlet.ServletContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Performs the actual initialization work for the root application context. Called by
 * {@link WebContextLoaderListener} and {@link WebContextLoaderServlet}.
 * <p>
 * Looks for a {@link #CONTEXT_PARAM "iwebosConfiguration"} context-param at the web.xml context-param level, naming
 * the configuration file to load.
 * @see WebContextLoaderListener
 * @see WebContextLoaderServlet
 */
public class ContextLoader {

    /**
     * The logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ContextLoader.class);

    /**
     * The configuration parameter name for the configuration filepath.
     */
    protected static final String CONTEXT_PARAM = "iwebosConfiguration";

    /**
     * Map from (thread context) ClassLoader to corresponding 'current' WebApplicationContext, per ContextLoader
     * &lt;<b>ClassLoader</b>, <b>WwwWebOsApplicationContext</b>&gt;
     */
    private static final Map currentContextPerThread = CollectionFactory.createConcurrentMapIfPossible(1);

    /**
     * The WwwWebOsApplicationContext.
     */
    private WwwWebOsApplicationContext context;

    /**
     * Creates the context loader.
     *
     */
    @Inject
    public ContextLoader() {
        // nothing to be done.
    }

    /**
     * Initialize the web application context for the given servlet context, loading the configuration named by the
     * "{@link #CONTEXT_PARAM iwebosConfiguration}" context-param.
     * @param servletContext current servlet context
     * @return the new WebAppliationContext
     * @throws IllegalStateException if there is already a web application context present.
     * @throws WebOsException if the context could not be created.
     */
    public WwwWebOsApplicationContext initWebApplicationContext(ServletContext servletContext)
        throws IllegalStateException, WebOsException {
        // Only one root context per ServletContext is allowed, so a second listener or servlet
        // start fails here. A failed start leaves its exception under this attribute, which blocks
        // a retry as well.
        if (servletContext.getAttribute(WwwWebOsApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE) != null) {
            throw new IllegalStateException(
                "Could not initialize the context because there is already a root application context present.");
        }

        if (LOG.isInfoEnabled()) {
            LOG.info("Root WwwWebOsApplicationContext: initialization started...");
        }
        servletContext.log("Loading WebOs root WwwWebOsApplicationContext");
        try {
            // Determine parent for root web application context, if any.
            WebOsApplicationContext parent = loadParentContext(servletContext);
            // Store context in local instance variable, to guarantee that
            // it is available on ServletContext shutdown.
            context = createWwwWebOSApplicationContext(servletContext, parent);
            if (LOG.isInfoEnabled() && context != null) {
                LOG.info("The application context [{}].", context);
            }
            // Publish the context as a servlet context attribute.
            servletContext.setAttribute(WwwWebOsApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, context);
            // Keyed by the thread's context ClassLoader. getCurrentWebApplicationContext finds the
            // context only from threads sharing the web application's loader.
            currentContextPerThread.put(Thread.currentThread().getContextClassLoader(), context);
            if (LOG.isInfoEnabled()) {
                LOG.info(
                    "Published root WwwWebOsApplicationContext [{}] as ServletContext attribute with name [{}].",
                    context, WwwWebOsApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);
            }
            return context;
        } catch (WebOsException wex) {
            LOG.warn("Context initialization failed..., message [{}].", wex);
            // On failure the exception is published under the root attribute in place of a
            // context. Readers of the attribute must therefore check its type.
            servletContext.setAttribute(WwwWebOsApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, wex);
            throw wex;
        }
    }

    /**
     * Close the web application context for the given servlet context and remove it from the servlet context.
     * @param servletContext current servlet context
     */
    public void closeWebApplicationContext(ServletContext servletContext) {
        try {
            // Dispose the stored context, if any.
            if (context instanceof WwwWebOsApplicationContext) {
                // The WebApplicationContext singleton is disposed first, then the root context.
                if (WebApplicationContext.getInstance() != null) {
                    WebApplicationContext.getInstance().dispose();
                }
                context.dispose();
                context = null;
            }
        } finally {
            // Runs even if disposal throws, so the per-loader entry and the attribute are always
            // cleared. The closing thread's context ClassLoader must match the one used at
            // startup, or the entry stays.
            currentContextPerThread.remove(Thread.currentThread().getContextClassLoader());
            servletContext.removeAttribute(WwwWebOsApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);
        }
    }

    /**
     * Obtain the root web application context for the current thread (i.e. for the current thread's context
     * ClassLoader, which needs to be the web application's ClassLoader).
     * @return the current root web application context, or <code>null</code> if none found
     */
    public static WwwWebOsApplicationContext getCurrentWebApplicationContext() {
        // Returns null for a loader with no entry, for example before initialization or after
        // close.
        return (WwwWebOsApplicationContext) currentContextPerThread.get(Thread.currentThread().getContextClassLoader());
    }

    /**
     * Instantiate the root WebApplicationContext for this loader. Can be overridden in subclasses.
     * @param servletContext current servlet context
     * @param parent the parent application context to use, or <code>null</code> if none.
     * @return the root WebApplicationContext.
     * @throws WebOsException if the context could not be created.
     * @see ConfigurableWwwWebOsApplicationContext
     */
    protected WwwWebOsApplicationContext createWwwWebOSApplicationContext(ServletContext servletContext,
        WebOsApplicationContext parent) throws WebOsException {
        // Override to supply another ConfigurableWwwWebOsApplicationContext. Only the servlet
        // context and parent are set here.
        GenericWwwWebOsApplicationContext context = new GenericWwwWebOsApplicationContext();
        context.setServletContext(servletContext);
        context.setParent(parent);
        return context;
    }

    /**
     * Template method with default implementation (which may be overridden by a subclass), to load the parent context
     * from the configured resource location.
     * @param context current servlet context
     * @return the parent application context
     * @throws WebOsException
     */
    protected WebOsApplicationContext loadParentContext(ServletContext context) throws WebOsException {
        // Without the context-param nothing is loaded from a file, and the context is built from
        // an empty Configuration.
        String configurePath = context.getInitParameter(CONTEXT_PARAM);
        if (LOG.isInfoEnabled()) {
            LOG.info("WebOS loading configuration from configuration path [{}].", configurePath);
        }

        Configuration configuration = new Configuration();
        if (StringUtils.hasLength(configurePath)) {
            URL url = ServletContextUtils.getUrl(context, configurePath);
            configuration.configure(url);
        }

        // The context built here becomes the parent of the root web context.
        return configuration.buildApplicationContext();
    }

}
