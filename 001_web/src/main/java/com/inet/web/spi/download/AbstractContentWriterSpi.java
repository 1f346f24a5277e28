package com.inet.web.spi.download;

import com.inet.base.util.Assert;
import com.inet.web.cfg.Environment;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractContentWriterSpi implements ContentWriterSpi {

	private final static Logger LOG = LoggerFactory.getLogger(AbstractContentWriterSpi.class);

	/**
	 * @param response the response to prepare.
	 */
	protected void prepareResponse(HttpServletResponse response) {
		Assert.isNotNull(response, "The response must be not null."); //$NON-NLS-1$
		// write some header
		response.setHeader("Cache-Control", "no-cache"); //$NON-NLS-1$ //$NON-NLS-2$
		response.setHeader("X-Vendor", "Sample Software Ltd."); //$NON-NLS-1$ //$NON-NLS-2$
		response.setHeader("X-Product", "iWebOS"); //$NON-NLS-1$ //$NON-NLS-2$
		response.setHeader("X-Version", Environment.VERSION); //$NON-NLS-1$
	}

	/**
	 * Write the information fot the http response.
	 * 
	 * @param response the http response.
	 * @param size the size of the data.
	 * @param mimeType the mime type of the content.
	 * @param file the file name
	 * @param download if true we switch into download mode.
	 */
	protected void writerResponse(HttpServletResponse response, int size, String mimeType, String file, boolean download) {
		Assert.isNotNull(response, "The response must be not null."); //$NON-NLS-1$
		Assert.hasLength(mimeType, "The MIME type must be not null or empty."); //$NON-NLS-1$
		Assert.hasLength(file, "The file must not be null or empty."); //$NON-NLS-1$

		// A size of 0 fails this check, so empty content cannot pass through here.
		Assert.isTrue(size > 0, "The content length must be greater than zero."); //$NON-NLS-1$

		if (LOG.isDebugEnabled()) {
			LOG.debug("Content type [{}] content length: [{}] file: [{}].", mimeType, Integer.valueOf(size), file); //$NON-NLS-1$ 
		}

		response.setContentType(mimeType);
		// The length is an int, so content above Integer.MAX_VALUE bytes cannot be declared here.
		response.setContentLength(size);

		// check for download mode
		if (download) {
			// An attachment is offered for saving rather than shown inline. The file name is
			// placed between the quotes exactly as given.
			response.setHeader("Content-Disposition", //$NON-NLS-1$
					new StringBuilder("attachment;filename=\"").append(file).append("\"").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}

	}

}
