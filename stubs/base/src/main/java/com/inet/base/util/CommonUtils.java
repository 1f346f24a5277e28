// Stand-in for the maker's base library class com.inet.base.util.CommonUtils.
package com.inet.base.util;

/**
 * Common helpers.
 */
public abstract class CommonUtils {

	/**
	 * @param answer the answer.
	 * @return 'Y' for <code>true</code>, 'N' for <code>false</code>.
	 */
	public static char getAnswer(boolean answer) {
		return answer ? 'Y' : 'N';
	}
}
