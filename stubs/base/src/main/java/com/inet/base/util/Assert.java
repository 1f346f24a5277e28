// Stand-in for the maker's base library class com.inet.base.util.Assert.
package com.inet.base.util;

/**
 * Argument checks; each throws {@link IllegalArgumentException} with the given message.
 */
public abstract class Assert {

	public static void hasLength(String value, String message) {
		if (value == null || value.length() == 0) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void isNotNull(Object value, String message) {
		if (value == null) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void isNotEmpty(Object[] values, String message) {
		if (values == null || values.length == 0) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void isTrue(boolean expression, String message) {
		if (!expression) {
			throw new IllegalArgumentException(message);
		}
	}
}
