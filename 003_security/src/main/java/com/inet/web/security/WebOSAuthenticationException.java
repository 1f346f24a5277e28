package com.inet.web.security;

import com.inet.web.exception.WebOsException;

/**
 * The authentication exception of <code>WebOS</code>.
 * 
 */
public class WebOSAuthenticationException extends WebOsException {

    private static final long serialVersionUID = -2826224080903761072L;

    /**
     * Constructs a new exception with <code>null</code> as its detail message.
     * The cause is not initialized, and may subsequently be initialized by a
     * call to {@link #initCause}.
     */
    public WebOSAuthenticationException() {
        super();
    }

    /**
     * Constructs a new exception with <code>null</code> as its cause, and
     * provides to show the login failed.
     * 
     * @param msg the detail message.
     */
    public WebOSAuthenticationException(String msg) {
        super(msg);
    }

    /**
     * Constructs a new exception with the specified cause and a detail message
     * of (<code>cause == null ? null : cause.toString()</code>) (which
     * typically contains the class and detail message of cause).
     * 
     * @param cause The cause.
     */
    public WebOSAuthenticationException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructs a new exception with the specified detail message and cause.
     * 
     * @param msg the detail message (which is saved for later retrieval by the
     *            {@link Throwable#getMessage()} method).
     * @param cause the cause (which is saved for later retrieval by the
     *            {@link Throwable#getCause()} method). (A <code>null</code>
     *            value is permitted, and indicates that the cause is
     *            nonexistent or unknown.)
     */
    public WebOSAuthenticationException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
