// Stand-in for the maker's base library class com.inet.base.service.CompareService (older API).
package com.inet.base.service;

/**
 * Comparison helpers (older API).
 */
public abstract class CompareService {

	/**
	 * @return <code>true</code> if both are <code>null</code> or equal.
	 */
	public static boolean equals(Object first, Object second) {
		return (first == null ? second == null : first.equals(second));
	}
}
