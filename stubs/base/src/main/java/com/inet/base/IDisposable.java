// Stand-in for the maker's base library class com.inet.base.IDisposable (older API).
package com.inet.base;

/**
 * An object that holds resources which must be released when it is no longer used (older API).
 */
public interface IDisposable {

	/**
	 * Releases the resources held by this object.
	 */
	void dispose();
}
