// Stand-in for the maker's base library class com.inet.base.logging.INetLogger.
package com.inet.base.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A logger of one class, writing through SLF4J.
 */
public final class INetLogger {

	private final Logger logger;

	private INetLogger(Logger logger) {
		this.logger = logger;
	}

	/**
	 * Gets the logger of the given class.
	 *
	 * @param clazz the class that logs.
	 * @return the logger.
	 */
	public static INetLogger getLogger(Class<?> clazz) {
		return new INetLogger(LoggerFactory.getLogger(clazz));
	}

	public boolean isDebugEnabled() {
		return logger.isDebugEnabled();
	}

	public void debug(Object message) {
		logger.debug(String.valueOf(message));
	}

	public void warning(Object message) {
		logger.warn(String.valueOf(message));
	}

	public void warning(Object message, Throwable t) {
		logger.warn(String.valueOf(message), t);
	}

	public void error(Object message) {
		logger.error(String.valueOf(message));
	}

	public void error(Object message, Throwable t) {
		logger.error(String.valueOf(message), t);
	}
}
