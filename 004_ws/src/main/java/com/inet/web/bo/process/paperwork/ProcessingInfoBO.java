package com.inet.web.bo.process.paperwork;

import com.inet.base.ejb.exception.EJBException;
import com.inet.base.service.Assert;
import com.inet.web.bf.process.paperwork.ProcessingInfoBF;
import com.inet.web.bo.exception.WebOSBOException;
import com.inet.wfe.business.paperwork.ProcessingInfoFacadeRemoteSL;
import com.inet.wfe.persistence.paperwork.ProcessingInfo;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Business object of the processing information of the workflow engine. Each call fetches the remote facade from the business facade
 * and turns an EJBException into a WebOSBOException.
 */
public class ProcessingInfoBO {

	private static final Logger LOG = Logger.getLogger(ProcessingInfoBO.class);

	private final ProcessingInfoBF facadeBF;

	/**
	 * facadeBF is required, so a null fails here rather than on the first call.
	 */
	public ProcessingInfoBO(ProcessingInfoBF facadeBF) {
		Assert.isNotNull(facadeBF, "the processing information business facade must not be null.");
		this.facadeBF = facadeBF;
	}

	/**
	 * Finds the processing information of the receiving record.
	 * 
	 * @param rrId
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public List<ProcessingInfo> findByRrId(long rrId) throws WebOSBOException {
		try {
			ProcessingInfoFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.findByRrId(rrId);
		} catch (EJBException e) {
			LOG.error("could not find the processing information of the receiving record [" + rrId + "].", e);
			throw new WebOSBOException("could not find the processing information of the receiving record [" + rrId + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Finds the ids of the receiving records at the tasks.
	 * 
	 * @param taskCodes
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public List<Long> findRrIdByTask(List<String> taskCodes) throws WebOSBOException {
		try {
			ProcessingInfoFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.findRrIdByTask(taskCodes);
		} catch (EJBException e) {
			LOG.error("could not find the receiving records at the tasks " + taskCodes + ".", e);
			throw new WebOSBOException("could not find the receiving records at the tasks " + taskCodes + ", message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Finds the ids of the receiving records of the users at the tasks.
	 * 
	 * @param userCodes
	 * @param taskCodes
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public List<Long> findRrIdByUserAndTask(List<String> userCodes, List<String> taskCodes) throws WebOSBOException {
		try {
			ProcessingInfoFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.findRrIdByUserAndTask(userCodes, taskCodes);
		} catch (EJBException e) {
			LOG.error("could not find the receiving records of the users " + userCodes + " at the tasks " + taskCodes + ".", e);
			throw new WebOSBOException("could not find the receiving records of the users " + userCodes + " at the tasks " + taskCodes + ", message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Loads the processing information of the electronic document.
	 * 
	 * @param edId
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public List<ProcessingInfo> loadByEDId(long edId) throws WebOSBOException {
		try {
			ProcessingInfoFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.loadByEDId(edId);
		} catch (EJBException e) {
			LOG.error("could not load the processing information of the electronic document [" + edId + "].", e);
			throw new WebOSBOException("could not load the processing information of the electronic document [" + edId + "], message: [" + e.getMessage() + "]", e);
		}
	}
}
