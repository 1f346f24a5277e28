// Stand-in for the maker's base library class com.inet.base.uuid.UUIDGeneratorFactory.
package com.inet.base.uuid;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Gives name-based UUID generators (RFC 4122: version 3 with MD5, version 5 with SHA-1).
 */
public abstract class UUIDGeneratorFactory {

	/**
	 * @param namespace the name space UUID, e.g. {@link UUID#UUID_URL}.
	 * @param version 3 (MD5) or 5 (SHA-1).
	 * @return the generator.
	 * @throws IllegalArgumentException for another version or no name space.
	 */
	public static UUIDGenerator getInstance(UUID namespace, int version) {
		if (namespace == null) {
			throw new IllegalArgumentException("The name space must not be null.");
		}
		if (version == 3) {
			return new NameBasedGenerator(namespace, "MD5", 3);
		}
		if (version == 5) {
			return new NameBasedGenerator(namespace, "SHA-1", 5);
		}
		throw new IllegalArgumentException("Unsupported name-based UUID version: " + version);
	}

	/**
	 * A name-based generator of RFC 4122, section 4.3.
	 */
	private static final class NameBasedGenerator implements UUIDGenerator {

		private static final Charset UTF8 = Charset.forName("UTF-8");

		private final byte[] namespace;
		private final String algorithm;
		private final int version;

		NameBasedGenerator(UUID namespace, String algorithm, int version) {
			this.namespace = namespace.toBytes();
			this.algorithm = algorithm;
			this.version = version;
		}

		@Override
		public UUID generate(String name) {
			MessageDigest digest;
			try {
				digest = MessageDigest.getInstance(algorithm);
			} catch (NoSuchAlgorithmException ex) {
				throw new IllegalStateException(algorithm + " is not available.", ex);
			}
			digest.update(namespace);
			digest.update(String.valueOf(name).getBytes(UTF8));
			byte[] hash = digest.digest();
			hash[6] = (byte) ((hash[6] & 0x0f) | (version << 4));
			hash[8] = (byte) ((hash[8] & 0x3f) | 0x80);
			long msb = 0;
			long lsb = 0;
			for (int i = 0; i < 8; i++) {
				msb = (msb << 8) | (hash[i] & 0xff);
				lsb = (lsb << 8) | (hash[8 + i] & 0xff);
			}
			return new UUID(new java.util.UUID(msb, lsb));
		}
	}
}
