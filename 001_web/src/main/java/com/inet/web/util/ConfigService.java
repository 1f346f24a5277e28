package com.inet.web.util;

import com.inet.web.exception.WebOsException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * ConfigService is used to find files on the class path
 * 
 * 
 */
public final class ConfigService {

	/**
	 * Do not construct. Use the static methods.
	 */
	private ConfigService() {
	}

	/**
	 * Gets configResourceName from the classpath as an URL
	 * 
	 * @param resourceName
	 *            the resource we are looking for
	 * @return the URL of the resource or null if nothing found.
	 */
	public static final URL findAsResource(String resourceName) {
		URL url = null;

		// Lookup order is the context class loader, then this class's loader, then the system
		// loader. The first URL found wins, so a resource on the context loader shadows one with
		// the same name further down.
		ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();

		// A thread may have no context class loader; that step is then skipped.
		if (contextClassLoader != null) {
			url = contextClassLoader.getResource(resourceName);
		}

		if (url != null) {
			return url;
		} else {
			url = ConfigService.class.getClassLoader().getResource(resourceName);
			if (url != null) {
				return url;
			} else {
				return ClassLoader.getSystemClassLoader().getResource(resourceName);
			}
		}
	}

	/**
	 * Gets configName as a URL. First tries to create a URL from configName. If
	 * that fails then attempts to get configName from the classpath as a
	 * resource.
	 * 
	 * @param configName
	 *            name of thing we want to get as a URL.
	 * @return the found URL or null if nothing found
	 */
	public static final URL locateConfig(String configName) {

		URL res;
		try {
			// A string with a known protocol, such as "file:/etc/app.xml", is used as a URL
			// without checking that it exists; a missing target only fails later in openStream. A
			// plain name like "conf/app.xml" has no protocol, so it throws here and is looked up
			// on the class path.
			res = new URL(configName);
		} catch (MalformedURLException e) {
			// Try to get it as a resource.
			res = findAsResource(configName);
		}
		return res;
	}

	/**
	 * Gets the given config file as a stream.
	 * 
	 * @param configFile
	 *            file to get
	 * @return stream
	 * @throws WebOsException
	 *             if unable to open a stream
	 */
	public static final InputStream getConfigStream(String configFile) throws WebOsException {
		InputStream in = null;
		URL url = locateConfig(configFile);

		if (url == null) {
			throw new WebOsException("Unable to locate config file: " + configFile);
		}

		// The caller owns the returned stream and must close it.
		try {
			in = url.openStream();
		} catch (IOException e) {
			throw new WebOsException("Unable to open config file: " + configFile, e);
		}
		return in;
	}

	/**
	 * Gets the given config file as a stream reader.
	 * 
	 * @param configFile
	 *            file to get
	 * @return stream reader
	 * @throws WebOsException
	 *             if unable to open a stream
	 */
	public static final Reader getConfigStreamReader(String configFile) throws WebOsException {
		// No charset is given, so the reader decodes with the platform default.
		return new InputStreamReader(getConfigStream(configFile));
	}

	/**
	 * Gets the given properties file.
	 * 
	 * @param configFile
	 *            file to get
	 * @return Properties
	 * @throws WebOsException
	 *             for io problems
	 */
	public static final Properties getConfigProperties(String configFile) throws WebOsException {
		try (InputStream in = getConfigStream(configFile)) {
			Properties properties = new Properties();
			// Properties.load(InputStream) reads the bytes as ISO 8859-1.
			properties.load(in);
			return properties;
		} catch (IOException e) {
			throw new WebOsException("Unable to load properties from specified config path: " + configFile,
					e);
		}
	}

	/**
	 * Gets a read stream for the given resource.
	 * 
	 * @param resource
	 *            path to a resource, relative or absolute.
	 * @return the read stream.
	 */
	public static InputStream getResourceAsStream(String resource) {
		boolean withSlash = resource.startsWith("/");
		// Class loader resource names are never absolute, so "/conf/x.xml" is retried as
		// "conf/x.xml".
		String alternate = withSlash ? resource.substring(1) : resource;
		InputStream in = null;

		ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
		if (contextClassLoader != null) {
			in = contextClassLoader.getResourceAsStream(resource);

			// retry without the leading slash
			if (in == null && withSlash) {
				in = contextClassLoader.getResourceAsStream(alternate);
			}
		}
		// Unlike findAsResource, the system class loader is not tried here.
		if (in == null) {
			in = ConfigService.class.getClassLoader().getResourceAsStream(resource);
			if (in == null && withSlash) {
				in = ConfigService.class.getClassLoader().getResourceAsStream(alternate);
			}
		}
		if (in == null) {
			// Unlike findAsResource, a missing resource throws here instead of returning null.
			throw new WebOsException(resource + " not found!");
		}
		return in;
	}
}
