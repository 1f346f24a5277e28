/*
 * Stand-in for the workflow engine's receiving records (another program): records, their citizens,
 * documents, task instances and processing information in the in-memory workflow repository.
 */
package com.inet.wfe.business.onegate;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.business.GridFacadeBean;
import com.inet.wfe.business.WorkflowRepository;
import com.inet.wfe.data.onegate.OGWExecutorDTO;
import com.inet.wfe.data.onegate.RRDetailInfoDTO;
import com.inet.wfe.data.onegate.ReceivingRecordDTO;
import com.inet.wfe.data.onegate.rr.ReceivingRecordProcess;
import com.inet.wfe.data.search.SearchWrapper;
import com.inet.wfe.data.search.onegate.RRMonitoringBean;
import com.inet.wfe.data.search.onegate.ReceivingRecordBean;
import com.inet.wfe.persistence.onegate.AdministrativeProcedure;
import com.inet.wfe.persistence.onegate.Citizen;
import com.inet.wfe.persistence.onegate.OGConnector;
import com.inet.wfe.persistence.onegate.OGTaskInstance;
import com.inet.wfe.persistence.onegate.ReceivingRecord;
import com.inet.wfe.persistence.paperwork.ProcessingInfo;
import com.inet.wfe.persistence.paperwork.ProcessingStatus;
import com.inet.wfe.persistence.paperwork.TaskInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class ReceivingRecordFacadeBean implements ReceivingRecordFacadeRemoteSL {

    private final WorkflowRepository repository = WorkflowRepository.get();

    public int[] analytics(Date start, Date end) throws EJBException {
        synchronized (repository) {
            return count(repository.records.values(), start, WorkflowRepository.addDays(end, 1));
        }
    }

    public Map<String, int[]> analytics(RRMonitoringBean bean) throws EJBException {
        synchronized (repository) {
            Map<String, List<ReceivingRecord>> groups = new TreeMap<String, List<ReceivingRecord>>();
            for (ReceivingRecord record : repository.records.values()) {
                AdministrativeProcedure ap = record.getAmProcedure();
                if (bean.getAgency() == null || bean.getAgency().equals(ap.getAgency())) {
                    if (!groups.containsKey(ap.getField())) {
                        groups.put(ap.getField(), new ArrayList<ReceivingRecord>());
                    }
                    groups.get(ap.getField()).add(record);
                }
            }
            Map<String, int[]> result = new TreeMap<String, int[]>();
            for (Map.Entry<String, List<ReceivingRecord>> group : groups.entrySet()) {
                result.put(group.getKey(), count(group.getValue(), bean.getDateFrom(),
                        WorkflowRepository.addDays(bean.getDateTo(), 1)));
            }
            return result;
        }
    }

    /** the counts of the records for [from, to) */
    private static int[] count(Collection<ReceivingRecord> records, Date from, Date to) {
        int[] counts = new int[16];
        for (ReceivingRecord record : records) {
            Date received = record.getReceivedDate();
            Date done = record.getCompletedDate();
            if (received.before(to) && (done == null || !done.before(to))) {
                counts[1]++;
            }
            if (received.before(from) && (done == null || !done.before(from))) {
                counts[2]++;
            }
            if (!received.before(from) && received.before(to)) {
                counts[3]++;
            }
            if (done != null && !done.before(from) && done.before(to)) {
                counts[4]++;
                if (done.before(WorkflowRepository.addDays(WorkflowRepository.startOfDay(record.getAppointment()), 1))) {
                    counts[5]++;
                } else {
                    counts[6]++;
                }
                if (done.before(WorkflowRepository.startOfDay(record.getAppointment()))) {
                    counts[15]++;
                }
            }
        }
        counts[0] = counts[2] + counts[3];
        return counts;
    }

    public SearchWrapper<ReceivingRecord> machineSearch(ReceivingRecordBean bean) throws EJBException {
        synchronized (repository) {
            String keyword = bean.getKeyword() == null ? "" : bean.getKeyword().toLowerCase(Locale.ROOT);
            List<ReceivingRecord> result = new ArrayList<ReceivingRecord>();
            for (ReceivingRecord record : repository.records.values()) {
                Citizen citizen = repository.citizens.get(record.getCitizenId());
                if (contains(record.getCode(), keyword) || contains(record.getAmProcedure().getName(), keyword)
                        || (citizen != null && (contains(citizen.getFullName(), keyword)
                                || contains(citizen.getIdentityCard(), keyword)))) {
                    ReceivingRecordProcess row = WorkflowRepository.copy(record, new ReceivingRecordProcess());
                    row.setDwId(record.getDocWork().getId());
                    row.setStatus(record.getDocWork().getStatus());
                    if (citizen != null) {
                        row.setFullName(citizen.getFullName());
                        row.setIdentityCard(citizen.getIdentityCard());
                    }
                    result.add(row);
                }
            }
            return new SearchWrapper<ReceivingRecord>(result);
        }
    }

    private static boolean contains(String value, String keyword) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(keyword);
    }

    public RRDetailInfoDTO loadRRDetailInfo(long id) throws EJBException {
        synchronized (repository) {
            RRDetailInfoDTO dto = fill(new RRDetailInfoDTO(), record(id));
            List<ProcessingInfo> infos = new ArrayList<ProcessingInfo>();
            for (ProcessingInfo info : repository.processingInfos) {
                if (info.getRrId() == id) {
                    infos.add(info);
                }
            }
            dto.setProcessingInfos(infos);
            List<OGTaskInstance> tasks = new ArrayList<OGTaskInstance>();
            for (OGTaskInstance task : repository.taskInstances) {
                if (task.getRrId() == id) {
                    tasks.add(task);
                }
            }
            dto.setTaskInstances(tasks);
            List<TaskInfo> taskInfos = new ArrayList<TaskInfo>();
            for (TaskInfo info : repository.taskInfos) {
                if (info.getRrId() == id) {
                    taskInfos.add(info);
                }
            }
            dto.setTaskInfos(taskInfos);
            return dto;
        }
    }

    public ReceivingRecordDTO loadReceivingRecord(String code) throws EJBException {
        synchronized (repository) {
            for (ReceivingRecord record : repository.records.values()) {
                if (record.getCode().equals(code)) {
                    return fill(new ReceivingRecordDTO(), record);
                }
            }
            throw new EJBException("no receiving record with the code [" + code + "].");
        }
    }

    public ReceivingRecordDTO loadReceivingRecord(long id) throws EJBException {
        synchronized (repository) {
            return fill(new ReceivingRecordDTO(), record(id));
        }
    }

    private ReceivingRecord record(long id) throws EJBException {
        ReceivingRecord record = repository.records.get(id);
        if (record == null) {
            throw new EJBException("no receiving record with the id [" + id + "].");
        }
        return record;
    }

    private <T extends ReceivingRecordDTO> T fill(T dto, ReceivingRecord record) {
        dto.setRecord(record);
        dto.setCitizen(repository.citizens.get(record.getCitizenId()));
        dto.setDocElects(repository.documentsOf(record.getId()));
        dto.setStatus(record.getDocWork().getStatus());
        dto.setAdName(record.getAmProcedure().getName());
        return dto;
    }

    public String loadEform(String uuid) throws EJBException {
        try {
            return new String(new GridFacadeBean().load(uuid).getContent(), "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new EJBException("could not read the e-form [" + uuid + "].");
        }
    }

    public ReceivingRecord save(ReceivingRecord record, ProcessingInfo info, long procedureId, Citizen citizen)
            throws EJBException {
        synchronized (repository) {
            AdministrativeProcedure ap = repository.procedures.get(procedureId);
            if (ap == null) {
                return null;
            }
            record.setCitizenId(store(citizen).getId());
            Date now = new Date();
            repository.create(record, ap, now);
            if (info != null) {
                info.setId(repository.nextId());
                info.setRrId(record.getId());
                info.setCreateDate(now);
                OGTaskInstance task = repository.activeTask(record.getId());
                info.setTaskCode(task != null ? task.getEnteredNode() : null);
                repository.processingInfos.add(info);
            }
            return record;
        }
    }

    /** stores the citizen: a known identity card updates that citizen */
    private Citizen store(Citizen citizen) {
        Citizen known = repository.citizenByCard(citizen.getIdentityCard());
        if (known == null && citizen.getId() > 0) {
            known = repository.citizens.get(citizen.getId());
        }
        citizen.setId(known != null ? known.getId() : repository.nextId());
        repository.citizens.put(citizen.getId(), citizen);
        return citizen;
    }

    public ReceivingRecord update(ReceivingRecord record, long procedureId, Citizen citizen) throws EJBException {
        synchronized (repository) {
            if (!repository.records.containsKey(record.getId())) {
                return null;
            }
            AdministrativeProcedure ap = repository.procedures.get(procedureId);
            if (ap != null) {
                record.setAmProcedure(ap);
                record.setProcedureCode(ap.getCode());
            }
            if (citizen != null) {
                record.setCitizenId(store(citizen).getId());
            }
            repository.records.put(record.getId(), record);
            return record;
        }
    }

    public void removeED0RR(List<Long> edIds, long rrId) throws EJBException {
        synchronized (repository) {
            if (edIds != null && repository.recordDocuments.containsKey(rrId)) {
                repository.recordDocuments.get(rrId).removeAll(edIds);
            }
        }
    }

    public void addEdId2Rr(List<Long> edIds, long rrId) throws EJBException {
        synchronized (repository) {
            record(rrId);
            List<Long> ids = repository.recordDocuments.get(rrId);
            for (Long id : edIds) {
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
    }

    public void executeTransition(long rrId, String latedReason, List<ProcessingInfo> infos, String connectorCode)
            throws EJBException {
        synchronized (repository) {
            ReceivingRecord record = record(rrId);
            OGTaskInstance task = repository.activeTask(rrId);
            OGConnector connector = connector(record, task, connectorCode);
            Date now = new Date();
            task.setActive('N');
            task.setEndDate(now);
            task.setExceptionLate(latedReason);
            for (ProcessingInfo info : repository.processingInfos) {
                if (info.getRrId() == rrId && info.getEndDate() == null) {
                    info.setEndDate(now);
                }
            }
            record.getDocWork().setStatus(ProcessingStatus.DW_PROCESSING);
            OGTaskInstance next = repository.enter(record,
                    repository.node(record.getAmProcedure().getId(), connector.getTargetCode()), now);
            for (ProcessingInfo info : infos) {
                info.setId(repository.nextId());
                info.setRrId(rrId);
                info.setTaskCode(next.getEnteredNode());
                info.setCreateDate(now);
                if (record.getCompletedDate() != null) {
                    info.setEndDate(now);
                }
                repository.processingInfos.add(info);
            }
        }
    }

    /** the connector of the code leaving the record's active task */
    private OGConnector connector(ReceivingRecord record, OGTaskInstance task, String connectorCode)
            throws EJBException {
        if (task != null) {
            for (OGConnector connector : repository.connectorsFrom(record.getAmProcedure().getId(),
                    task.getEnteredNode())) {
                if (connector.getCode().equals(connectorCode)) {
                    return connector;
                }
            }
        }
        throw new EJBException("the connector [" + connectorCode + "] does not leave the active task of the receiving record ["
                + record.getId() + "].");
    }

    public OGWExecutorDTO getExecutors(long rrId, String connectorCode) throws EJBException {
        synchronized (repository) {
            ReceivingRecord record = record(rrId);
            OGConnector connector = connector(record, repository.activeTask(rrId), connectorCode);
            OGWExecutorDTO dto = new OGWExecutorDTO();
            dto.setExecutors(repository.participantsOf(record.getAmProcedure().getId(), connector.getTargetCode()));
            dto.setAuto(dto.getExecutors().size() == 1);
            return dto;
        }
    }
}
