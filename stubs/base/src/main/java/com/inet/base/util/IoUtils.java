// Stand-in for the maker's base library class com.inet.base.util.IoUtils.
package com.inet.base.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

/**
 * Stream, serialization and placeholder helpers.
 */
public abstract class IoUtils {

	/** The line separator of the platform. */
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * Closes the stream quietly.
	 *
	 * @param stream the stream, may be <code>null</code>.
	 */
	public static void close(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException ignore) {
				// closing is best effort.
			}
		}
	}

	/**
	 * Serializes the object.
	 *
	 * @param value a serializable object, may be <code>null</code>.
	 * @return the serialized bytes, or <code>null</code> for <code>null</code>.
	 * @throws IllegalArgumentException if the object can not be serialized.
	 */
	public static byte[] toBytes(Object value) {
		if (value == null) {
			return null;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(value);
			out.close();
			return bytes.toByteArray();
		} catch (IOException ex) {
			throw new IllegalArgumentException("Could not serialize " + value.getClass().getName(), ex);
		}
	}

	/**
	 * Deserializes an object written by {@link #toBytes(Object)}.
	 *
	 * @param data the serialized bytes, may be <code>null</code>.
	 * @param type the expected type.
	 * @param <T> the expected type.
	 * @return the object, or <code>null</code> for <code>null</code> or empty bytes.
	 * @throws IllegalArgumentException if the bytes can not be read or hold another type.
	 */
	public static <T> T getObject(byte[] data, Class<T> type) {
		if (data == null || data.length == 0) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ContextObjectInputStream(new ByteArrayInputStream(data));
			Object value = in.readObject();
			return (type == null ? null : type.cast(value));
		} catch (IOException ex) {
			throw new IllegalArgumentException("Could not deserialize the object.", ex);
		} catch (ClassNotFoundException ex) {
			throw new IllegalArgumentException("Could not deserialize the object.", ex);
		} catch (ClassCastException ex) {
			throw new IllegalArgumentException("The object is not of type " + type.getName(), ex);
		} finally {
			close(in);
		}
	}

	/**
	 * Replaces each <code>${name}</code> by the system property <code>name</code> (an unknown
	 * property by nothing).
	 *
	 * @param value the text.
	 * @return the resolved text, or <code>null</code> if it is empty.
	 */
	public static String resolvePlaceHolders(String value) {
		if (value == null) {
			return null;
		}
		if (value.indexOf("${") < 0) {
			return value;
		}
		StringBuilder buf = new StringBuilder();
		int pos = 0;
		while (pos < value.length()) {
			int start = value.indexOf("${", pos);
			int end = (start < 0 ? -1 : value.indexOf('}', start + 2));
			if (start < 0 || end < 0) {
				buf.append(value.substring(pos));
				break;
			}
			buf.append(value, pos, start);
			String resolved = System.getProperty(value.substring(start + 2, end));
			if (resolved != null) {
				buf.append(resolved);
			}
			pos = end + 1;
		}
		return (buf.length() == 0 ? null : buf.toString());
	}

	/**
	 * Resolves classes with the context class loader first (web applications).
	 */
	private static final class ContextObjectInputStream extends ObjectInputStream {

		ContextObjectInputStream(ByteArrayInputStream in) throws IOException {
			super(in);
		}

		@Override
		protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			if (cl != null) {
				try {
					return Class.forName(desc.getName(), false, cl);
				} catch (ClassNotFoundException ex) {
					// fall back to the default resolution.
				}
			}
			return super.resolveClass(desc);
		}
	}
}
