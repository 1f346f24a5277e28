package com.inet.web.bo.process.paperwork;

import com.inet.base.ejb.exception.EJBException;
import com.inet.base.service.Assert;
import com.inet.web.bf.process.paperwork.DocumentReferenceBF;
import com.inet.web.bo.exception.WebOSBOException;
import com.inet.wfe.business.paperwork.DocumentReferenceFacadeRemoteSL;
import com.inet.wfe.persistence.paperwork.DocumentReference;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Business object of the document references of the workflow engine. Each call fetches the remote facade from the business facade
 * and turns an EJBException into a WebOSBOException.
 */
public class DocumentReferenceBO {

	private static final Logger LOG = Logger.getLogger(DocumentReferenceBO.class);

	private final DocumentReferenceBF facadeBF;

	/**
	 * facadeBF is required, so a null fails here rather than on the first call.
	 */
	public DocumentReferenceBO(DocumentReferenceBF facadeBF) {
		Assert.isNotNull(facadeBF, "the document reference business facade must not be null.");
		this.facadeBF = facadeBF;
	}

	/**
	 * Saves a new document reference with its content.
	 * 
	 * @param reference
	 * @param content
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public DocumentReference addNewRef(DocumentReference reference, byte[] content) throws WebOSBOException {
		try {
			DocumentReferenceFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.addNewRef(reference, content);
		} catch (EJBException e) {
			LOG.error("could not add the document reference.", e);
			throw new WebOSBOException("could not add the document reference, message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Finds the references of the electronic document.
	 * 
	 * @param edId
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public List<DocumentReference> findDocRefByEDId(long edId) throws WebOSBOException {
		try {
			DocumentReferenceFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.findDocRefByEDId(edId);
		} catch (EJBException e) {
			LOG.error("could not find the references of the electronic document [" + edId + "].", e);
			throw new WebOSBOException("could not find the references of the electronic document [" + edId + "], message: [" + e.getMessage() + "]", e);
		}
	}
}
