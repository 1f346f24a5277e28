package com.inet.web.bo.document;

import com.inet.base.ejb.exception.EJBException;
import com.inet.base.service.Assert;
import com.inet.grid.business.GridFacadeRemoteSL;
import com.inet.grid.data.ContentDTO;
import com.inet.web.bf.document.DocumentContentBF;
import com.inet.web.bo.exception.WebOSBOException;

import org.apache.log4j.Logger;

/**
 * Business object of the document contents kept by the content grid. Each call fetches the remote facade from the business facade
 * and turns an EJBException into a WebOSBOException.
 */
public class DocumentContentBO {

	private static final Logger LOG = Logger.getLogger(DocumentContentBO.class);

	private final DocumentContentBF facadeBF;

	/**
	 * facadeBF is required, so a null fails here rather than on the first call.
	 */
	public DocumentContentBO(DocumentContentBF facadeBF) {
		Assert.isNotNull(facadeBF, "the document content business facade must not be null.");
		this.facadeBF = facadeBF;
	}

	/**
	 * Loads the content of the uuid.
	 * 
	 * @param uuid
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public byte[] loadContentWithoutEncrypt(String uuid) throws WebOSBOException {
		try {
			GridFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.load(uuid).getContent();
		} catch (EJBException e) {
			LOG.error("could not load the content [" + uuid + "].", e);
			throw new WebOSBOException("could not load the content [" + uuid + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Loads the content of the uuid with its format.
	 * 
	 * @param uuid
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public ContentDTO loadContent(String uuid) throws WebOSBOException {
		try {
			GridFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.load(uuid);
		} catch (EJBException e) {
			LOG.error("could not load the content [" + uuid + "].", e);
			throw new WebOSBOException("could not load the content [" + uuid + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Saves the content of a file with the extension.
	 * 
	 * @param content
	 * @param extension
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public String saveWithoutEncrypt(byte[] content, String extension) throws WebOSBOException {
		try {
			GridFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.save(content, extension);
		} catch (EJBException e) {
			LOG.error("could not save the content.", e);
			throw new WebOSBOException("could not save the content, message: [" + e.getMessage() + "]", e);
		}
	}
}
