/*
 * Accepts multipart HTTP uploads, hands each file part to the application's upload content locator
 * and answers with JSON listing the original names and the names the locator returned. init reads
 * the size limits, temp directory and debug flag once from servlet init parameters into fields
 * that every request then uses. doGet and doPost both run handleUpload, which parses the request
 * with commons-fileupload; prepareResponse then sets headers before the JSON is written. Upload
 * failures arrive as WebOsException and become HTTP 413 for an oversized file, or 500 otherwise.
 */
package com.inet.web.common.upload.servlet;

import com.inet.base.logging.INetLogger;
import com.inet.base.service.IOService;
import com.inet.base.service.StringService;
import com.inet.web.application.WebApplicationContext;
import com.inet.web.exception.WebOsException;
import com.inet.web.upload.UploadContentLocator;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.FileCleanerCleanup;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.FileCleaningTracker;

/**
 * 
 * Upload file servlet.
 *
 */
public class WebOSFileUploadServlet extends HttpServlet {
	
	private static final INetLogger logger = INetLogger.getLogger(WebOSFileUploadServlet.class);

	private static final long serialVersionUID = 2230553627715481445L;
	
	/**
	 * The per-file limit in bytes, used when the init parameter is absent or cannot be parsed.
	 */
	private static final int DEFAULT_MAX_FILE_SIZE = 10485760; //10Mb.
	
	/**
	 * The size in bytes above which a parsed part is kept in a file in the temp directory rather
	 * than in memory.
	 */
	private static final int DEFAULT_MAX_MEMORY_SIZE = 1048576; //1Mb.
	
	/**
	 * The values of both size parameters are read as kilobytes; see init.
	 */
	private static final String MAX_FILE_SIZE_PARAM = "max-file-size";
	
	private static final String MAX_MEMORY_SIZE_PARAM = "max-memory-size";
	
	private static final String TEMP_DIR_PARAM = "temp-dir";
	
	private static final String DEBUG_PARAM = "debug";
	
	private int maxFileSize = DEFAULT_MAX_FILE_SIZE;
	
	private int maxMemorySize = DEFAULT_MAX_MEMORY_SIZE;
	
	private String tempDir = IOService.TMP_DIR;
	
	/**
	 * When true, init writes the resolved settings to the servlet log.
	 */
	private boolean debug = false;

	/**
	 * @see javax.servlet.GenericServlet#init()
	 */
	@Override
	public void init() throws ServletException {
		super.init();
		
		String debugString = this.getInitParameter(DEBUG_PARAM);
		if (StringService.hasLength(debugString)){
			try{
				// Boolean.valueOf yields true only for "true" in any letter case, and any other
				// text gives false.
				this.debug = Boolean.valueOf(debugString);
			} catch (Exception e) {
				this.debug = false;	
			}
		}
		
		String maxFileSizeString = this.getInitParameter(MAX_FILE_SIZE_PARAM);
		if (StringService.hasLength(maxFileSizeString)) {
			try {
				// For example, max-file-size 2048 gives 2048 * 1024 = 2097152 bytes. A non-numeric
				// value falls back to the default.
				this.maxFileSize = Integer.parseInt(maxFileSizeString) * 1024;
			} catch (Exception e) {
				this.maxFileSize = DEFAULT_MAX_FILE_SIZE;
			}
		}
		if (debug) {
			log("max file size = [ " + this.maxFileSize + " ]");
		}
		
		String maxMemorySizeString = this.getInitParameter(MAX_MEMORY_SIZE_PARAM);
		if (StringService.hasLength(maxMemorySizeString)) {
			try {
				// The same kilobyte conversion applies here; for example, 512 becomes 524288
				// bytes.
				this.maxMemorySize = Integer.parseInt(maxMemorySizeString) * 1024;
			} catch (Exception e) {
				this.maxMemorySize = DEFAULT_MAX_MEMORY_SIZE;
			}
		}
		if (debug) {
			log("max memory size = [ " + this.maxMemorySize + " ]");
		}
		
		String tempDirString = this.getInitParameter(TEMP_DIR_PARAM);
		if (StringService.hasLength(tempDirString)) {
			// Trimmed so surrounding whitespace in the parameter value does not become part of the
			// directory path.
			this.tempDir = tempDirString.trim();
		}
		if (debug) {
			log("temporary directory = [ " + tempDir + " ]");
		}
	}
	
