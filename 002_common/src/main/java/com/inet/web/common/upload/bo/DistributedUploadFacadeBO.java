/*
 * Wraps the remote grid facade to store, read and remove uploaded byte content, where each stored
 * item is known by the node name returned when it is stored. Each method first checks its
 * argument. It then fetches the facade from the supplied BF and forwards to one of the facade's
 * overloaded upload methods. A failing EJBException is logged and turned into a new EJBException
 * that keeps the original as cause and repeats its message.
 */
package com.inet.web.common.upload.bo;

import com.inet.base.ejb.exception.EJBException;
import com.inet.base.logging.INetLogger;
import com.inet.base.service.Assert;
import com.inet.grid.business.GridFacadeRemoteSL;
import com.inet.web.common.upload.bf.DistributedUploadFacadeBF;

public class DistributedUploadFacadeBO {
	
	private static final INetLogger logger = INetLogger
			.getLogger(DistributedUploadFacadeBO.class);
	
	private DistributedUploadFacadeBF facadeBF;
	
	/**
	 * A null BF is rejected here because every method below dereferences it without a further
	 * check.
	 */
	public DistributedUploadFacadeBO(DistributedUploadFacadeBF facadeBF) {
		Assert.isNotNull(facadeBF,
				"the distributed business must not be null. {ASSERTION [line=53, file=com/inet/web/common/upload/bo/DistributeUploadFacadeBO.java]}.");
		this.facadeBF = facadeBF;
	}
	
	/**
	 * upload the content and get the node name distributed on the node.
	 * 
	 * @param content
	 * @return
	 * @throws EJBException
	 */
	public String upload(byte[] content) throws EJBException {
		Assert.isNotNull(content,
				"the upload content must not be null. {ASSERTION [line=67, file=com/inet/web/common/upload/bo/DistributeUploadFacadeBO.java]}");
		try {
			// The facade is obtained again on each call, so nothing from an earlier call is reused
			// here.
			GridFacadeRemoteSL facade = this.facadeBF.getFacade();
			
			// The byte array overload takes the content, and its String result is handed back as
			// the node name that get and delete accept later.
			return facade.upload(content);
		} catch (EJBException e) {
			logger.error("could not upload the content to distributed node.", e);
			throw new EJBException("could not upload content to distributed node, message: ["
					+ e.getMessage() + "]", e).setData(76, "com/inet/web/common/upload/bo/DistributeUploadFacadeBO.java");
		}
	}

	/**
	 * get the upload content from the node distributed with name node name.
	 * 
	 * @param nodeName
	 * @return
	 * @throws EJBException
	 */
	public byte[] get(String nodeName) throws EJBException {
		Assert.hasLength(nodeName,
				"the content node name must be not null or empty. {ASSERTION [line=90, file=com/inet/web/common/upload/bo/DistributeUploadFacadeBO.java]}");
		try {
			GridFacadeRemoteSL facade = this.facadeBF.getFacade();
			// Reading uses the two-argument overload with a false flag, whose result is returned
			// as the stored bytes.
			return facade.upload(nodeName, false);
		} catch (EJBException e) {
			logger.error("could not get the upload content from the node name: [" + nodeName + "].", e);
			throw new EJBException("could not get the upload content from the node name: [" + nodeName + "], message: [" + e.getMessage() + "]", e).setData(99, "com/inet/web/common/upload/bo/DistributeUploadFacadeBO.java");
		}	
	}

	/**
	 * delete the upload content for the provided node name.
	 * 
	 * @param nodeName
	 * @throws EJBException
	 */
	public void delete(String nodeName) throws EJBException {
		Assert.hasLength(nodeName,
				"the node name must be not null or empty. {ASSERTION [line=112, file=com/inet/web/common/upload/bo/DistributeUploadFacadeBO.java]}");
		try {
			GridFacadeRemoteSL facade = this.facadeBF.getFacade();
			// Deleting uses the one-argument String overload, and any result it has is discarded.
			facade.upload(nodeName);
		} catch (EJBException e) {
			logger.error("could not delete upload content from the node name: [" + nodeName + "].", e);
			throw new EJBException("could not delete upload content from the node name: [" + nodeName + "], message: [" + e.getMessage() + "]", e).setData(121, "com/inet/web/common/upload/bo/DistributedUploadFacadeBO.java");
		}
	}
}
