// Stand-in for the maker's base library class com.inet.base.util.CompareUtils.
package com.inet.base.util;

/**
 * Comparison helpers.
 */
public abstract class CompareUtils {

	/**
	 * @return <code>true</code> if both are <code>null</code> or equal.
	 */
	public static boolean equals(Object first, Object second) {
		return (first == null ? second == null : first.equals(second));
	}
}
