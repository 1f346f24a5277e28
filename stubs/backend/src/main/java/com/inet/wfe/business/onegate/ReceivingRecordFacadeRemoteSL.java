/*
 * Stand-in for the workflow engine's receiving record remote facade (an EJB of another program).
 */
package com.inet.wfe.business.onegate;

import com.inet.base.ejb.exception.EJBException;
import com.inet.wfe.data.onegate.OGWExecutorDTO;
import com.inet.wfe.data.onegate.RRDetailInfoDTO;
import com.inet.wfe.data.onegate.ReceivingRecordDTO;
import com.inet.wfe.data.search.SearchWrapper;
import com.inet.wfe.data.search.onegate.RRMonitoringBean;
import com.inet.wfe.data.search.onegate.ReceivingRecordBean;
import com.inet.wfe.persistence.onegate.Citizen;
import com.inet.wfe.persistence.onegate.ReceivingRecord;
import com.inet.wfe.persistence.paperwork.ProcessingInfo;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ReceivingRecordFacadeRemoteSL {

    /**
     * Counts of the receiving records for the days from start to end (both included): [0] to handle
     * (existing + received), [1] pending at the end, [2] existing (received before the start and not
     * solved then), [3] received, [4] solved, [5] solved on time, [6] solved late, [15] solved before
     * the appointment day.
     */
    int[] analytics(Date start, Date end) throws EJBException;

    /**
     * @return the counts of {@link #analytics(Date, Date)} per field of the procedures (of the agency
     *         when the bean names one)
     */
    Map<String, int[]> analytics(RRMonitoringBean bean) throws EJBException;

    SearchWrapper<ReceivingRecord> machineSearch(ReceivingRecordBean bean) throws EJBException;

    RRDetailInfoDTO loadRRDetailInfo(long id) throws EJBException;

    ReceivingRecordDTO loadReceivingRecord(String code) throws EJBException;

    ReceivingRecordDTO loadReceivingRecord(long id) throws EJBException;

    String loadEform(String uuid) throws EJBException;

    /**
     * @return the stored record, null when the procedure does not exist
     */
    ReceivingRecord save(ReceivingRecord record, ProcessingInfo info, long procedureId, Citizen citizen) throws EJBException;

    /**
     * @return the stored record, null when no record has its id
     */
    ReceivingRecord update(ReceivingRecord record, long procedureId, Citizen citizen) throws EJBException;

    void removeED0RR(List<Long> edIds, long rrId) throws EJBException;

    void addEdId2Rr(List<Long> edIds, long rrId) throws EJBException;

    void executeTransition(long rrId, String latedReason, List<ProcessingInfo> infos, String connectorCode) throws EJBException;

    OGWExecutorDTO getExecutors(long rrId, String connectorCode) throws EJBException;
}
