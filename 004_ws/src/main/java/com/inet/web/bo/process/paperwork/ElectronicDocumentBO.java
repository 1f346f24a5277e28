package com.inet.web.bo.process.paperwork;

import com.inet.base.ejb.exception.EJBException;
import com.inet.base.service.Assert;
import com.inet.web.bf.process.paperwork.ElectronicDocumentBF;
import com.inet.web.bo.exception.WebOSBOException;
import com.inet.wfe.business.paperwork.ElectronicDocumentFacadeRemoteSL;
import com.inet.wfe.data.search.SearchWrapper;
import com.inet.wfe.data.search.paperwork.ElectronicDocumentBean;
import com.inet.wfe.persistence.paperwork.DocumentReference;
import com.inet.wfe.persistence.paperwork.ElectronicDocument;

import org.apache.log4j.Logger;

/**
 * Business object of the electronic documents of the workflow engine. Each call fetches the remote facade from the business facade
 * and turns an EJBException into a WebOSBOException.
 */
public class ElectronicDocumentBO {

	private static final Logger LOG = Logger.getLogger(ElectronicDocumentBO.class);

	private final ElectronicDocumentBF facadeBF;

	/**
	 * facadeBF is required, so a null fails here rather than on the first call.
	 */
	public ElectronicDocumentBO(ElectronicDocumentBF facadeBF) {
		Assert.isNotNull(facadeBF, "the electronic document business facade must not be null.");
		this.facadeBF = facadeBF;
	}

	/**
	 * Loads the electronic document with its references.
	 * 
	 * @param id
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public ElectronicDocument loadEagerDR(long id) throws WebOSBOException {
		try {
			ElectronicDocumentFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.loadEagerDR(id);
		} catch (EJBException e) {
			LOG.error("could not load the electronic document [" + id + "].", e);
			throw new WebOSBOException("could not load the electronic document [" + id + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Saves a new electronic document with its reference.
	 * 
	 * @param document
	 * @param reference
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public ElectronicDocument save(ElectronicDocument document, DocumentReference reference) throws WebOSBOException {
		try {
			ElectronicDocumentFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.save(document, reference);
		} catch (EJBException e) {
			LOG.error("could not save the electronic document.", e);
			throw new WebOSBOException("could not save the electronic document, message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Searches the electronic documents by the bean.
	 * 
	 * @param bean
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public SearchWrapper<ElectronicDocument> advancedSearch(ElectronicDocumentBean bean) throws WebOSBOException {
		try {
			ElectronicDocumentFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.advancedSearch(bean);
		} catch (EJBException e) {
			LOG.error("could not search the electronic documents.", e);
			throw new WebOSBOException("could not search the electronic documents, message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Searches the electronic documents in processing by the bean.
	 * 
	 * @param bean
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public SearchWrapper<ElectronicDocument> advancedSearchProcess(ElectronicDocumentBean bean) throws WebOSBOException {
		try {
			ElectronicDocumentFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.advancedSearchProcess(bean);
		} catch (EJBException e) {
			LOG.error("could not search the electronic documents in processing.", e);
			throw new WebOSBOException("could not search the electronic documents in processing, message: [" + e.getMessage() + "]", e);
		}
	}
}
