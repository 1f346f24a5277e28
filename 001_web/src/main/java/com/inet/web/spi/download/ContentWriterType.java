package com.inet.web.spi.download;

/**
 * How a content writer gives the content to the client.
 */
public enum ContentWriterType {
	/**
	 * the content is shown in its original form (inline).
	 */
	ORIGINAL,
	/**
	 * the content is offered as an attachment to save.
	 */
	DOWNLOAD
}
