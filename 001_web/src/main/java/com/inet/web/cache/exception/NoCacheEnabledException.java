package com.inet.web.cache.exception;

/**
 * 异常, 当要求使用缓存但缓存未启用时抛出.
 */
public class NoCacheEnabledException extends CacheException {
	/** Default generated serial version id. */
	private static final long serialVersionUID = -6220986327213106689L;

	/**
	 * The default constructor.
	 */
	public NoCacheEnabledException() {
	}

	/**
	 * Construct the instance from given error message.
	 * 
	 * @param msg
	 *            the error message
	 */
	public NoCacheEnabledException(String msg) {
		// Message and cause handling are left to CacheException. This type only marks the case
		// where a cache is required but no cache is enabled.
		super(msg);
	}

	/**
	 * Construct the instance from the given error cause.
	 * 
	 * @param throwable
	 *            the error cause
	 */
	public NoCacheEnabledException(Throwable throwable) {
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
	public NoCacheEnabledException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
