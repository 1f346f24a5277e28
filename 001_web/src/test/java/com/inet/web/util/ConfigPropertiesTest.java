package com.inet.web.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * The properties of a configuration file are read and the file is closed again.
 */
public class ConfigPropertiesTest {

	/** how many of this process's file descriptors are open on the file (Linux) */
	private static long openHandles(File file) throws IOException {
		try (Stream<Path> descriptors = Files.list(Paths.get("/proc/self/fd"))) {
			return descriptors.filter(fd -> {
				try {
					return Files.readSymbolicLink(fd).equals(file.toPath());
				} catch (IOException gone) {
					return false;
				}
			}).count();
		}
	}

	@Test
	public void propertiesAreReadAndTheFileIsClosed() throws IOException {
		File file = File.createTempFile("webos-config", ".properties").getCanonicalFile();
		try {
			try (Writer writer = new FileWriter(file)) {
				writer.write("greeting=Hello\n");
			}
			String url = file.toURI().toString();
			assertEquals("Hello", ConfigService.getConfigProperties(url).getProperty("greeting"));
			assertEquals("Hello", ConfigUtils.getConfigProperties(url).getProperty("greeting"));
			assertEquals(0, openHandles(file));
		} finally {
			file.delete();
		}
	}
}
