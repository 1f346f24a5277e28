// Stand-in for the maker's base library class com.inet.base.io.Resource.
package com.inet.base.io;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * A readable resource: a file, a URL, a class path entry or a stream.
 */
public interface Resource {

	/**
	 * @return a new stream over the content of the resource.
	 * @throws IOException if the resource can not be opened.
	 */
	InputStream getInputStream() throws IOException;

	/**
	 * @return the URL of the resource.
	 * @throws IOException if the resource has no URL.
	 */
	URL getUrl() throws IOException;
}
