package com.inet.web.cache.support;

import com.inet.web.cache.exception.CacheException;

/**
 * <p>
 * Thrown when a cache configuration could not be read or is invalid.
 * </p>
 *
 */
public class ConfigurationException extends CacheException {
	/** Default generated serial version id. */
	private static final long serialVersionUID = -3402871306487315722L;

	/**
	 * Creates an instance of this class
	 *
	 * @param msg
	 *            the error message
	 */
	public ConfigurationException(String msg) {
		super(msg);
	}// end ConfigurationException

	/**
	 * Creates an instance of this class
	 *
	 * @param msg
	 *            the error message
	 * @param throwable
	 *            the error cause
	 */
	public ConfigurationException(String msg, Throwable throwable) {
		super(msg, throwable);
	}// end ConfigurationException

}// end class ConfigurationException
