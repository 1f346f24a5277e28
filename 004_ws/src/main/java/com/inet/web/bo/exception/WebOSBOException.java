package com.inet.web.bo.exception;

import com.inet.web.exception.WebOsException;

/**
 * Thrown by the business objects when the back end they call fails (unchecked).
 */
public class WebOSBOException extends WebOsException {

	private static final long serialVersionUID = 4530418519387563325L;

	public WebOSBOException(String msg) {
		super(msg);
	}

	public WebOSBOException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
