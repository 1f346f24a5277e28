// Stand-in for the maker's base library class com.inet.base.uuid.UUID.
package com.inet.base.uuid;

import java.io.Serializable;

/**
 * A universally unique identifier (RFC 4122).
 */
public final class UUID implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The name space of URLs (RFC 4122, appendix C). */
	public static final UUID UUID_URL = new UUID(java.util.UUID.fromString("6ba7b811-9dad-11d1-80b4-00c04fd430c8"));

	/** The name space of ISO object identifiers (RFC 4122, appendix C). */
	public static final UUID UUID_OID = new UUID(java.util.UUID.fromString("6ba7b812-9dad-11d1-80b4-00c04fd430c8"));

	private final java.util.UUID value;

	UUID(java.util.UUID value) {
		this.value = value;
	}

	/**
	 * @return the 16 bytes of this UUID, most significant first.
	 */
	byte[] toBytes() {
		byte[] bytes = new byte[16];
		long msb = value.getMostSignificantBits();
		long lsb = value.getLeastSignificantBits();
		for (int i = 0; i < 8; i++) {
			bytes[i] = (byte) (msb >>> (8 * (7 - i)));
			bytes[8 + i] = (byte) (lsb >>> (8 * (7 - i)));
		}
		return bytes;
	}

	@Override
	public boolean equals(Object obj) {
		return (obj instanceof UUID) && value.equals(((UUID) obj).value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	/**
	 * @return the standard form, e.g. <code>6ba7b811-9dad-11d1-80b4-00c04fd430c8</code>.
	 */
	@Override
	public String toString() {
		return value.toString();
	}
}
