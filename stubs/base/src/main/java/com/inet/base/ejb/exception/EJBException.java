// Stand-in for the maker's base library class com.inet.base.ejb.exception.EJBException.
package com.inet.base.ejb.exception;

import com.inet.base.exception.BaseRuntimeException;

/**
 * Thrown when an enterprise bean could not be reached or failed (unchecked).
 */
@SuppressWarnings("serial")
public class EJBException extends BaseRuntimeException {

	public EJBException() {
		super();
	}

	public EJBException(String message) {
		super(message);
	}

	public EJBException(Throwable cause) {
		super(cause);
	}

	public EJBException(String message, Throwable cause) {
		super(message, cause);
	}

	@Override
	public EJBException setData(int line, String file) {
		super.setData(line, file);
		return this;
	}
}
