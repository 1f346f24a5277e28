package com.inet.web.security.ajax.support;

import com.inet.base.service.Assert;
import com.inet.web.security.ajax.AjaxAction;
import com.inet.web.security.ajax.AjaxResponse;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class is responsible for writing the response upon ajax request.
 * The actions are built in a queue like fashion, e.g. FIFO. The first
 * added to the queue attribute must be first during the client-side processing
 */
public class AjaxResponseSupport implements AjaxResponse {

    /**
     * A LinkedList keeps insertion order, which is the order the client processes the actions.
     */
    private List<AjaxAction> actions = new LinkedList<AjaxAction>();
    private String encoding;

    /**
     * The constructor with default response encoding. Using this constructor
     * is the same as using {@link #AjaxResponseSupport(String)} with default response
     * encoding equals to 'ISO-8859-1'
     */
    public AjaxResponseSupport() {
        this(AjaxAction.DEFAULT_ENCODING_SCHEME);
    }

    /**
     * The constructor for the AjaxResponseSupport.
     *
     * @param encoding the response encoding, must not be null or empty
     */
    public AjaxResponseSupport(String encoding) {
        Assert.hasLength(encoding, "The response encoding must not be null or empty.");
        // Stored only here. AjaxResponseSender uses it as the charset of the content type.
        this.encoding = encoding;
    }

    /**
     * Adds the action to the queue.
     *
     * @param action the ajax action to be added to the queue
     */
    public void addAction(AjaxAction action) {
        // A null action is not rejected here, but it would fail later when render() calls it.
        actions.add(action);
    }

    /**
     * Returns the response encoding
     * @return the response encoding
     */
    public String getEncoding() {
        return encoding;
    }

    /**
     * Checks whether or not there are any actions added
     * to the queue
     *
     * @return true if the queue contains no action
     */
    public boolean isEmpty() {
        return actions.isEmpty();
    }

    /**
     * Rendering this response
     * @return the rendered response
     */
    public String render() {
        StringBuilder responseBuilder = new StringBuilder();
        // With no actions the result is just "{}".
        responseBuilder.append('{');

        AjaxAction action = null;
        for (Iterator<AjaxAction> iterator = actions.iterator(); iterator.hasNext();) {
            action = iterator.next();
            responseBuilder.append(action.render());

            // The separator goes only between actions, never after the last one.
            if (iterator.hasNext()) {
                responseBuilder.append(",");
            }
        }
        responseBuilder.append('}');
        return responseBuilder.toString();
    }
}
