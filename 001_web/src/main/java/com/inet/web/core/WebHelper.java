package com.inet.web.core;

/**
 * WebHelper, return attributes based on the data scope in the session, context or request.
 *
 */
public interface WebHelper {

    /**
     * set the attribute for an object.
     * @param name name
     * @param obj object
     */
    void setAttribute(final String name, final Object obj);

    /**
     * remove an attribute.
     * @param name name
     */
    void removeAttribute(final String name);


    /**
     * get the object by name from the scope.
     * @param name name
     * @return object
     */
    Object getAttribute(final String name);

}
