package com.inet.web.ws.timer.paperwork;

import com.inet.base.service.Assert;
import com.inet.base.service.IOService;
import com.inet.web.common.upload.AbstractGenerateFileNameStrategy;
import com.inet.web.common.upload.RandomGenerateFileNameStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Locates the files of the exchange electronic document queue in a base directory.
 */
public class FileQueueLocator {

    /** Define locator of content. */
    private String locator;

    /** Define a strategy generate the name of file. */
    private final AbstractGenerateFileNameStrategy generateFileNameStrategy;

    /**
     * Parameter default base system temp directory.
     */
    public FileQueueLocator() {
        this(System.getProperty("java.io.tmpdir"), new RandomGenerateFileNameStrategy());
    }//FileQueueLocator()

    /**
     * Parameter specify base directory.
     */
    public FileQueueLocator(String locator, AbstractGenerateFileNameStrategy generateFileNameStrategy) {
        Assert.hasLength(locator, "The file locator must be not null or empty.}");
        Assert.isNotNull(generateFileNameStrategy, "The file name generator must not be null.");

        this.locator = locator;
        this.generateFileNameStrategy = generateFileNameStrategy;
    }//FileQueueLocator()


    /**
     * Delete the file of key.
     * @param key The key of cache content.
     * @exception Exception when could not delete the file from key.
     */
    public void delete(String key) throws Exception{

        Assert.hasLength(key, "The file name must not be null or empty.");

        try {
            File f;
            if(key.startsWith(locator)) {
                f = new File(key);
            } else {
                f = new File(locator, key);
            }//end if

            f.delete();
        } catch (Exception e) {
            throw new Exception("Could not delete file with name {" + key + "}.", e);
        }//end try
    }//delete(String)

    /**
     * Get the file from key.
     * @param key The key of cache content.
     * @return The input stream content from file.
     * @exception Exception when could not get file with key.
     */
    public InputStream get(String key) throws Exception {

        Assert.hasLength(key, "The file name must not be null or empty.");

        try {
            File f;
            if(key.startsWith(locator)) {
                f = new File(key);
            } else {
                f = new File(locator, key);
            }//end if

            return new FileInputStream(f);
        } catch (Exception e) {
            throw new Exception("Could not create the file input stream.", e);
        }//end try
    }//get(String)

    /**
     * Get the absolute path of file.
     * @param fileName The file name of cache content.
     * @return The absolute path of file name.
     */
    public String getAbsolutePath(String fileName) {
        Assert.hasLength(fileName, "The file name must not be null or empty.");

        File f;
        if(fileName.startsWith(locator)) {
            f = new File(fileName);
        } else {
            f = new File(locator, fileName);
        }//end if

        return f.getAbsolutePath();
    }//getAbsolutePath(String)

    /**
     * Do get file object with key from cache.
     * @param fileName The file name of cache content.
     * @return The file object with file name key.
     */
    public File getFile(String fileName) {
        Assert.hasLength(fileName, "The file name must not be null or empty.");

        File f;
        if(fileName.startsWith(locator)) {
            f = new File(fileName);
        } else {
            f = new File(locator, fileName);
        }//end if

        return f;
    }//getFile(String)

    /**
     * Save the input stream to file and return file name.
     * @param fileName The file name input.
     * @param content The input stream to save.
     * @throws Exception
     */
    public String save(String fileName, InputStream content) throws Exception {
        Assert.hasLength(fileName, "The file name must not be null or empty.");
        Assert.isNotNull(content, "The file content must not be null.");

        try {
            // Generate the name of file.
            fileName = generateFileNameStrategy.generate(fileName);
            File f = new File(locator, fileName);

            // Write content to file.
            OutputStream outp = new FileOutputStream(f);
            try {
                IOService.pushBytes(content, outp);
            } finally {
                outp.close();
            }//end try

            return fileName;
        } catch (Exception e) {
            throw new Exception("Could not write content to file.", e);
        }//end try
    }//save(String, InputStream)

    /**
     * Generate file with file name.
     * @param fileName The file name input.
     * @throws Exception
     */
    public File generateFile(String fileName) throws Exception {
        Assert.hasLength(fileName, "The file name must not be null or empty.");

        try {
            // Generate the name of file.
            fileName = generateFileNameStrategy.generate(fileName);
            return new File(locator, fileName);
        } catch (Exception e) {
            throw new Exception("Could not write content to file.", e);
        }//end try
    }//generateFile(String)
}//end FileQueueLocator.java
