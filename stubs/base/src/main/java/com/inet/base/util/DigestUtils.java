// Stand-in for the maker's base library class com.inet.base.util.DigestUtils.
package com.inet.base.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * Base64 and password digest helpers.
 */
public abstract class DigestUtils {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * @param data the bytes, may be <code>null</code>.
	 * @return the Base64 text, or <code>null</code> for <code>null</code>.
	 */
	public static String base64Encode(byte[] data) {
		return (data == null ? null : Base64.getEncoder().encodeToString(data));
	}

	/**
	 * @param value the Base64 text, may be <code>null</code>.
	 * @return the bytes, or <code>null</code> if the text is <code>null</code> or no Base64.
	 */
	public static byte[] base64Decode(String value) {
		if (value == null) {
			return null;
		}
		try {
			return Base64.getMimeDecoder().decode(value);
		} catch (IllegalArgumentException ex) {
			return null;
		}
	}

	/**
	 * Verifies a plain password against a stored one. A stored value of the form
	 * <code>{ALGORITHM}base64-digest</code> (e.g. <code>{SHA}...</code>, <code>{SHA-256}...</code>,
	 * <code>{MD5}...</code>) is compared with the digest of the UTF-8 bytes of the plain password;
	 * any other stored value is compared as plain text.
	 *
	 * @param plain the plain password.
	 * @param stored the stored password.
	 * @return <code>true</code> if they match.
	 * @throws NoSuchAlgorithmException if the stored algorithm is unknown.
	 */
	public static boolean verify(String plain, String stored) throws NoSuchAlgorithmException {
		if (plain == null || stored == null) {
			return false;
		}
		int end = stored.indexOf('}');
		if (stored.startsWith("{") && end > 1) {
			MessageDigest digest = MessageDigest.getInstance(stored.substring(1, end));
			byte[] expected = base64Decode(stored.substring(end + 1));
			return expected != null && MessageDigest.isEqual(expected, digest.digest(plain.getBytes(UTF8)));
		}
		return MessageDigest.isEqual(plain.getBytes(UTF8), stored.getBytes(UTF8));
	}
}
