/*
 * Each test builds a FileUploadContentLocator over a fresh temporary folder, with a file-name
 * strategy picked by type name. The "original" strategy keeps the uploaded file's base name and
 * extension, with any prefix and suffix around the name. The "random" strategy gives digits, six
 * lowercase letters and the extension. upload returns the stored name, get reads the bytes back by
 * that name and delete removes the file, and a name that climbs out of the folder with ".." is
 * refused with UploadException.
 */
package com.inet.web.common.upload.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.inet.web.common.upload.AbstractGenerateFileNameStrategy;
import com.inet.web.upload.UploadContentLocator;
import com.inet.web.upload.UploadException;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The local folder content locator stores under the name its strategy (built by type, as
 * common.xml builds it) gives, and reads back only inside its folder.
 */
public class FileUploadContentLocatorTest {

	/**
	 * The rule gives each test an empty folder and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private UploadContentLocator locator(AbstractGenerateFileNameStrategy strategy) {
		return new FileUploadContentLocator(folder.getRoot().getPath(), strategy);
	}

	@Test
	public void originalStrategyKeepsTheNameBetweenPrefixAndSuffix() throws Exception {
		UploadContentLocator locator = locator(AbstractGenerateFileNameStrategy.getGenerateStrategy("original", "img", "v2"));
		byte[] content = {1, 2, 3};
		// The folder part "scans" is dropped: prefix "img", base name "photo" and suffix "v2" are
		// joined with "-", then ".jpg" is added.
		String name = locator.upload("scans" + File.separator + "photo.jpg", content);
		assertEquals("img-photo-v2.jpg", name);
		assertTrue(new File(folder.getRoot(), name).isFile());
		// The stored bytes are read back by the returned name alone.
		assertArrayEquals(content, locator.get(name));
	}

	@Test
	public void originalStrategyTakesANameWithoutExtensionInADottedFolder() throws Exception {
		UploadContentLocator locator = locator(AbstractGenerateFileNameStrategy.getGenerateStrategy("original"));
		// The dot in the folder name "scans.2024" is not taken as an extension, and with no prefix
		// or suffix the stored name is just "photo".
		assertEquals("photo", locator.upload("scans.2024" + File.separator + "photo", new byte[] {1}));
	}

	@Test
	public void deleteRemovesTheFileAtOnce() throws Exception {
		UploadContentLocator locator = locator(AbstractGenerateFileNameStrategy.getGenerateStrategy("random"));
		String name = locator.upload("note.txt", new byte[] {1});
		locator.delete(name);
		// The file is checked on disk right after delete.
		assertFalse(new File(folder.getRoot(), name).exists());
	}

	@Test
	public void randomStrategyGivesANewNameWithTheExtension() throws Exception {
		UploadContentLocator locator = locator(AbstractGenerateFileNameStrategy.getGenerateStrategy("random"));
		byte[] content = "note".getBytes("UTF-8");
		String name = locator.upload("note.txt", content);
		// The name is passed as the failure message so an unexpected name is shown; for example
		// "17123abcdef.txt" would match.
		assertTrue(name, name.matches("\\d+[a-z]{6}\\.txt"));
		assertArrayEquals(content, locator.get(name));
		try {
			// Climbing to the parent folder with ".." must raise UploadException rather than read
			// the file.
			locator.get(".." + File.separator + name);
			fail("a name outside the folder was read");
		} catch (UploadException expected) {
			// the locator keeps to its folder
		}
	}
}
