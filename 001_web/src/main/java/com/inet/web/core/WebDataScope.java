package com.inet.web.core;

/**
 * Enumeration of the web data scope,
 *
 */
public enum WebDataScope {

    /**
     * session as scope.
     */
    SESSION,

    /**
     * context as scope
     */
    CONTEXT,

    /**
     * request as scope.
     */
    REQUEST,

    /**
     * unknown as scope.
     */
    UNKNOWN
}
