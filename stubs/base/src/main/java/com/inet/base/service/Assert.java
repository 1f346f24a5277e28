// Stand-in for the maker's base library class com.inet.base.service.Assert (older API).
package com.inet.base.service;

import java.util.Collection;

/**
 * Argument checks (older API); each throws {@link IllegalArgumentException} with the given message.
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

	public static void isNotEmpty(Collection<?> values, String message) {
		if (values == null || values.isEmpty()) {
			throw new IllegalArgumentException(message);
		}
	}
}
