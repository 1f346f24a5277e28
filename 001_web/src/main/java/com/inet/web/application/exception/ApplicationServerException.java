/*
 * Defines an exception type for the application server that adds no state of its own; each
 * constructor passes its message and/or cause to the matching WebOsException constructor.
 */
package com.inet.web.application.exception;

import com.inet.web.exception.WebOsException;

public class ApplicationServerException extends WebOsException {

	/**
	 * Generate the serialVersionUID
	 */
	private static final long serialVersionUID = -8867743288185952951L;

	public ApplicationServerException() {
		super();
	}

	public ApplicationServerException(String msg) {
		super(msg);
	}

	public ApplicationServerException(Throwable throwable) {
		super(throwable);
	}

	public ApplicationServerException(String msg, Throwable throwable) {
		super(msg, throwable);
	}

}
