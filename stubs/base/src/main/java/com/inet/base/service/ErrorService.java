// Stand-in for the maker's base library class com.inet.base.service.ErrorService (older API).
package com.inet.base.service;

import org.slf4j.LoggerFactory;

/**
 * Error logging (older API).
 */
public abstract class ErrorService {

	/**
	 * Logs an error in the log of the given class.
	 *
	 * @param message the message.
	 * @param clazz the class where the error occurred.
	 * @param cause the cause, may be <code>null</code>.
	 */
	public static void logError(String message, Class<?> clazz, Throwable cause) {
		LoggerFactory.getLogger(clazz == null ? ErrorService.class : clazz).error(message, cause);
	}
}
