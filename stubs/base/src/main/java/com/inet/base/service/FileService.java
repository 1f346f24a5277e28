// Stand-in for the maker's base library class com.inet.base.service.FileService (older API).
package com.inet.base.service;

/**
 * File name helpers (older API).
 */
public abstract class FileService {

	/**
	 * @param fileName a file name or path.
	 * @return the extension without the dot, "" if the name has none, <code>null</code> for <code>null</code>.
	 */
	public static String getExtension(String fileName) {
		if (fileName == null) {
			return null;
		}
		int dot = fileName.lastIndexOf('.');
		int sep = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
		return (dot > sep ? fileName.substring(dot + 1) : "");
	}
}
