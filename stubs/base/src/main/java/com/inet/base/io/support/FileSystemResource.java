// Stand-in for the maker's base library class com.inet.base.io.support.FileSystemResource.
package com.inet.base.io.support;

import com.inet.base.io.Resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * A resource in the file system.
 */
public class FileSystemResource implements Resource {

	private final File file;

	public FileSystemResource(File file) {
		if (file == null) {
			throw new IllegalArgumentException("File must not be null");
		}
		this.file = file;
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return new FileInputStream(file);
	}

	@Override
	public URL getUrl() throws IOException {
		return file.toURI().toURL();
	}

	@Override
	public String toString() {
		return "file [" + file.getAbsolutePath() + "]";
	}
}
