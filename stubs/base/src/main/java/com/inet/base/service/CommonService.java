// Stand-in for the maker's base library class com.inet.base.service.CommonService (older API).
package com.inet.base.service;

/**
 * Common helpers (older API).
 */
public abstract class CommonService {

	/**
	 * @param answer an answer character.
	 * @return <code>true</code> for 'Y'.
	 */
	public static boolean isTrue(char answer) {
		return answer == 'Y';
	}
}
