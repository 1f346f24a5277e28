package com.inet.web.bo.onegate;

import com.inet.base.ejb.exception.EJBException;
import com.inet.base.service.Assert;
import com.inet.web.bf.onegate.ReceivingRecordBF;
import com.inet.web.bo.exception.WebOSBOException;
import com.inet.wfe.business.onegate.ReceivingRecordFacadeRemoteSL;
import com.inet.wfe.data.onegate.OGWExecutorDTO;
import com.inet.wfe.data.onegate.RRDetailInfoDTO;
import com.inet.wfe.data.onegate.ReceivingRecordDTO;
import com.inet.wfe.data.search.SearchWrapper;
import com.inet.wfe.data.search.onegate.RRMonitoringBean;
import com.inet.wfe.data.search.onegate.ReceivingRecordBean;
import com.inet.wfe.persistence.onegate.Citizen;
import com.inet.wfe.persistence.onegate.ReceivingRecord;
import com.inet.wfe.persistence.paperwork.ProcessingInfo;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Business object of the receiving records of the workflow engine. Each call fetches the remote facade from the business facade
 * and turns an EJBException into a WebOSBOException.
 */
public class ReceivingRecordBO {

	private static final Logger LOG = Logger.getLogger(ReceivingRecordBO.class);

	private final ReceivingRecordBF facadeBF;

	/**
	 * facadeBF is required, so a null fails here rather than on the first call.
	 */
	public ReceivingRecordBO(ReceivingRecordBF facadeBF) {
		Assert.isNotNull(facadeBF, "the receiving record business facade must not be null.");
		this.facadeBF = facadeBF;
	}

