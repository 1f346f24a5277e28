/*
 * Implements the upload content locator contract on top of the distributed upload BO, so content
 * is handed to the remote grid facade and not kept locally. Each method checks its argument and
 * passes it to the BO. Any EJBException is logged and rethrown as an UploadException carrying the
 * original cause and message. The name that upload returns is the node name that get and delete
 * expect.
 */
package com.inet.web.common.upload.impl;

import com.inet.base.ejb.exception.EJBException;
import com.inet.base.logging.INetLogger;
import com.inet.base.service.Assert;
import com.inet.web.common.upload.bo.DistributedUploadFacadeBO;
import com.inet.web.upload.UploadContentLocator;
import com.inet.web.upload.UploadException;

public class DistributedUploadContentLocator implements UploadContentLocator {

	private static final INetLogger logger = INetLogger
			.getLogger(DistributedUploadContentLocator.class);
	
	private final DistributedUploadFacadeBO uploadFacadeBO;
	
	/**
	 * Rejecting a null BO here lets every method call it without checking.
	 */
	public DistributedUploadContentLocator(DistributedUploadFacadeBO uploadFacadeBO) {
		Assert.isNotNull(uploadFacadeBO,
				"the distributed upload facade business object must be not null. {ASSERTION [line=47, file=com/inet/web/common/upload/impl/DistributedUploadContentLocator.java}]}");
		this.uploadFacadeBO = uploadFacadeBO;
	}
	
	public void delete(String contentLocatorName) throws UploadException {
		// Null or empty names are refused before any remote call is made.
		Assert.hasLength(contentLocatorName,
				"The content locator name must not be null or empty. {ASSERTION [line=57, file=com/inet/web/common/upload/impl/DistributedUploadContentLocator.java]}");
		try {
			this.uploadFacadeBO.delete(contentLocatorName);
		} catch (EJBException e) {
			logger.error("could not delete upload content from node: [" + contentLocatorName + "]", e);
			throw new UploadException("could not delete upload content from node: [" + contentLocatorName + "], message: [" + e.getMessage() + "]", e).setData(67, "com/inet/web/common/upload/impl/DistributedUploadContentLocator.java");
		}
	}

	public byte[] get(String contentLocatorName) throws UploadException {
		// The same name check as delete, so an empty name never reaches the BO.
		Assert.hasLength(contentLocatorName,
				"The content locator name must not be null or empty. {ASSERTION [line=76, file=com/inet/web/common/upload/impl/DistributedUploadContentLocator.java}");
		try {
			return this.uploadFacadeBO.get(contentLocatorName);
		} catch (EJBException e) {
			logger.error("could not get upload content from node: [" + contentLocatorName + "]", e);
			throw new UploadException("could not get upload content from node: [" + contentLocatorName + "], message: [" + e.getMessage() + "]", e).setData(84, "com/inet/web/common/upload/impl/DistributedUploadContentLocator.java");
		}
	}

	/**
	 * @see UploadContentLocator#upload(java.lang.String, byte[])
	 */
	@Override
	public String upload(String contentLocatorName, byte[] content) throws UploadException {
		// Only the content is checked; the name parameter may be null because it is never passed
		// on.
		Assert.isNotNull(content,	
				"The upload content must be not null. {ASSERTION [line=93, file=com/inet/web/common/upload/impl/DistributedUploadContentLocator.java]}");
		try {
			// The caller's name is not forwarded. The node name returned by the remote side
			// becomes the key for later get and delete calls.
			return this.uploadFacadeBO.upload(content);
		} catch (EJBException e) {
			logger.error("could not upload content to content locator node.", e);
			throw new UploadException("could not upload content to content locator node, message: [" + e.getMessage() + "]", e).setData(102, "com/inet/web/common/upload/impl/DistributedUploadContentLocator.java");
		}
	}

}
