// Stand-in for the maker's base library class com.inet.base.service.DigestService (older API).
package com.inet.base.service;

import com.inet.base.util.DigestUtils;

/**
 * Base64 helpers (older API).
 */
public abstract class DigestService {

	/**
	 * @return the bytes, or <code>null</code> if the text is <code>null</code> or no Base64.
	 */
	public static byte[] base64Decode(String value) {
		return DigestUtils.base64Decode(value);
	}
}
