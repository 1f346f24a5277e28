package com.inet.web.bo.process.paperwork;

import com.inet.base.ejb.exception.EJBException;
import com.inet.base.service.Assert;
import com.inet.web.bf.process.paperwork.CommunicationBF;
import com.inet.web.bo.exception.WebOSBOException;
import com.inet.wfe.business.paperwork.CommunicationFacadeRemoteSL;
import com.inet.wfe.persistence.paperwork.Communication;
import com.inet.wfe.persistence.paperwork.CommunicationStatus;
import com.inet.wfe.persistence.paperwork.CommunicationType;
import com.inet.wfe.persistence.paperwork.ElectronicDocument;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Business object of the document exchange queue (communications) of the workflow engine. Each call fetches the remote facade from the business facade
 * and turns an EJBException into a WebOSBOException.
 */
public class CommunicationBO {

	private static final Logger LOG = Logger.getLogger(CommunicationBO.class);

	private final CommunicationBF facadeBF;

	/**
	 * facadeBF is required, so a null fails here rather than on the first call.
	 */
	public CommunicationBO(CommunicationBF facadeBF) {
		Assert.isNotNull(facadeBF, "the communication business facade must not be null.");
		this.facadeBF = facadeBF;
	}

	/**
	 * Finds the communications of the type in one of the states.
	 * 
	 * @param type
	 * @param statuses
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public List<Communication> findByType(CommunicationType type, CommunicationStatus[] statuses) throws WebOSBOException {
		try {
			CommunicationFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.findByType(type, statuses);
		} catch (EJBException e) {
			LOG.error("could not find the communications of the type [" + type + "].", e);
			throw new WebOSBOException("could not find the communications of the type [" + type + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Saves a new communication.
	 * 
	 * @param communication
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public Communication save(Communication communication) throws WebOSBOException {
		try {
			CommunicationFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.save(communication);
		} catch (EJBException e) {
			LOG.error("could not save the communication.", e);
			throw new WebOSBOException("could not save the communication, message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Updates the communication.
	 * 
	 * @param communication
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public Communication update(Communication communication) throws WebOSBOException {
		try {
			CommunicationFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.update(communication);
		} catch (EJBException e) {
			LOG.error("could not update the communication [" + communication.getId() + "].", e);
			throw new WebOSBOException("could not update the communication [" + communication.getId() + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Packs the electronic document to the file.
	 * 
	 * @param edId
	 * @param absPath
	 * @throws WebOSBOException when the back end fails
	 */
	public void pack(long edId, String absPath) throws WebOSBOException {
		try {
			CommunicationFacadeRemoteSL facade = this.facadeBF.getFacade();
			facade.pack(edId, absPath);
		} catch (EJBException e) {
			LOG.error("could not pack the electronic document [" + edId + "].", e);
			throw new WebOSBOException("could not pack the electronic document [" + edId + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Stores the electronic document packed in the file.
	 * 
	 * @param absPath
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public ElectronicDocument unpack(String absPath) throws WebOSBOException {
		try {
			CommunicationFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.unpack(absPath);
		} catch (EJBException e) {
			LOG.error("could not unpack the electronic document of [" + absPath + "].", e);
			throw new WebOSBOException("could not unpack the electronic document of [" + absPath + "], message: [" + e.getMessage() + "]", e);
		}
	}
}
