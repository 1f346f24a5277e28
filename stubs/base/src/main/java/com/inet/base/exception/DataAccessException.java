// Stand-in for the maker's base library class com.inet.base.exception.DataAccessException.
package com.inet.base.exception;

/**
 * Thrown when data could not be read from or written to a repository (unchecked).
 */
@SuppressWarnings("serial")
public class DataAccessException extends BaseRuntimeException {

	public DataAccessException() {
		super();
	}

	public DataAccessException(String message) {
		super(message);
	}

	public DataAccessException(Throwable cause) {
		super(cause);
	}

	public DataAccessException(String message, Throwable cause) {
		super(message, cause);
	}

	@Override
	public DataAccessException setData(int line, String file) {
		super.setData(line, file);
		return this;
	}
}
