// Stand-in for the maker's base library class com.inet.base.util.CompressUtils.
package com.inet.base.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP helpers. The streams given are not closed.
 */
public abstract class CompressUtils {

	/**
	 * Compresses the input into the output.
	 */
	public static void gzip(InputStream in, OutputStream out) throws IOException {
		GZIPOutputStream zip = new GZIPOutputStream(out);
		copy(in, zip);
		zip.finish();
		zip.flush();
	}

	/**
	 * Decompresses the input into the output.
	 */
	public static void ungzip(InputStream in, OutputStream out) throws IOException {
		copy(new GZIPInputStream(in), out);
		out.flush();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
	}
}
