package com.inet.web.util;

import com.inet.web.exception.WebOsException;

import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.ServletContext;

/**
 * ServletContextService
 */
public final class ServletContextService {

	/**
	 * <code>ServletContextService</code> should not be created. Use the static
	 * methods.
	 */
	private ServletContextService() {
	}

	/**
	 * Gets an url for a path. Helper method encapsulates try/catch.
	 * 
	 * @param context
	 *            used to get the url
	 * @param path
	 *            to locate the url
	 * @return url when it exists
	 * @throws WebOsException
	 *             when the path is malformed
	 */
	public static URL getURL(ServletContext context, String path) throws WebOsException {

		// ServletContext.getResource expects a leading "/", so "WEB-INF/a.xml" becomes
		// "/WEB-INF/a.xml".
		if (!path.startsWith("/")) {
			path = "/" + path;
		}
		try {
			// Returns null when nothing is mapped at the path; only a malformed path throws.
			return context.getResource(path);
		} catch (MalformedURLException e) {
			throw new WebOsException("could not locate the resource: " + path, e);
		}
	}
}
