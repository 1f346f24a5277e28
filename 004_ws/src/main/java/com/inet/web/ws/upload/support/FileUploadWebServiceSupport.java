/*
 * Serves the ws/file upload endpoints: each uploaded body is read fully into memory and handed to
 * the application's UploadContentLocator, and the string each locator upload returns is wrapped
 * into a JSON reply by getResponse. The multipart path walks request parts with the
 * commons-fileupload streaming iterator and skips form fields, while fileUpload takes one raw body
 * and names it from the current time. The size limit, memory threshold and temp directory default
 * to 50 MB, 10 MB and java.io.tmpdir and can be changed through the setters before requests are
 * handled. Caught failures return the error JSON rather than throwing.
 */
package com.inet.web.ws.upload.support;

import com.inet.web.application.WebApplicationContext;
import com.inet.web.upload.UploadContentLocator;
import com.inet.web.ws.upload.FileUploadWebService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.FileCleanerCleanup;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.fileupload.util.Streams;
import org.apache.commons.io.FileCleaningTracker;
import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"rawtypes", "unchecked"})
@Path("ws/file")
public class FileUploadWebServiceSupport implements FileUploadWebService {
  private static final Logger LOG = Logger.getLogger(FileUploadWebServiceSupport.class);
  /** Default maximum File Size, default 50M*/
  private static final int DEFAULT_MAX_FILE_SIZE = 50 * 1024 * 1024;
  /** Default maximum Memory Size, default 10M*/
  private static final int DEFAULT_MAX_MEMORY_SIZE = 10 * 1024 * 1024;
  /** Default temporary directory*/
  private static final String DEFAULT_TMP_DIR = System.getProperty("java.io.tmpdir");

  // Applied per part through setFileSizeMax; a larger part raises an exception during parsing or
  // reading, which ends in the error reply.
  private int maxFileSize = DEFAULT_MAX_FILE_SIZE;
  // Used as the in-memory threshold of the DiskFileItemFactory built in createUploadFactory.
  private int maxMemorySize = DEFAULT_MAX_MEMORY_SIZE;
  private String tempDir = DEFAULT_TMP_DIR;

  @Override
  @POST
  @Path("upload")
  @Produces(MediaType.TEXT_PLAIN)
  public String upload(@Context HttpServletRequest request) {
    return handleUpload(request);
  }

  /**
   * @param maxFileSize the maxFileSize to set
   */
  public void setMaxFileSize(int maxFileSize) {
    this.maxFileSize = maxFileSize;
  }

  /**
   * @return the maxFileSize
   */
  public int getMaxFileSize() {
    return maxFileSize;
  }

  /**
   * @param maxMemorySize the maxMemorySize to set
   */
  public void setMaxMemorySize(int maxMemorySize) {
    this.maxMemorySize = maxMemorySize;
  }

  /**
   * @return the maxMemorySize
   */
  public int getMaxMemorySize() {
    return maxMemorySize;
  }

  /**
   * @return the tempDir
   */
  public String getTempDir() {
    return tempDir;
  }

  /**
   * @param tempDir the tempDir to set
   */
  public void setTempDir(String tempDir) {
    this.tempDir = tempDir;
  }

