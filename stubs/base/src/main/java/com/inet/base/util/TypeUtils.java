// Stand-in for the maker's base library class com.inet.base.util.TypeUtils.
package com.inet.base.util;

/**
 * Conversions of texts to values, with defaults.
 */
public abstract class TypeUtils {

	/**
	 * @return <code>true</code>/<code>false</code> for "true"/"false" (any case), else the default.
	 */
	public static boolean toBoolean(String value, boolean defaultValue) {
		if (value != null) {
			String v = value.trim();
			if ("true".equalsIgnoreCase(v)) {
				return true;
			}
			if ("false".equalsIgnoreCase(v)) {
				return false;
			}
		}
		return defaultValue;
	}

	/**
	 * @return the number, or the default if the text is no integer.
	 */
	public static int toInt(String value, int defaultValue) {
		Integer result = toInt(value, (Integer) null);
		return (result == null ? defaultValue : result.intValue());
	}

	/**
	 * @return the number, or the default if the text is no integer.
	 */
	public static Integer toInt(String value, Integer defaultValue) {
		if (value == null) {
			return defaultValue;
		}
		try {
			return Integer.valueOf(value.trim());
		} catch (NumberFormatException ex) {
			return defaultValue;
		}
	}
}
