package com.inet.web.core.support;

import com.inet.web.core.WebHelper;

import javax.servlet.http.HttpServletRequest;

/**
 * Keeps the attributes in the HTTP session of the request.
 */
public class WebSessionHelper implements WebHelper {

    /**
     * The request whose session holds the attributes.
     */
    private final HttpServletRequest request;

    /**
     * @param request the request.
     */
    public WebSessionHelper( HttpServletRequest request ) {
        this.request = request;
    }

    @Override
    public void setAttribute( final String name, final Object obj ) {
        request.getSession().setAttribute( name, obj );
    }

    @Override
    public void removeAttribute( final String name ) {
        request.getSession().removeAttribute( name );
    }

    @Override
    public Object getAttribute( final String name ) {
        return request.getSession().getAttribute( name );
    }
}
