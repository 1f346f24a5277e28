package com.inet.web.context;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that bootstraps the root {@link com.inet.web.context.WwwWebOsApplicationContext}. This servlet can be used
 * if the {@link com.inet.web.context.WebContextLoaderListener} is not suitable. It delegates to
 * {@link ContextLoader} and ignores every request sent to it.
 */
public class WebContextLoaderServlet extends HttpServlet {

    private static final long serialVersionUID = 8947559399291281783L;

    /**
     * Null until init runs; destroy checks it before closing.
     */
    private ContextLoader contextLoader;

    /*
     * (non-Javadoc)
     * @see javax.servlet.GenericServlet#init()
     */
    @Override
    public void init() throws ServletException {
        long starttime = System.currentTimeMillis();
        ServletContext servletContext = getServletContext();
        servletContext.log("BEGIN initialized the WebApplicationContext.");

        // An exception from initWebApplicationContext leaves init, so the END line is not written
        // and destroy finds the loader but no context.
        this.contextLoader = createContextLoader();
        this.contextLoader.initWebApplicationContext(servletContext);

        servletContext.log("END initialized the WebApplicationContext {"
            + (System.currentTimeMillis() - starttime) + " ms}.");
    }

    /*
     * (non-Javadoc)
     * @see javax.servlet.Servlet#destroy()
     */
    @Override
    public void destroy() {
        long starttime = System.currentTimeMillis();
        ServletContext servletContext = getServletContext();
        servletContext.log("BEGIN destroy WebApplicationContext.");
        if (this.contextLoader != null) {
            this.contextLoader.closeWebApplicationContext(servletContext);
        }
        servletContext.log("END destroy WebApplicationContext. {"
            + (System.currentTimeMillis() - starttime) + " ms}.");
    }

    /*
     * (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#service(javax.servlet.http.HttpServletRequest,
     * javax.servlet.http.HttpServletResponse)
     */
    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException,
        IOException {
        // This servlet only bootstraps the context. Every request sent to it is logged and
        // answered with 400 Bad Request.
        getServletContext().log("Attempt to call service method on WebContextLoaderServlet as {"
            + request.getRequestURI() + "} was ignored");
        response.sendError(HttpServletResponse.SC_BAD_REQUEST);
    }

    public String getServletInfo() {
        final StringBuilder buf = new StringBuilder();
        buf.append("WebContextLoaderServlet for Servlet API 2.2/2.3");
        buf.append(" (deprecated in favor of WebContextLoaderListener for Servlet API 2.4)");
        return buf.toString();
    }

    public ContextLoader getContextLoader() {
        return contextLoader;
    }

    /**
     * Creates a new ContextLoader to be used by the servlet.
     * @return a new ContextLoader instance
     */
    protected ContextLoader createContextLoader() {
        // Override to supply a ContextLoader subclass, for example one that creates a different
        // root context.
        return new ContextLoader();
    }

}
