// Stand-in for the maker's base library class com.inet.base.io.support.DefaultResourceLoader.
package com.inet.base.io.support;

import com.inet.base.io.Resource;
import com.inet.base.io.ResourceLoader;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Resolves "classpath:" locations and plain paths on the class path, anything else as a URL.
 */
public class DefaultResourceLoader implements ResourceLoader {

	private final ClassLoader classLoader;

	/**
	 * Uses the context class loader of the current thread (else the loader of this class).
	 */
	public DefaultResourceLoader() {
		this(null);
	}

	public DefaultResourceLoader(ClassLoader classLoader) {
		this.classLoader = classLoader;
	}

	@Override
	public Resource getResource(String location) {
		if (location == null) {
			throw new IllegalArgumentException("Location must not be null");
		}
		if (location.startsWith(CLASSPATH_URL_PREFIX)) {
			return new ClassPathResource(location.substring(CLASSPATH_URL_PREFIX.length()), getClassLoader());
		}
		try {
			return new UrlResource(new URL(location));
		} catch (MalformedURLException ex) {
			// no URL: a path on the class path.
			return new ClassPathResource(location, getClassLoader());
		}
	}

	private ClassLoader getClassLoader() {
		if (classLoader != null) {
			return classLoader;
		}
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		return (cl != null ? cl : DefaultResourceLoader.class.getClassLoader());
	}
}
