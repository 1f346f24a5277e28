package com.inet.web.cache.exception;

/**
 * Unchecked exception thrown when a cache region could not be created or accessed.
 */
public class CacheException extends RuntimeException {
	/** Default generated serial version id. */
	private static final long serialVersionUID = 2893347410765326251L;

	/**
	 * The default constructor.
	 */
	public CacheException() {
	}

	/**
	 * Construct the instance from given error message.
	 * 
	 * @param msg
	 *            the error message
	 */
	public CacheException(String msg) {
		super(msg);
	}

	/**
	 * Construct the instance from the given error cause.
	 * 
	 * @param throwable
	 *            the error cause
	 */
	public CacheException(Throwable throwable) {
		super(throwable);
	}

	/**
	 * Construct the instance from the given error message and error cause.
	 * 
	 * @param msg
	 *            the error message
	 * @param throwable
	 *            the error cause
	 */
	public CacheException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
