package com.inet.web.example.download;

import com.inet.web.application.WebApplicationContext;
import com.inet.web.exception.WebOsException;
import com.inet.web.spi.download.AbstractContentWriterSpi;
import com.inet.web.spi.download.ContentWriterType;
import com.inet.web.upload.UploadContentLocator;
import com.inet.web.upload.UploadException;

import java.io.IOException;
import java.net.URLConnection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Example content writer (Spring bean "uploadedContentWriter", key "uploaded" of the download
 * servlet): writes the content that the upload servlet stored, read back from the same content
 * locator of the WebOS context, by its stored name in the request parameter "file".
 * {@link ContentWriterType#DOWNLOAD} offers it as an attachment, {@link ContentWriterType#ORIGINAL}
 * shows it inline.
 */
public class UploadedContentWriter extends AbstractContentWriterSpi {

	/**
	 * The request parameter holding the stored name of the content.
	 */
	public static final String FILE_PARAM = "file";

	/**
	 * @see com.inet.web.spi.download.ContentWriterSpi#write(HttpServletRequest, HttpServletResponse, ContentWriterType)
	 */
	public void write(HttpServletRequest request, HttpServletResponse response, ContentWriterType content) throws WebOsException {
		String file = request.getParameter(FILE_PARAM);
		UploadContentLocator locator = WebApplicationContext.getInstance().getApplicationContext().getContentLocator();
		try {
			byte[] data = locator.get(file);
			String mimeType = URLConnection.guessContentTypeFromName(file);
			prepareResponse(response);
			writerResponse(response, data.length, mimeType == null ? "application/octet-stream" : mimeType, file,
					content == ContentWriterType.DOWNLOAD);
			response.getOutputStream().write(data);
		} catch (UploadException ex) {
			throw new WebOsException("could not read the content [" + file + "]", ex);
		} catch (IOException ex) {
			throw new WebOsException("could not write the content [" + file + "]", ex);
		}
	}
}
