/*
 * Stand-in for the maker's certificate library (com.inet.certificate): the util-named entry to the
 * public key encryption of CertificateEncryptService.
 */
package com.inet.certificate.util;

import com.inet.certificate.CertificateException;
import com.inet.certificate.service.CertificateEncryptService;

import java.security.PublicKey;

/**
 * Encrypts data with a public key, as {@link CertificateEncryptService} does.
 */
public final class CertificateEncryptUtils {

	private CertificateEncryptUtils() {
	}

	/**
	 * @see CertificateEncryptService#encrypt(PublicKey, byte[], boolean)
	 */
	public static byte[] encrypt(PublicKey key, byte[] data, boolean blockMode) throws CertificateException {
		return CertificateEncryptService.encrypt(key, data, blockMode);
	}
}
