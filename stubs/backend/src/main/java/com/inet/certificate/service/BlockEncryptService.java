/*
 * Stand-in for the maker's certificate library (com.inet.certificate): block encryption with a
 * secret key on the JDK's crypto (AES/CBC/PKCS5Padding, the random IV written before the data).
 */
package com.inet.certificate.service;

import com.inet.certificate.CertificateException;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Encrypts and decrypts data with a secret key.
 */
public final class BlockEncryptService {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	private static final int IV_LENGTH = 16;

	private static final SecureRandom RANDOM = new SecureRandom();

	private BlockEncryptService() {
	}

	/**
	 * @param key the secret key
	 * @param data the plain data
	 * @return the IV followed by the encrypted data
	 * @throws CertificateException if the data cannot be encrypted with this key
	 */
	public static byte[] encrypt(SecretKey key, byte[] data) throws CertificateException {
		try {
			byte[] iv = new byte[IV_LENGTH];
			RANDOM.nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
			byte[] encrypted = cipher.doFinal(data);
			byte[] result = new byte[IV_LENGTH + encrypted.length];
			System.arraycopy(iv, 0, result, 0, IV_LENGTH);
			System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
			return result;
		} catch (GeneralSecurityException e) {
			throw new CertificateException("Could not encrypt the data.", e);
		}
	}

	/**
	 * @param key the secret key
	 * @param data the IV followed by the encrypted data, as {@link #encrypt(SecretKey, byte[])} gives it
	 * @return the plain data
	 * @throws CertificateException if the data cannot be decrypted with this key
	 */
	public static byte[] decrypt(SecretKey key, byte[] data) throws CertificateException {
		if (data.length < IV_LENGTH) {
			throw new CertificateException("The data is too short to be decrypted.", null);
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, IV_LENGTH));
			return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
		} catch (GeneralSecurityException e) {
			throw new CertificateException("Could not decrypt the data.", e);
		}
	}
}
