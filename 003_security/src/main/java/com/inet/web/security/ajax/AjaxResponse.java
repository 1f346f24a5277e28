package com.inet.web.security.ajax;

/**
 * Collects actions and renders them as one string for the client. Rendering keeps the order in
 * which actions were added. The sender declares getEncoding as the charset, so the rendered text
 * and that encoding must agree.
 */
public interface AjaxResponse
{

    /**
     * <p>
     * Adds the action passed within the parameter to the ajax response.
     * Whenever it is added to the response, it will be rendered within the response
     * as string representation and sent to the client side.
     * </p>
     *
     * <p>
     * The actions added to this response must be rendered in the order they were added.
     * </p>
     *
     * @param action that will be added and represented within the response.
     */
    void addAction(AjaxAction action);

    /**
     * <p>
     * Identifies if this behaves as a response that is not populated by any other action.
     * </p>
     *
     * @return true if there is no other action in the response, otherwise false.
     */
    boolean isEmpty();

    /**
     * <p>
     * The encoding that must be used to rendered and send the content to the client side.
     * </p>
     *
     * @return the encoding that must be used to send the content to client side.
     */
    String getEncoding();

    /**
     * <p>
     * Gets the string representation of the Ajax response that will be
     * sent back to the client side.
     * </p>
     *
     * <p>
     * This can be a single and simple string or it can be a complex
     * XML, JSON of whatever comes in your mind.<br>
     * The content of this string representation will depend on the remote side
     * implementation.
     * </p>
     *
     * @return the ajax response in string representation to be sent to the client side.
     */
    String render();
}
