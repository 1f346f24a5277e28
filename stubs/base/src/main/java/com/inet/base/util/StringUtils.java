// Stand-in for the maker's base library class com.inet.base.util.StringUtils.
package com.inet.base.util;

/**
 * String helpers.
 */
public abstract class StringUtils {

	/**
	 * @param value the text.
	 * @return <code>true</code> if the text is not <code>null</code> and not empty.
	 */
	public static boolean hasLength(String value) {
		return value != null && value.length() > 0;
	}

	/**
	 * @param value the text.
	 * @return <code>true</code> if the text is not <code>null</code> and has a non-blank character.
	 */
	public static boolean isset(String value) {
		return value != null && value.trim().length() > 0;
	}
}
