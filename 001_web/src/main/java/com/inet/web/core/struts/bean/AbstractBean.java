package com.inet.web.core.struts.bean;

import com.inet.web.exception.WebOsException;
import com.inet.web.util.ForwardPath;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;

/**
 * One business step of an action. The action runs its beans in turn; the value a named bean returns
 * is kept in the web data scope under the bean's name, and its forward path joins the forwards of the
 * action.
 */
public abstract class AbstractBean {

    /**
     * The name of the bean, or <code>null</code> if its result is not kept.
     */
    private final String name;

    /**
     * The forward path of the bean, may be <code>null</code>.
     */
    private final ForwardPath forwardPath;

    /**
     * The form of the action.
     */
    private ActionForm form;

    /**
     * @param name the name of the bean, may be <code>null</code>.
     * @param forwardPath the forward path of the bean, may be <code>null</code>.
     */
    protected AbstractBean( String name, ForwardPath forwardPath ) {
        this.name = name;
        this.forwardPath = forwardPath;
    }

    /**
     * Handles the request.
     *
     * @param request the request.
     * @param response the response.
     * @return the value to keep under the name of the bean, may be <code>null</code>.
     * @throws WebOsException if the business fails.
     */
    public abstract Object handleRequest( HttpServletRequest request, HttpServletResponse response ) throws WebOsException;

    /**
     * @return the name of the bean.
     */
    public String getName() {
        return name;
    }

    /**
     * @return the forward path of the bean.
     */
    public ForwardPath getForwardPath() {
        return forwardPath;
    }

    /**
     * @return the form of the action.
     */
    protected ActionForm getForm() {
        return form;
    }

    /**
     * @param form the form of the action.
     */
    public void setForm( ActionForm form ) {
        this.form = form;
    }
}