	/**
	 * Counts the receiving records of the days from start to end.
	 * 
	 * @param start
	 * @param end
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public int[] analytics(Date start, Date end) throws WebOSBOException {
		try {
			ReceivingRecordFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.analytics(start, end);
		} catch (EJBException e) {
			LOG.error("could not count the receiving records from [" + start + "] to [" + end + "].", e);
			throw new WebOSBOException("could not count the receiving records from [" + start + "] to [" + end + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Counts the receiving records of the monitoring bean per key.
	 * 
	 * @param bean
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public Map<String, int[]> analytics(RRMonitoringBean bean) throws WebOSBOException {
		try {
			ReceivingRecordFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.analytics(bean);
		} catch (EJBException e) {
			LOG.error("could not count the receiving records per key.", e);
			throw new WebOSBOException("could not count the receiving records per key, message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Searches the receiving records by the bean's keyword.
	 * 
	 * @param bean
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public SearchWrapper<ReceivingRecord> machineSearch(ReceivingRecordBean bean) throws WebOSBOException {
		try {
			ReceivingRecordFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.machineSearch(bean);
		} catch (EJBException e) {
			LOG.error("could not search the receiving records.", e);
			throw new WebOSBOException("could not search the receiving records, message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Loads the receiving record with its processing flow.
	 * 
	 * @param id
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public RRDetailInfoDTO loadRRDetailInfo(long id) throws WebOSBOException {
		try {
			ReceivingRecordFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.loadRRDetailInfo(id);
		} catch (EJBException e) {
			LOG.error("could not load the detail of the receiving record [" + id + "].", e);
			throw new WebOSBOException("could not load the detail of the receiving record [" + id + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Loads the receiving record of the code.
	 * 
	 * @param code
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public ReceivingRecordDTO loadReceivingRecord(String code) throws WebOSBOException {
		try {
			ReceivingRecordFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.loadReceivingRecord(code);
		} catch (EJBException e) {
			LOG.error("could not load the receiving record [" + code + "].", e);
			throw new WebOSBOException("could not load the receiving record [" + code + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Loads the receiving record of the id.
	 * 
	 * @param id
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public ReceivingRecordDTO loadReceivingRecord(long id) throws WebOSBOException {
		try {
			ReceivingRecordFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.loadReceivingRecord(id);
		} catch (EJBException e) {
			LOG.error("could not load the receiving record [" + id + "].", e);
			throw new WebOSBOException("could not load the receiving record [" + id + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Loads the content of the e-form.
	 * 
	 * @param uuid
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public String loadEform(String uuid) throws WebOSBOException {
		try {
			ReceivingRecordFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.loadEform(uuid);
		} catch (EJBException e) {
			LOG.error("could not load the e-form [" + uuid + "].", e);
			throw new WebOSBOException("could not load the e-form [" + uuid + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Saves a new receiving record of the procedure with its citizen and first processing information.
	 * 
	 * @param record
	 * @param info
	 * @param procedureId
	 * @param citizen
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public ReceivingRecord save(ReceivingRecord record, ProcessingInfo info, long procedureId, Citizen citizen) throws WebOSBOException {
		try {
			ReceivingRecordFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.save(record, info, procedureId, citizen);
		} catch (EJBException e) {
			LOG.error("could not save the receiving record of the procedure [" + procedureId + "].", e);
			throw new WebOSBOException("could not save the receiving record of the procedure [" + procedureId + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Updates the receiving record and its citizen.
	 * 
	 * @param record
	 * @param procedureId
	 * @param citizen
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public ReceivingRecord update(ReceivingRecord record, long procedureId, Citizen citizen) throws WebOSBOException {
		try {
			ReceivingRecordFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.update(record, procedureId, citizen);
		} catch (EJBException e) {
			LOG.error("could not update the receiving record [" + record.getId() + "].", e);
			throw new WebOSBOException("could not update the receiving record [" + record.getId() + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Removes the electronic documents from the receiving record.
	 * 
	 * @param edIds
	 * @param rrId
	 * @throws WebOSBOException when the back end fails
	 */
	public void removeED0RR(List<Long> edIds, long rrId) throws WebOSBOException {
		try {
			ReceivingRecordFacadeRemoteSL facade = this.facadeBF.getFacade();
			facade.removeED0RR(edIds, rrId);
		} catch (EJBException e) {
			LOG.error("could not remove the electronic documents from the receiving record [" + rrId + "].", e);
			throw new WebOSBOException("could not remove the electronic documents from the receiving record [" + rrId + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Adds the electronic documents to the receiving record.
	 * 
	 * @param edIds
	 * @param rrId
	 * @throws WebOSBOException when the back end fails
	 */
	public void addEdId2Rr(List<Long> edIds, long rrId) throws WebOSBOException {
		try {
			ReceivingRecordFacadeRemoteSL facade = this.facadeBF.getFacade();
			facade.addEdId2Rr(edIds, rrId);
		} catch (EJBException e) {
			LOG.error("could not add the electronic documents to the receiving record [" + rrId + "].", e);
			throw new WebOSBOException("could not add the electronic documents to the receiving record [" + rrId + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Moves the receiving record through the connector, sending it to the receivers of the processing information.
	 * 
	 * @param rrId
	 * @param latedReason
	 * @param infos
	 * @param connectorCode
	 * @throws WebOSBOException when the back end fails
	 */
	public void executeTransition(long rrId, String latedReason, List<ProcessingInfo> infos, String connectorCode) throws WebOSBOException {
		try {
			ReceivingRecordFacadeRemoteSL facade = this.facadeBF.getFacade();
			facade.executeTransition(rrId, latedReason, infos, connectorCode);
		} catch (EJBException e) {
			LOG.error("could not execute the transition [" + connectorCode + "] of the receiving record [" + rrId + "].", e);
			throw new WebOSBOException("could not execute the transition [" + connectorCode + "] of the receiving record [" + rrId + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Moves the receiving record through the connector with one processing information.
	 * 
	 * @param rrId
	 * @param latedReason
	 * @param info
	 * @param connectorCode
	 * @throws WebOSBOException when the back end fails
	 */
	public void executeTransition(long rrId, String latedReason, ProcessingInfo info, String connectorCode) throws WebOSBOException {
		try {
			ReceivingRecordFacadeRemoteSL facade = this.facadeBF.getFacade();
			facade.executeTransition(rrId, latedReason, Arrays.asList(info), connectorCode);
		} catch (EJBException e) {
			LOG.error("could not execute the transition [" + connectorCode + "] of the receiving record [" + rrId + "].", e);
			throw new WebOSBOException("could not execute the transition [" + connectorCode + "] of the receiving record [" + rrId + "], message: [" + e.getMessage() + "]", e);
		}
	}

	/**
	 * Loads the executors of the task the connector leads to.
	 * 
	 * @param rrId
	 * @param connectorCode
	 * @return
	 * @throws WebOSBOException when the back end fails
	 */
	public OGWExecutorDTO getExecutors(long rrId, String connectorCode) throws WebOSBOException {
		try {
			ReceivingRecordFacadeRemoteSL facade = this.facadeBF.getFacade();
			return facade.getExecutors(rrId, connectorCode);
		} catch (EJBException e) {
			LOG.error("could not load the executors of the connector [" + connectorCode + "] of the receiving record [" + rrId + "].", e);
			throw new WebOSBOException("could not load the executors of the connector [" + connectorCode + "] of the receiving record [" + rrId + "], message: [" + e.getMessage() + "]", e);
		}
	}
}
