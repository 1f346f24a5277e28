/*
 * Stand-in for the maker's certificate library (com.inet.certificate): the exception its key and
 * encryption services throw.
 */
package com.inet.certificate;

/**
 * Thrown when a key cannot be made or data cannot be encrypted or decrypted.
 */
public class CertificateException extends Exception {

	private static final long serialVersionUID = 3521788214465217640L;

	/**
	 * @param message the detail message
	 * @param cause the cause
	 */
	public CertificateException(String message, Throwable cause) {
		super(message, cause);
	}
}
