/*
 * Stand-in for the maker's certificate library (com.inet.certificate): encryption with the
 * public key of a certificate on the JDK's crypto (RSA/ECB/PKCS1Padding).
 */
package com.inet.certificate.service;

import com.inet.certificate.CertificateException;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;

import javax.crypto.Cipher;

/**
 * Encrypts data with a public key, so that only the holder of the private key reads it.
 */
public final class CertificateEncryptService {

	private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	/** the bytes PKCS#1 padding takes from each block */
	private static final int PADDING_LENGTH = 11;

	private CertificateEncryptService() {
	}

	/**
	 * @param key the public key (RSA)
	 * @param data the plain data
	 * @param blockMode <code>true</code> to encrypt data longer than one RSA block block by block
	 *            (the encrypted blocks one after the other); <code>false</code> to encrypt it as
	 *            one block
	 * @return the encrypted data
	 * @throws CertificateException if the data cannot be encrypted with this key
	 */
	public static byte[] encrypt(PublicKey key, byte[] data, boolean blockMode) throws CertificateException {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			if (!blockMode || !(key instanceof RSAKey)) {
				return cipher.doFinal(data);
			}
			int blockSize = (((RSAKey) key).getModulus().bitLength() + 7) / 8 - PADDING_LENGTH;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (int offset = 0; offset < data.length; offset += blockSize) {
				byte[] block = cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset));
				out.write(block, 0, block.length);
			}
			return out.toByteArray();
		} catch (GeneralSecurityException e) {
			throw new CertificateException("Could not encrypt the data with the public key.", e);
		}
	}
}
