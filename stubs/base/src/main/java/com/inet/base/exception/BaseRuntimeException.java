// Stand-in for the maker's base library class com.inet.base.exception.BaseRuntimeException.
package com.inet.base.exception;

/**
 * The base of the unchecked exceptions. It can carry the source line and file where it was thrown.
 */
@SuppressWarnings("serial")
public class BaseRuntimeException extends RuntimeException {

	private int line = -1;
	private String file;

	public BaseRuntimeException() {
		super();
	}

	public BaseRuntimeException(String message) {
		super(message);
	}

	public BaseRuntimeException(Throwable cause) {
		super(cause);
	}

	public BaseRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Sets the source line and file where this exception was thrown.
	 *
	 * @param line the line number.
	 * @param file the source file.
	 * @return this exception.
	 */
	public BaseRuntimeException setData(int line, String file) {
		this.line = line;
		this.file = file;
		return this;
	}

	@Override
	public String toString() {
		String s = super.toString();
		return (file == null ? s : s + " [line=" + line + ", file=" + file + "]");
	}
}
