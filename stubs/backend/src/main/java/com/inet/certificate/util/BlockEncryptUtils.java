/*
 * Stand-in for the maker's certificate library (com.inet.certificate): the util-named entry to the
 * block encryption of BlockEncryptService.
 */
package com.inet.certificate.util;

import com.inet.certificate.CertificateException;
import com.inet.certificate.service.BlockEncryptService;

import javax.crypto.SecretKey;

/**
 * Encrypts and decrypts data with a secret key, as {@link BlockEncryptService} does.
 */
public final class BlockEncryptUtils {

	private BlockEncryptUtils() {
	}

	/**
	 * @see BlockEncryptService#encrypt(SecretKey, byte[])
	 */
	public static byte[] encrypt(SecretKey key, byte[] data) throws CertificateException {
		return BlockEncryptService.encrypt(key, data);
	}

	/**
	 * @see BlockEncryptService#decrypt(SecretKey, byte[])
	 */
	public static byte[] decrypt(SecretKey key, byte[] data) throws CertificateException {
		return BlockEncryptService.decrypt(key, data);
	}
}
