// Stand-in for the maker's base library class com.inet.base.io.support.InputStreamResource.
package com.inet.base.io.support;

import com.inet.base.io.Resource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * A resource over an already open stream; it can be read once.
 */
public class InputStreamResource implements Resource {

	private final InputStream stream;
	private boolean read;

	public InputStreamResource(InputStream stream) {
		if (stream == null) {
			throw new IllegalArgumentException("InputStream must not be null");
		}
		this.stream = stream;
	}

	@Override
	public synchronized InputStream getInputStream() throws IOException {
		if (read) {
			throw new IllegalStateException("The stream of " + this + " was already read.");
		}
		read = true;
		return stream;
	}

	@Override
	public URL getUrl() throws IOException {
		throw new FileNotFoundException(this + " has no URL");
	}

	@Override
	public String toString() {
		return "InputStream resource";
	}
}
