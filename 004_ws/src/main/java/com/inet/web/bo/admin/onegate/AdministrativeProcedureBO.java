package com.inet.web.bo.admin.onegate;

import com.inet.base.ejb.exception.EJBException;
import com.inet.base.service.Assert;
import com.inet.web.bf.admin.onegate.AdministrativeProcedureBF;
import com.inet.web.bo.exception.WebOSBOException;
import com.inet.wfe.business.onegate.AdministrativeProcedureFacadeRemoteSL;
import com.inet.wfe.data.search.SearchWrapper;
import com.inet.wfe.data.search.onegate.AdministrativeProcedureBean;
import com.inet.wfe.persistence.onegate.AdministrativeProcedure;

import org.apache.log4j.Logger;

/**
 * Business object of the administrative procedures of the workflow engine. Each call fetches the remote facade from the business facade
 * and turns an EJBException into a WebOSBOException.
 */
public class AdministrativeProcedureBO {

	private static final Logger LOG = Logger.getLogger(AdministrativeProcedureBO.class);

	private final AdministrativeProcedureBF facadeBF;

	/**
	 * facadeBF is required, so a null fails here rather than on the first call.
	 */
	public AdministrativeProcedureBO(AdministrativeProcedureBF facadeBF) {
		Assert.isNotNull(facadeBF, "the administrative procedure business facade must not be null.");
		this.facadeBF = facadeBF;
	}

	/**
	 * Loads the HTML description of the procedure.
	 * 
	 * @param id
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public String loadHTML(long id) throws WebOSBOException {
		try {
			AdministrativeProcedureFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.loadHTML(id);
		} catch (EJBException e) {
			LOG.error("could not load the HTML of the procedure [" + id + "].", e);
			throw new WebOSBOException("could not load the HTML of the procedure [" + id + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Loads the procedure.
	 * 
	 * @param id
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public AdministrativeProcedure loadAP(long id) throws WebOSBOException {
		try {
			AdministrativeProcedureFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.loadAP(id);
		} catch (EJBException e) {
			LOG.error("could not load the procedure [" + id + "].", e);
			throw new WebOSBOException("could not load the procedure [" + id + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Loads the e-form content of the procedure.
	 * 
	 * @param id
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public String loadeForm(long id) throws WebOSBOException {
		try {
			AdministrativeProcedureFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.loadeForm(id);
		} catch (EJBException e) {
			LOG.error("could not load the e-form of the procedure [" + id + "].", e);
			throw new WebOSBOException("could not load the e-form of the procedure [" + id + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Searches the procedures by the bean.
	 * 
	 * @param bean
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public SearchWrapper<AdministrativeProcedure> advancedSearch(AdministrativeProcedureBean bean) throws WebOSBOException {
		try {
			AdministrativeProcedureFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.advancedSearch(bean);
		} catch (EJBException e) {
			LOG.error("could not search the administrative procedures.", e);
			throw new WebOSBOException("could not search the administrative procedures, message: [" + e.getMessage() + "]", e);
		}
	}
}
