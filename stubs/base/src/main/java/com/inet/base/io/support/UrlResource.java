// Stand-in for the maker's base library class com.inet.base.io.support.UrlResource.
package com.inet.base.io.support;

import com.inet.base.io.Resource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * A resource given by a URL.
 */
public class UrlResource implements Resource {

	private final URL url;

	public UrlResource(URL url) {
		if (url == null) {
			throw new IllegalArgumentException("URL must not be null");
		}
		this.url = url;
	}

	@Override
	public InputStream getInputStream() throws IOException {
		URLConnection con = url.openConnection();
		con.setUseCaches(false);
		return con.getInputStream();
	}

	@Override
	public URL getUrl() throws IOException {
		return url;
	}

	@Override
	public String toString() {
		return "URL [" + url + "]";
	}
}
