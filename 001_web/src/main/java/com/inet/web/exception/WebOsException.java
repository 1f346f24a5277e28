package com.inet.web.exception;

import com.inet.base.exception.BaseRuntimeException;

/**
 * The base exception of the WebOS framework. It is unchecked, so the framework methods may declare
 * it in their throws clauses without forcing the callers to catch it.
 */
public class WebOsException extends BaseRuntimeException {

	/**
	 * Generate the serialVersionUID.
	 */
	private static final long serialVersionUID = -2617315463236574813L;

	public WebOsException() {
		super();
	}

	public WebOsException(String msg) {
		super(msg);
	}

	public WebOsException(Throwable throwable) {
		super(throwable);
	}

	public WebOsException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
