package com.inet.web.bo.onegate;

import com.inet.base.ejb.exception.EJBException;
import com.inet.base.service.Assert;
import com.inet.web.bf.onegate.CitizenBF;
import com.inet.web.bo.exception.WebOSBOException;
import com.inet.wfe.business.onegate.CitizenFacadeRemoteSL;
import com.inet.wfe.persistence.onegate.Citizen;

import org.apache.log4j.Logger;

/**
 * Business object of the citizens of the workflow engine. Each call fetches the remote facade from the business facade
 * and turns an EJBException into a WebOSBOException.
 */
public class CitizenBO {

	private static final Logger LOG = Logger.getLogger(CitizenBO.class);

	private final CitizenBF facadeBF;

	/**
	 * facadeBF is required, so a null fails here rather than on the first call.
	 */
	public CitizenBO(CitizenBF facadeBF) {
		Assert.isNotNull(facadeBF, "the citizen business facade must not be null.");
		this.facadeBF = facadeBF;
	}

	/**
	 * Loads the citizen of the identity card number.
	 * 
	 * @param idCardNo
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public Citizen load(String idCardNo) throws WebOSBOException {
		try {
			CitizenFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.load(idCardNo);
		} catch (EJBException e) {
			LOG.error("could not load the citizen [" + idCardNo + "].", e);
			throw new WebOSBOException("could not load the citizen [" + idCardNo + "], message: [" + e.getMessage() + "]", e);
		}
	}
}
