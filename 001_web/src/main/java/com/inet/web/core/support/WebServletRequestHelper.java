package com.inet.web.core.support;

import com.inet.web.core.WebHelper;

import javax.servlet.http.HttpServletRequest;

/**
 * Keeps the attributes in the request.
 */
public class WebServletRequestHelper implements WebHelper {

    /**
     * The request which holds the attributes.
     */
    private final HttpServletRequest request;

    /**
     * @param request the request.
     */
    public WebServletRequestHelper( HttpServletRequest request ) {
        this.request = request;
    }

    @Override
    public void setAttribute( final String name, final Object obj ) {
        request.setAttribute( name, obj );
    }

    @Override
    public void removeAttribute( final String name ) {
        request.removeAttribute( name );
    }

    @Override
    public Object getAttribute( final String name ) {
        return request.getAttribute( name );
    }
}
