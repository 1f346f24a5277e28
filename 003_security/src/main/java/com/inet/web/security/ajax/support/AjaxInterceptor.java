package com.inet.web.security.ajax.support;

import com.inet.base.service.Assert;
import com.inet.base.service.StringService;

import javax.servlet.http.HttpServletRequest;

/**
 * Provides service for ajax request identification
 */
public class AjaxInterceptor {

    /**
     * The default ajax header 'X-Request-With' for identification
     */
    public static final String DEFAULT_AJAX_HEADER = "X-Request-With";

    private String ajaxHeader;

    /**
     * The default constructor for this instance. Using this constructor
     * is same as using {@link #AjaxInterceptor(String)} with header name equals
     * to {@link #DEFAULT_AJAX_HEADER}
     */
    public AjaxInterceptor() {
        this(DEFAULT_AJAX_HEADER);
    }

    /**
     * The constructor for the ajax interceptor.
     *
     * @param ajaxHeader the name of the ajax request header, must not be null
     */
    public AjaxInterceptor(String ajaxHeader) {
        // Only null is rejected. An empty header name is accepted here.
        Assert.isNotNull(ajaxHeader, "The Ajax header must not be null or empty.");
        this.ajaxHeader = ajaxHeader;
    }

    /**
     * Determine whether the incoming request is ajax request or not.
     *
     * @param request the HttpServletRequest, must not be null
     * @return true if the ajax header is found, otherwise false
     */
    public boolean isAjaxRequest(HttpServletRequest request) {
        Assert.isNotNull(request, "The HttpServletRequest must not be null.");
        // Only a non-empty header value counts, so a header sent with an empty value is not
        // treated as an ajax request.
        return StringService.hasLength(request.getHeader(ajaxHeader));
    }
}
