// Stand-in for the maker's base library class com.inet.base.io.support.ClassPathResource.
package com.inet.base.io.support;

import com.inet.base.io.Resource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * A resource on the class path of a class loader.
 */
public class ClassPathResource implements Resource {

	private final String path;
	private final ClassLoader classLoader;

	public ClassPathResource(String path, ClassLoader classLoader) {
		this.path = (path.startsWith("/") ? path.substring(1) : path);
		this.classLoader = classLoader;
	}

	@Override
	public InputStream getInputStream() throws IOException {
		InputStream in = (classLoader == null ? ClassLoader.getSystemResourceAsStream(path)
				: classLoader.getResourceAsStream(path));
		if (in == null) {
			throw new FileNotFoundException(this + " does not exist");
		}
		return in;
	}

	@Override
	public URL getUrl() throws IOException {
		URL url = (classLoader == null ? ClassLoader.getSystemResource(path) : classLoader.getResource(path));
		if (url == null) {
			throw new FileNotFoundException(this + " does not exist");
		}
		return url;
	}

	@Override
	public String toString() {
		return "class path resource [" + path + "]";
	}
}