	/**
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException {
		try {
			// handleUpload finishes before anything is written, so a failure can still be reported
			// through sendError.
			String responseStr = this.handleUpload(req, resp);
			// set the response.
			this.prepareResponse(req, resp);
			PrintWriter writer = resp.getWriter();
			writer.write(responseStr);
			writer.close();
		} catch (WebOsException w) {
			// The failure is logged here, and the client gets only a generic message.
			logger.error("upload error: " + w.getMessage(), w);
			// only a file over the size limit is too large; any other failure is the server's
			resp.sendError((w.getCause() instanceof FileUploadBase.FileSizeLimitExceededException)
					? HttpServletResponse.SC_REQUEST_ENTITY_TOO_LARGE : HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
					"could not upload file to server.");
		} catch (IOException e) {
			// Reached when the writer cannot be obtained or written to.
			logger.error("could not render the response: " + e.getMessage(), e);
			resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "could not render the response.");
		}
	}
	
	/**
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
		throws ServletException, IOException {
		// POST is handled exactly like GET.
		this.doGet(req, resp);
	}
		
	protected String handleUpload(HttpServletRequest req, HttpServletResponse resp)
			throws WebOsException {
		if (logger.isDebugEnabled()) {
			logger.debug("uploading file .... ");
		}
		try {
			boolean isMultipart = ServletFileUpload.isMultipartContent(req);
			if (!isMultipart) {
				// A non-multipart request gets success false and an empty file list, and its body
				// is never parsed.
				return this.getResponse(false, null);
			}
			// The next two lines set the same threshold and directory that createUploadFactory
			// already passed to the factory constructor.
			DiskFileItemFactory factory = this.createUploadFactory(req);
			factory.setSizeThreshold(maxMemorySize);
			factory.setRepository(new File(tempDir));
			ServletFileUpload upload = new ServletFileUpload(factory);
			// The limit applies to each file part separately. A larger part makes parseRequest
			// throw FileSizeLimitExceededException, which doGet maps to 413.
			upload.setFileSizeMax(maxFileSize);
			//parse request.
			List<FileItem> files = upload.parseRequest(req);
			//prepare the response.
			Iterator<FileItem> iterator = files.iterator();
			JSONArray json = new JSONArray();
			while (iterator.hasNext()) {
				FileItem fileItem = iterator.next();
				// Plain form fields are skipped, so only file parts appear in the reply.
				if (!fileItem.isFormField()) {
					String fileName = fileItem.getName();
					if (logger.isDebugEnabled()) {
						logger.debug("uploading file = [ " + fileName + " ] size = ["
								+ fileItem.getSize() + "]");
					}
					//upload file to the target container.
					UploadContentLocator contentLocator = WebApplicationContext.getInstance().getApplicationContext().getContentLocator();
					// The locator is looked up for each file part. A missing one raises a
					// WebOsException that the generic catches below wrap once more, so doGet
					// reports it as 500.
					if (contentLocator == null) {
						throw new WebOsException("could not get upload content locator").setData(348, "com/inet/web/common/upload/servlet/WebOSFileUploadServlet.java");
					}
					if (logger.isDebugEnabled()) {
						logger.debug("upload content locator class: [" + contentLocator.getClass().getCanonicalName() + "]");
					}
					// fileItem.get returns the whole part as a byte array, so a part kept on disk
					// is read back into memory here.
					String nodeName = contentLocator.upload(fileName, fileItem.get());
					if (logger.isDebugEnabled()) {
						logger.debug("content locator name: [" + nodeName + "]");
					}
					// One JSON entry is added per file part, in the order the parts were parsed.
					json.add(this.getJson(fileName, nodeName));
				}
			}
			if (logger.isDebugEnabled()) {
				logger.debug("uploading completed...");
			}
			return this.getResponse(true, json);
		} catch (FileUploadBase.FileSizeLimitExceededException f) {
			// This catch must come before the FileUploadException one because the size exception
			// is its subtype. It is kept as the cause so doGet can detect it.
			logger.error("FileSizeLimitExceededException: " + f.getMessage(), f);
			throw new WebOsException("FileSizeLimitExceededException: ["
					+ f.getMessage() + "]", f).setData(284, "com/inet/web/common/upload/servlet/WebOSFileUploadServlet.java");
		} catch (FileUploadException fe) {
			logger.error("FileUploadException: " + fe.getMessage(), fe);
			throw new WebOsException("FileUploadException: ["
					+ fe.getMessage() + "]", fe).setData(290, "com/inet/web/common/upload/servlet/WebOSFileUploadServlet.java");
		} catch (RuntimeException r) {
			// Runtime failures such as a locator error are wrapped the same way and end as HTTP
			// 500.
			logger.error("RuntimeException: " + r.getMessage(), r);
			throw new WebOsException("RuntimeException: ["
					+ r.getMessage() + "]", r).setData(296, "com/inet/web/common/upload/servlet/WebOSFileUploadServlet.java");
		} catch (Exception e) {
			logger.error("Exception: " + e.getMessage(), e);
			throw new WebOsException("Exception: ["
					+ e.getMessage() + "]", e).setData(302, "com/inet/web/common/upload/servlet/WebOSFileUploadServlet.java");
		}
	}
	
	/**
	 * Builds, for example, {"success":true,"files":[{"original":"a.txt","file":"x"}]}. A null
	 * array becomes an empty one, so the "files" key is always present.
	 */
	protected String getResponse(boolean result, JSONArray json) {
		JSONObject response = new JSONObject();
		response.accumulate("success", result).accumulate("files", (json == null) ? new JSONArray() : json);
		return response.toString();
	}
	
