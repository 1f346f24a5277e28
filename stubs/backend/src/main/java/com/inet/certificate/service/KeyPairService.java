/*
 * Stand-in for the maker's certificate library (com.inet.certificate): key generation on the
 * JDK's crypto.
 */
package com.inet.certificate.service;

import com.inet.certificate.CertificateException;

import java.security.GeneralSecurityException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Makes keys.
 */
public final class KeyPairService {

	/** the AES key size used when none is given */
	public static final int DEFAULT_AES_KEYSIZE = 128;

	private KeyPairService() {
	}

	/**
	 * @return a new AES key of {@link #DEFAULT_AES_KEYSIZE} bits
	 * @throws CertificateException if the JDK cannot make the key
	 */
	public static SecretKey generateAES() throws CertificateException {
		return generateAES(DEFAULT_AES_KEYSIZE);
	}

	/**
	 * @param keySize the key size in bits (128, 192 or 256)
	 * @return a new AES key
	 * @throws CertificateException if the JDK cannot make a key of this size
	 */
	public static SecretKey generateAES(int keySize) throws CertificateException {
		try {
			KeyGenerator generator = KeyGenerator.getInstance("AES");
			generator.init(keySize);
			return generator.generateKey();
		} catch (GeneralSecurityException e) {
			throw new CertificateException("Could not generate an AES key of " + keySize + " bits.", e);
		} catch (IllegalArgumentException e) {
			throw new CertificateException("Could not generate an AES key of " + keySize + " bits.", e);
		}
	}
}
