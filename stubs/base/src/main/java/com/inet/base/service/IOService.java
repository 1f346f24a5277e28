// Stand-in for the maker's base library class com.inet.base.service.IOService (older API).
package com.inet.base.service;

import com.inet.base.util.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File, stream and serialization helpers (older API).
 */
public abstract class IOService {

	/** The temporary directory of the platform. */
	public static final String TMP_DIR = System.getProperty("java.io.tmpdir");

	/** The file separator of the platform. */
	public static final String FILE_SEPARATOR = File.separator;

	/** The line separator of the platform. */
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * Deserializes an object.
	 *
	 * @return the object, or <code>null</code> for <code>null</code> or empty bytes.
	 */
	public static Object getObject(byte[] data, Class<?> type) {
		return IoUtils.getObject(data, type);
	}

	/**
	 * @return the content of the file.
	 * @throws IOException if the file can not be read.
	 */
	public static byte[] readToBytes(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			byte[] data = new byte[(int) file.length()];
			int off = 0;
			int n;
			while (off < data.length && (n = in.read(data, off, data.length - off)) != -1) {
				off += n;
			}
			if (off < data.length) {
				throw new IOException("Could not read the whole file " + file);
			}
			return data;
		} finally {
			IoUtils.close(in);
		}
	}

	/**
	 * Writes the content to the file (made or replaced).
	 *
	 * @throws IOException if the file can not be written.
	 */
	public static void writeFile(String fileName, byte[] content) throws IOException {
		OutputStream out = new FileOutputStream(fileName);
		try {
			if (content != null) {
				out.write(content);
			}
		} finally {
			out.close();
		}
	}

	/**
	 * Copies the stream to the output and closes both.
	 *
	 * @throws IOException if the bytes can not be copied.
	 */
	public static void pushBytes(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			out.flush();
		} finally {
			IoUtils.close(in);
			IoUtils.close(out);
		}
	}

	/**
	 * Replaces each <code>${name}</code> by the system property <code>name</code>.
	 *
	 * @return the resolved text, or <code>null</code> if it is empty.
	 */
	public static String resolvePlaceholders(String value) {
		return IoUtils.resolvePlaceHolders(value);
	}
}
