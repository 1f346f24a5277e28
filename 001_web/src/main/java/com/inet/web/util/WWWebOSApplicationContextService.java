package com.inet.web.util;

import com.inet.web.context.WWWebOSApplicationContext;
import com.inet.web.exception.WebOsException;

import javax.servlet.ServletContext;

/**
 * The class is used to get the WebOS application context.
 */
public abstract class WWWebOSApplicationContextService {

	/**
	 * This method can be used to get the WebOS application context. The context is located in the servlet context. This
	 * will only work in a Servlet environment.
	 * 
	 * @param context the servlet context for locating the context. Must be not null.
	 * @return the found context, or null if no WWWebOSApplicationContext is registered in the context.
	 * @throws WebOsException WebOsException is thrown if the root context is not created or the creation fault.
	 * @throws IllegalStateException if context is not a type of <code>WWWebOSApplicationContext</code>.
	 */
	public static WWWebOSApplicationContext getWebApplicationContext(ServletContext context)
			throws IllegalStateException, WebOsException {
		// This attribute holds either the context or the exception from a failed startup, both
		// under the same key.
		Object rootContext = context.getAttribute(WWWebOSApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);
		if (rootContext == null) {
			// Null means nothing has been registered yet. Callers that need a context use
			// getRequiredWebApplicationContext.
			return null;
		}
		if (rootContext instanceof WebOsException) {
			// The stored instance is rethrown without wrapping, so every call reports the same
			// startup failure.
			throw (WebOsException)rootContext;
		}
		if (!(rootContext instanceof WWWebOSApplicationContext)) {
			// Any other type under this key is treated as a setup error.
			throw new IllegalStateException(
					"Root context attribute is not a type of WWWebOSApplicationContext: " + rootContext);
		}
		return (WWWebOSApplicationContext)rootContext;
	}

	/**
	 * The method returns the WebOsApplicationContext for the servlet context.
	 * 
	 * @param servletContext the servlet context for locating the context. Must be not null.
	 * @return the context to get the WWWebOSApplicationContext.
	 * @throws WebOsException WebOsException is thrown if the root context is not created or the creation fault.
	 * @throws IllegalStateException if no context can be found.
	 */
	public static WWWebOSApplicationContext getRequiredWebApplicationContext(ServletContext servletContext)
			throws IllegalStateException, WebOsException {
		WWWebOSApplicationContext wac = getWebApplicationContext(servletContext);
		if (wac == null) {
			// Turns a missing context into an exception, so callers never receive null.
			throw new IllegalStateException("No WWWebOSApplicationContext found.");
		}
		return wac;
	}
}
