// Stand-in for the maker's base library class com.inet.base.service.StringService (older API).
package com.inet.base.service;

/**
 * String helpers (older API).
 */
public abstract class StringService {

	/**
	 * @return <code>true</code> if the text is not <code>null</code> and not empty.
	 */
	public static boolean hasLength(String value) {
		return value != null && value.length() > 0;
	}

	/**
	 * @return <code>true</code> if the text is not <code>null</code> and has a non-blank character.
	 */
	public static boolean isset(String value) {
		return value != null && value.trim().length() > 0;
	}

	/**
	 * @return <code>true</code> if the text is <code>null</code> or blank.
	 */
	public static boolean isEmpty(String value) {
		return !isset(value);
	}
}
