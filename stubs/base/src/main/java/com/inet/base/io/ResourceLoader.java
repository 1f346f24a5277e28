// Stand-in for the maker's base library class com.inet.base.io.ResourceLoader.
package com.inet.base.io;

/**
 * Gives resources by their location.
 */
public interface ResourceLoader {

	/** The prefix of class path locations. */
	String CLASSPATH_URL_PREFIX = "classpath:";

	/**
	 * @param location "classpath:path", a URL, or a class path entry.
	 * @return the resource (it may not exist).
	 */
	Resource getResource(String location);
}
