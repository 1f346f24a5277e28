package com.inet.web.bo.admin.onegate;

import com.inet.base.ejb.exception.EJBException;
import com.inet.base.service.Assert;
import com.inet.web.bf.admin.onegate.OGWorkflowBF;
import com.inet.web.bo.exception.WebOSBOException;
import com.inet.wfe.business.onegate.OGWorkflowFacadeRemoteSL;
import com.inet.wfe.data.onegate.OGWorkflowTaskDTO;
import com.inet.wfe.persistence.onegate.OGConnector;
import com.inet.wfe.persistence.onegate.OGTaskInstance;
import com.inet.wfe.persistence.onegate.OGTaskNode;
import com.inet.wfe.persistence.onegate.Participant;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Business object of the one-gate workflows of the workflow engine. Each call fetches the remote facade from the business facade
 * and turns an EJBException into a WebOSBOException.
 */
public class OGWorkflowBO {

	private static final Logger LOG = Logger.getLogger(OGWorkflowBO.class);

	private final OGWorkflowBF facadeBF;

	/**
	 * facadeBF is required, so a null fails here rather than on the first call.
	 */
	public OGWorkflowBO(OGWorkflowBF facadeBF) {
		Assert.isNotNull(facadeBF, "the workflow business facade must not be null.");
		this.facadeBF = facadeBF;
	}

	/**
	 * Finds the task nodes of the procedures.
	 * 
	 * @param apIds
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public List<OGTaskNode> findNodeByApIds(List<Long> apIds) throws WebOSBOException {
		try {
			OGWorkflowFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.findNodeByApIds(apIds);
		} catch (EJBException e) {
			LOG.error("could not find the task nodes of the procedures " + apIds + ".", e);
			throw new WebOSBOException("could not find the task nodes of the procedures " + apIds + ", message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Finds the participants of the procedures.
	 * 
	 * @param apIds
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public List<Participant> findParticipantByApIds(List<Long> apIds) throws WebOSBOException {
		try {
			OGWorkflowFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.findParticipantByApIds(apIds);
		} catch (EJBException e) {
			LOG.error("could not find the participants of the procedures " + apIds + ".", e);
			throw new WebOSBOException("could not find the participants of the procedures " + apIds + ", message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Finds the connectors of the procedures.
	 * 
	 * @param apIds
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public List<OGConnector> findConnectorByApIds(List<Long> apIds) throws WebOSBOException {
		try {
			OGWorkflowFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.findConnectorByApIds(apIds);
		} catch (EJBException e) {
			LOG.error("could not find the connectors of the procedures " + apIds + ".", e);
			throw new WebOSBOException("could not find the connectors of the procedures " + apIds + ", message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Loads the active task instance of the receiving record.
	 * 
	 * @param rrId
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public OGTaskInstance loadActiveTask(long rrId) throws WebOSBOException {
		try {
			OGWorkflowFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.loadActiveTask(rrId);
		} catch (EJBException e) {
			LOG.error("could not load the active task of the receiving record [" + rrId + "].", e);
			throw new WebOSBOException("could not load the active task of the receiving record [" + rrId + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Loads the active workflow task of the receiving record.
	 * 
	 * @param rrId
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public OGWorkflowTaskDTO loadWorkflowTask(long rrId) throws WebOSBOException {
		try {
			OGWorkflowFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.loadWorkflowTask(rrId);
		} catch (EJBException e) {
			LOG.error("could not load the workflow task of the receiving record [" + rrId + "].", e);
			throw new WebOSBOException("could not load the workflow task of the receiving record [" + rrId + "], message: [" + e.getMessage() + "]", e);
		}
	}
}