	protected DiskFileItemFactory createUploadFactory(HttpServletRequest req) {
		// getSession creates a session when none exists. A tracker is returned only when the
		// FileCleanerCleanup listener is registered, and it removes the temporary files of parsed
		// items once those items are garbage collected.
		FileCleaningTracker fileCleaningTracker = FileCleanerCleanup.getFileCleaningTracker(req
				.getSession().getServletContext());
		DiskFileItemFactory factory = new DiskFileItemFactory(maxMemorySize, new File(tempDir));
		if (fileCleaningTracker != null) {
			factory.setFileCleaningTracker(fileCleaningTracker);
		}
		return factory;
	}
	
	protected JSONObject getJson(String originalName, String nodeName) {
		JSONObject json = new JSONObject();
		// A missing name becomes an empty string, so both keys are always present in each entry.
		json.accumulate("original", (StringService.hasLength(originalName)) ? originalName : "")
			.accumulate("file", (nodeName != null) ? nodeName : "");
		return json;
	}
	
	protected void prepareResponse(HttpServletRequest req, HttpServletResponse resp) {
		// The JSON body is sent as text/plain, and the X-DataType header below names its format.
		resp.setContentType("text/plain; charset=UTF-8");
		// Clients are told not to cache the reply, since every upload produces a different answer.
		resp.setHeader("Cache-Control", "no-cache");
		resp.setHeader("X-Vendor", "Acme Software");
		resp.setHeader("X-Product", "iWebOS");
		resp.setHeader("X-Version", "2.0.1");
		resp.setHeader("X-DataType", "JSON");
	}
}