  /**
   * Handle upload.
   *
   * @param request
   * @return file information as json string
   */
  protected String handleUpload(HttpServletRequest request) {

    try {
      // A non-multipart request cannot be split into parts, so it gets the error reply straight
      // away.
      if (!ServletFileUpload.isMultipartContent(request)) {
        return getResponse(null);
      }
      DiskFileItemFactory factory = createUploadFactory(request);
      ServletFileUpload upload = new ServletFileUpload(factory);
      upload.setFileSizeMax(getMaxFileSize());
      FileItemIterator items = upload.getItemIterator(request);
      Map<String, String> files = new HashMap<String, String>();
      while (items.hasNext()) {
        FileItemStream item = items.next();
        // Only file parts are stored; plain form fields are skipped and never appear in the reply.
        if (item.isFormField()) {
          continue;
        }
        String key = item.getFieldName();
        InputStream stream = item.openStream();
        ByteArrayOutputStream bufferStream = new ByteArrayOutputStream();
        // The whole part is buffered in memory because the locator takes a byte array.
        Streams.copy(stream, bufferStream, true);

        UploadContentLocator locator =
          WebApplicationContext.getInstance().getApplicationContext().getContentLocator();

        // Without a locator nothing can be stored, and any parts already uploaded in this request
        // are left out of the reply.
        if (locator == null) {
          return getResponse(null);
        }

        // The part's field name is the map key, so two parts with the same field name keep only
        // the later result.
        files.put(key, locator.upload(key, bufferStream.toByteArray()));
      }
      // A multipart request with no file parts leaves the map empty, which getResponse turns into
      // the error reply.
      return getResponse(files);
    } catch (FileUploadException e) {
      LOG.warn("Could not upload the file, pleas see log for more details...", e);
    } catch (IOException e) {
      LOG.warn("Could not upload the file, please see log for more details ...", e);
    }
    return getResponse(null);
  }

  @Override
  @POST
  @Path("file-upload/{ext}")
  @Produces(MediaType.TEXT_PLAIN)
  public String fileUpload(InputStream file, @PathParam("ext") String fileExtension) {
    try {
      // An empty extension falls back to "dat", so the key still ends in an extension.
      if (fileExtension.isEmpty()) {
        fileExtension = "dat";
      }
      // The key is the current epoch milliseconds plus the extension, e.g. ext "pdf" gives
      // "<millis>.pdf".
      String key = String.valueOf(new Date().getTime()) + "." + fileExtension;
      ByteArrayOutputStream bufferStream = new ByteArrayOutputStream();
      Streams.copy(file, bufferStream, true);

      UploadContentLocator locator =
        WebApplicationContext.getInstance().getApplicationContext().getContentLocator();

      if (locator == null) {
        return getResponse(null);
      }

      return getResponse(Collections.singletonMap(key, locator.upload(key, bufferStream.toByteArray())));

    } catch (Exception e) {
      // The broad catch also covers a null extension or a failing locator, logging and returning
      // the error reply.
      LOG.warn("Could not upload the file, pleas see log for more details...", e);
    }

    return getResponse(null);
  }

  /**
   * Get response of request upload.
   *
   * @param files
   * @return response
   */
  protected String getResponse(Map<String, String> files) {
    JSONObject obj = new JSONObject();
    // Null or empty input produces {"error":"upload failed."}.
    if (files == null || files.isEmpty()) {
      try {
        obj.put("error", "upload failed.");
        return obj.toString();
      } catch (JSONException e) {
        // Ignore
      }
    }
    JSONArray array = new JSONArray();
    try {
      if (!files.isEmpty()) {
        for (String key : files.keySet()) {
          JSONObject file = new JSONObject();
          file.accumulate("name", key);
          file.accumulate("value", files.get(key));
          array.put(file);
        }

      }
      // The array is stored as its string text, not as a nested array: {"a":"k1"} becomes
      // {"success":"[{\"name\":\"a\",\"value\":\"k1\"}]"}, which is why the client parses it
      // twice.
      obj.put("success", array.toString());
    } catch (JSONException e) {
      LOG.warn("Unable to create json data.");
    }
    return obj.toString();
  }

  /**
   * Creates and returns a new {@link DiskFileItemFactory} instance to used by the {@link ServletFileUpload}.
   *
   * @param request
   * @return
   */
  protected DiskFileItemFactory createUploadFactory(HttpServletRequest request) {
    // The tracker is read from the servlet context; when none is set the factory keeps its default
    // cleanup behaviour.
    FileCleaningTracker tracker = FileCleanerCleanup.getFileCleaningTracker(request.getSession().getServletContext());
    DiskFileItemFactory factory = new DiskFileItemFactory(getMaxMemorySize(), new File(getTempDir()));
    if (tracker != null) {
      factory.setFileCleaningTracker(tracker);
    }
    return factory;
  }
}
