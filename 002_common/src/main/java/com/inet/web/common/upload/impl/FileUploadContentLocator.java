/*
 * Stores uploaded content as files under one base directory and reads or deletes them again by
 * name. Upload asks the name strategy for a file name, writes the bytes under the base directory
 * and returns that name. Get and delete pass the name through resolveFile, which maps it to a file
 * and refuses any path whose canonical form is not inside the base directory. Every failure,
 * including that refusal, is logged and rethrown as an UploadException.
 */
package com.inet.web.common.upload.impl;

import com.inet.base.logging.INetLogger;
import com.inet.base.service.Assert;
import com.inet.base.service.IOService;
import com.inet.web.common.upload.AbstractGenerateFileNameStrategy;
import com.inet.web.common.upload.RandomGenerateFileNameStrategy;
import com.inet.web.upload.UploadContentLocator;
import com.inet.web.upload.UploadException;

import java.io.File;
import java.io.IOException;

public class FileUploadContentLocator implements UploadContentLocator {
	
	private static final INetLogger logger = INetLogger.getLogger(FileUploadContentLocator.class);
	
	/**
	 * Base directory path exactly as given, set only in the constructor and compared as a plain
	 * string prefix in resolveFile.
	 */
	private String locator;
	
	private final AbstractGenerateFileNameStrategy generateFileNameStrategy;

	public FileUploadContentLocator() {
		// The default setup uses the IOService temporary directory with the
		// RandomGenerateFileNameStrategy.
		this(IOService.TMP_DIR, new RandomGenerateFileNameStrategy());
	}
	
	public FileUploadContentLocator(String path, AbstractGenerateFileNameStrategy generateFileNameStrategy) {
		Assert.hasLength(path,
				"The file locator must be not null or empty. {ASSERTION [line=70, file=com/inet/web/common/upload/FileUploadContentLocator.java]}");
		Assert.isNotNull(generateFileNameStrategy, "The file name generator must not be null. {ASSERTION [line=71, file=com/inet/web/common/upload/FileUploadContentLocator.java]}");
		this.locator = path;
		this.generateFileNameStrategy = generateFileNameStrategy;
		if (logger.isDebugEnabled()) {
			logger.debug("the upload file locator: [" + path + "].");
		}
		if (logger.isDebugEnabled()) {
			logger.debug("the file name generator: [" + generateFileNameStrategy.getClass().getCanonicalName() + "].");
		}
	}

	public void delete(String fileName) throws UploadException {
		Assert.hasLength(fileName, "The file name must not be null or empty. {ASSERTION [line=86, file=com/inet/web/common/upload/impl/FileUploadContentLocator.java]}");
		try {
			// Resolving first means a name outside the base directory raises a SecurityException,
			// handled below, before any file is touched.
			File file = this.resolveFile(fileName);
		    if (logger.isDebugEnabled()) {
		    	logger.debug("delete file: [" + file.getName() + "]");
		    }
		    file.delete();
		} catch (SecurityException s) {
			// SecurityException is caught before the generic Exception, so the refusal from
			// resolveFile keeps its own log text.
			logger.error("could not delete file with name: [" + fileName + "].", s);
			throw new UploadException("could not delete file with name: [" + fileName + "], message: [" + s.getMessage() + "]", s).setData(99, "com/inet/web/common/upload/impl/FileUploadContentLocator.java");
		} catch (Exception e) {
			// Also covers the IOException that canonicalizing the path in resolveFile may throw.
			logger.error("could not delete file with name: [" + fileName + "].", e);
			throw new UploadException("could not delet file with name: [" + fileName + "], message: [" + e.getMessage() + "]", e).setData(104, "com/inet/web/common/upload/impl/FileUploadContentLocator.java");
		}
	}

	public byte[] get(String nodeName) throws UploadException {
		Assert.hasLength(nodeName, "The file name must not be null or empty. {ASSERTION [line=114, file=com/inet/web/common/upload/impl/FileUploadContentLocator.java]}");
		try {
			File file = this.resolveFile(nodeName);
		    if (logger.isDebugEnabled()) {
		    	logger.debug("get file content: [" + file.getName() + "]");
		    }
		    // Reads the whole file into a byte array, so memory use grows with file size.
		    return IOService.readToBytes(file);
		} catch (SecurityException s) {
			logger.error("could not get file content with name: [" + nodeName + "].", s);
			throw new UploadException("could not get file content with name: [" + nodeName + "], message: [" + s.getMessage() + "]", s).setData(127, "com/inet/web/common/upload/impl/FileUploadContentLocator.java");
		} catch (Exception e) {
			logger.error("could not get file content: [" + nodeName + "].", e);
			throw new UploadException("could not get file content: [" + nodeName + "], message: [" + e.getMessage() + "]", e).setData(132, "com/inet/web/common/upload/impl/FileUploadContentLocator.java");
		}
	}

	/**
	 * @see UploadContentLocator#upload(java.lang.String, byte[])
	 */
	@Override
	public String upload(String fileName, byte[] content) throws UploadException {
		Assert.isNotNull(content, "The file content must not be null. {ASSERTION [line=142, file=com/inet/web/common/upload/impl/FileUploadContentLocator.java]}");
		try {
			// The strategy receives the client file name, which may be null. Its result is both
			// the stored file name and the return value.
			String actualFileName = generateFileNameStrategy.generate(fileName);
			// The file is written directly under the base directory using the generated name.
			IOService.writeFile(new File(this.locator, actualFileName).getAbsolutePath(), content);
			return actualFileName;
		} catch (Exception e) {
			logger.error("could not write content to file.", e);
			throw new UploadException("could not write content to file, message: [" + e.getMessage() + "]", e).setData(156, "com/inet/web/common/upload/impl/FileUploadContentLocator.java");
		}
	}

	/**
	 * A name that already starts with the base path string is used as a full path, and any other
	 * name is resolved relative to the base. Both paths are then canonicalized, which resolves
	 * ".." and links. With base /tmp/up, "a.bin" gives /tmp/up/a.bin and passes, while "../x"
	 * gives /tmp/x and fails.
	 */
	private File resolveFile(String name) throws IOException {
		File file = (name.startsWith(this.locator)) ?
				new File(name) : new File(this.locator, name);
		String basePath = new File(this.locator).getCanonicalPath();
		// Adding the separator stops a sibling that shares the prefix from passing. For example,
		// /tmp/up2/a starts with /tmp/up but not with /tmp/up/. The base directory itself fails
		// too. A base already ending in a separator is kept as it is.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!file.getCanonicalPath().startsWith(prefix)) {
			throw new SecurityException("the file is outside of the locator directory: [" + name + "]");
		}
		return file;
	}
}
