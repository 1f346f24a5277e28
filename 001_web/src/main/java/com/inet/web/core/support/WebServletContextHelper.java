package com.inet.web.core.support;

import com.inet.web.core.WebHelper;

import javax.servlet.ServletContext;

/**
 * Keeps the attributes in the servlet context.
 */
public class WebServletContextHelper implements WebHelper {

    /**
     * The servlet context which holds the attributes.
     */
    private final ServletContext servletContext;

    /**
     * @param servletContext the servlet context.
     */
    public WebServletContextHelper( ServletContext servletContext ) {
        this.servletContext = servletContext;
    }

    @Override
    public void setAttribute( final String name, final Object obj ) {
        servletContext.setAttribute( name, obj );
    }

    @Override
    public void removeAttribute( final String name ) {
        servletContext.removeAttribute( name );
    }

    @Override
    public Object getAttribute( final String name ) {
        return servletContext.getAttribute( name );
    }
}
