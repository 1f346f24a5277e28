package com.inet.web.security.ajax;

/**
 * Each action renders one fragment of the response. ACTION_TYPE is the key under which a fragment
 * names its kind, as in type:"redirect".
 */
public interface AjaxAction
{
    /**
     * <p>
     * The default encoding scheme used by the handlers.
     * </p>
     */
    String DEFAULT_ENCODING_SCHEME = "ISO-8859-1";

    /**
     * <p>
     * The action type, which must be to identify the selected action
     * rendered to client side.
     * </p>
     */
    String ACTION_TYPE = "type";

    /**
     * <p>
     * Gets the string representation of the ajax action that will be used
     * as part of ajax response rendered in client side, to tell the client side
     * what to do.
     * </p>
     *
     * <p>
     * All implementation must provide this method, thus all implementation will
     * be rendered properly.
     * </p>
     *
     * @return the string representation of the ajax action.
     */
    String render();
}
