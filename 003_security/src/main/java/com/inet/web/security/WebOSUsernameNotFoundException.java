package com.inet.web.security;

import com.inet.web.exception.WebOsException;

/**
 * An exception this thrown when no user with the specific name could be found.
 * 
 */
public class WebOSUsernameNotFoundException extends WebOsException {
    private static final long serialVersionUID = -7691601862844344050L;

    /**
     * Constructs a new exception with <code>null</code> as its detail message.
     * The cause is not initialized, and may subsequently be initialized by a
     * call to {@link #initCause}.
     */
    public WebOSUsernameNotFoundException() {
        super();
    }

    /**
     * The constuctor.
     * 
     * 
     * @param msg the exception message.
     */
    public WebOSUsernameNotFoundException(String msg) {
        super(msg);
    }

    /**
     * The constuctor.
     * 
     * 
     * @param cause the cause.
     */
    public WebOSUsernameNotFoundException(Throwable cause) {
        super(cause);
    }

    /**
     * The constuctor.
     * 
     * 
     * @param msg the exception message.
     * @param cause the cause.
     */
    public WebOSUsernameNotFoundException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
