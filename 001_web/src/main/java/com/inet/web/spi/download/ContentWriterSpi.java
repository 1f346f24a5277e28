package com.inet.web.spi.download;

import com.inet.web.exception.WebOsException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Write a given content object to the http response.
 */
public interface ContentWriterSpi {

	/**
	 * Writer the given content to the response.
	 * 
	 * @param request the servlet request object.
	 * @param response the servlet response object.
	 * @param content the content type object.
	 * @throws WebOsException if we can not write the data.
	 */
	void write(HttpServletRequest request, HttpServletResponse response, ContentWriterType content) throws WebOsException;
}
