/*
 * Stand-in for the workflow engine's database (another program): the rows of every workflow
 * stand-in facade, kept in memory (one store per JVM), seeded from the seed file.
 */
package com.inet.wfe.business;

import com.inet.common.SeedData;
import com.inet.wfe.persistence.onegate.AdministrativeProcedure;
import com.inet.wfe.persistence.onegate.Citizen;
import com.inet.wfe.persistence.onegate.DocWork;
import com.inet.wfe.persistence.onegate.MaterialForm;
import com.inet.wfe.persistence.onegate.OGConnector;
import com.inet.wfe.persistence.onegate.OGTaskInstance;
import com.inet.wfe.persistence.onegate.OGTaskNode;
import com.inet.wfe.persistence.onegate.Participant;
import com.inet.wfe.persistence.onegate.ReceivingRecord;
import com.inet.wfe.persistence.paperwork.DocumentReference;
import com.inet.wfe.persistence.paperwork.ElectronicDocument;
import com.inet.wfe.persistence.paperwork.PaperWorkType;
import com.inet.wfe.persistence.paperwork.ProcessingInfo;
import com.inet.wfe.persistence.paperwork.ProcessingStatus;
import com.inet.wfe.persistence.paperwork.Communication;
import com.inet.wfe.persistence.paperwork.TaskInfo;
import com.inet.common.DocumentFormat;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The tables of the workflow engine. Callers synchronize on the repository while they read or
 * change it.
 */
public final class WorkflowRepository {

    private static WorkflowRepository instance;

    private long lastId = 1000;

    public final Map<Long, AdministrativeProcedure> procedures = new LinkedHashMap<Long, AdministrativeProcedure>();
    public final List<OGTaskNode> nodes = new ArrayList<OGTaskNode>();
    public final List<Participant> participants = new ArrayList<Participant>();
    public final List<OGConnector> connectors = new ArrayList<OGConnector>();
    public final Map<Long, Citizen> citizens = new LinkedHashMap<Long, Citizen>();
    public final Map<Long, ReceivingRecord> records = new LinkedHashMap<Long, ReceivingRecord>();
    /** receiving record id to the ids of its electronic documents */
    public final Map<Long, List<Long>> recordDocuments = new LinkedHashMap<Long, List<Long>>();
    public final List<OGTaskInstance> taskInstances = new ArrayList<OGTaskInstance>();
    public final List<TaskInfo> taskInfos = new ArrayList<TaskInfo>();
    public final Map<Long, ElectronicDocument> documents = new LinkedHashMap<Long, ElectronicDocument>();
    public final List<ProcessingInfo> processingInfos = new ArrayList<ProcessingInfo>();
    public final Map<Long, Communication> communications = new LinkedHashMap<Long, Communication>();

    private WorkflowRepository() {
    }

    public static synchronized WorkflowRepository get() {
        if (instance == null) {
            instance = new WorkflowRepository();
            synchronized (instance) {
                instance.seed();
            }
        }
        return instance;
    }

    /**
     * @return a new id (one counter for every table)
     */
    public long nextId() {
        return ++lastId;
    }

    public List<OGTaskNode> nodesOf(long apId) {
        List<OGTaskNode> result = new ArrayList<OGTaskNode>();
        for (OGTaskNode node : nodes) {
            if (node.getAmProcedure().getId() == apId) {
                result.add(node);
            }
        }
        return result;
    }

    public OGTaskNode node(long apId, String code) {
        for (OGTaskNode node : nodesOf(apId)) {
            if (node.getCode().equals(code)) {
                return node;
            }
        }
        return null;
    }

    /**
     * @return the connectors leaving the task node of the procedure
     */
    public List<OGConnector> connectorsFrom(long apId, String nodeCode) {
        List<OGConnector> result = new ArrayList<OGConnector>();
        for (OGConnector connector : connectors) {
            if (connector.getAmProcedure().getId() == apId && connector.getSourceCode().equals(nodeCode)) {
                result.add(connector);
            }
        }
        return result;
    }

    public List<Participant> participantsOf(long apId, String nodeCode) {
        List<Participant> result = new ArrayList<Participant>();
        for (Participant participant : participants) {
            if (participant.getAmProcedure().getId() == apId && participant.getTaskNodeCode().equals(nodeCode)) {
                result.add(participant);
            }
        }
        return result;
    }

    /**
     * @return the active task instance of the receiving record, null when it has none
     */
    public OGTaskInstance activeTask(long rrId) {
        for (OGTaskInstance task : taskInstances) {
            if (task.getRrId() == rrId && task.getActive() == 'Y') {
                return task;
            }
        }
        return null;
    }

    public Citizen citizenByCard(String identityCard) {
        for (Citizen citizen : citizens.values()) {
            if (citizen.getIdentityCard() != null && citizen.getIdentityCard().equals(identityCard)) {
                return citizen;
            }
        }
        return null;
    }

    public List<ElectronicDocument> documentsOf(long rrId) {
        List<ElectronicDocument> result = new ArrayList<ElectronicDocument>();
        List<Long> ids = recordDocuments.get(rrId);
        if (ids != null) {
            for (Long id : ids) {
                if (documents.containsKey(id)) {
                    result.add(documents.get(id));
                }
            }
        }
        return result;
    }

    /**
     * Moves the receiving record into the task node: a new active task instance, the record's task
     * name and responsibility follow it. A node that no connector leaves ends the workflow: the
     * record is completed (on time when not after its appointment day) and the instance closed.
     */
    public OGTaskInstance enter(ReceivingRecord record, OGTaskNode node, Date at) {
        long apId = record.getAmProcedure().getId();
        OGTaskInstance task = new OGTaskInstance();
        task.setId(nextId());
        task.setRrId(record.getId());
        task.setEnteredNode(node.getCode());
        task.setTaskName(node.getName());
        task.setStartDate(at);
        task.setDeadline(addDays(at, node.getDays()));
        StringBuilder responsibility = new StringBuilder();
        for (Participant participant : participantsOf(apId, node.getCode())) {
            responsibility.append(responsibility.length() > 0 ? ", " : "").append(participant.getName());
        }
        task.setResponsibility(responsibility.toString());
        taskInstances.add(task);
        record.setTaskName(node.getName());
        record.setResponsibility(task.getResponsibility());
        if (connectorsFrom(apId, node.getCode()).isEmpty()) {
            task.setEndDate(at);
            record.setCompletedDate(at);
            record.setOntime(at.before(addDays(startOfDay(record.getAppointment()), 1)) ? 'Y' : 'N');
            record.getDocWork().setStatus(ProcessingStatus.DW_COMPLETED);
        } else {
            task.setActive('Y');
        }
        return task;
    }

    /**
     * Stores a new receiving record of the procedure: id, serial number, code, authentication key,
     * received and appointment dates, a document work; the record enters the procedure's first task
     * node.
     */
    public ReceivingRecord create(ReceivingRecord record, AdministrativeProcedure ap, Date at) {
        record.setId(nextId());
        record.setSerialNo(record.getId());
        record.setCode(ap.getCode() + "-" + record.getId());
        record.setAuthKey(UUID.randomUUID().toString().substring(0, 8));
        record.setAmProcedure(ap);
        record.setProcedureCode(ap.getCode());
        record.setReceivedDate(at);
        record.setAppointment(addDays(at, ap.getDays()));
        record.setAccept('Y');
        DocWork work = new DocWork();
        work.setId(nextId());
        work.setStatus(ProcessingStatus.DW_CREATING);
        record.setDocWork(work);
        records.put(record.getId(), record);
        recordDocuments.put(record.getId(), new ArrayList<Long>());
        List<OGTaskNode> apNodes = nodesOf(ap.getId());
        if (!apNodes.isEmpty()) {
            enter(record, apNodes.get(0), at);
        }
        return record;
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Copies every readable and writable property of the source to the target (as a remote call
     * hands over copies).
     */
    public static <T> T copy(Object source, T target) {
        try {
            for (PropertyDescriptor property : Introspector.getBeanInfo(source.getClass()).getPropertyDescriptors()) {
                if (property.getReadMethod() != null && property.getWriteMethod() != null) {
                    PropertyDescriptor to = find(target, property.getName());
                    if (to != null && to.getWriteMethod() != null) {
                        to.getWriteMethod().invoke(target, property.getReadMethod().invoke(source));
                    }
                }
            }
            return target;
        } catch (Exception ex) {
            throw new IllegalStateException("could not copy " + source, ex);
        }
    }

    private static PropertyDescriptor find(Object target, String name) throws Exception {
        for (PropertyDescriptor property : Introspector.getBeanInfo(target.getClass()).getPropertyDescriptors()) {
            if (property.getName().equals(name)) {
                return property;
            }
        }
        return null;
    }

    private static char yes(String value) {
        return "Y".equals(value) ? 'Y' : 'N';
    }

    private void seed() {
        // procedure|id|code|name|field|dept|agency|visible|eformUuid|days|html
        for (String[] row : SeedData.rows("procedure")) {
            AdministrativeProcedure ap = new AdministrativeProcedure();
            ap.setId(Long.parseLong(row[0]));
            ap.setCode(row[1]);
            ap.setName(row[2]);
            ap.setField(row[3]);
            ap.setDept(row[4]);
            ap.setAgency(row[5]);
            ap.setVisible(yes(row[6]));
            ap.seteFormUUID(SeedData.text(row[7]));
            ap.setDays(Integer.parseInt(row[8]));
            ap.setHtml(row[9]);
            procedures.put(ap.getId(), ap);
        }
        // material|id|procedureId|name|extension|contentUuid
        for (String[] row : SeedData.rows("material")) {
            MaterialForm material = new MaterialForm();
            material.setId(Long.parseLong(row[0]));
            material.setAmProcedure(procedures.get(Long.parseLong(row[1])));
            material.setName(row[2]);
            material.setExtension(row[3]);
            material.setContentUUID(SeedData.text(row[4]));
            material.getAmProcedure().getMaterials().add(material);
        }
        // tasknode|procedureId|code|name|days (the first node of a procedure is where its records start)
        for (String[] row : SeedData.rows("tasknode")) {
            OGTaskNode node = new OGTaskNode();
            node.setAmProcedure(procedures.get(Long.parseLong(row[0])));
            node.setCode(row[1]);
            node.setName(row[2]);
            node.setDays(Integer.parseInt(row[3]));
            nodes.add(node);
        }
        // participant|procedureId|taskNodeCode|ucode|uname|name
        for (String[] row : SeedData.rows("participant")) {
            Participant participant = new Participant();
            participant.setAmProcedure(procedures.get(Long.parseLong(row[0])));
            participant.setTaskNodeCode(row[1]);
            participant.setUcode(row[2]);
            participant.setUname(row[3]);
            participant.setName(row[4]);
            participants.add(participant);
        }
        // connector|procedureId|code|name|source|target|hide|inherited
        for (String[] row : SeedData.rows("connector")) {
            OGConnector connector = new OGConnector();
            connector.setAmProcedure(procedures.get(Long.parseLong(row[0])));
            connector.setCode(row[1]);
            connector.setName(row[2]);
            connector.setSourceCode(row[3]);
            connector.setTargetCode(row[4]);
            connector.setHide(yes(row[5]));
            connector.setInherited(yes(row[6]));
            connectors.add(connector);
        }
        // citizen|id|idCard|fullName|address|ward|telephone|mobile|email|contacts|note|birthday
        for (String[] row : SeedData.rows("citizen")) {
            Citizen citizen = new Citizen();
            citizen.setId(Long.parseLong(row[0]));
            citizen.setIdentityCard(row[1]);
            citizen.setFullName(row[2]);
            citizen.setAddress(SeedData.text(row[3]));
            citizen.setWard(SeedData.text(row[4]));
            citizen.setTelephone(SeedData.text(row[5]));
            citizen.setMobile(SeedData.text(row[6]));
            citizen.setEmail(SeedData.text(row[7]));
            citizen.setContacts(SeedData.text(row[8]));
            citizen.setNote(SeedData.text(row[9]));
            citizen.setBirthday(SeedData.date(row[10]));
            citizens.put(citizen.getId(), citizen);
        }
        // record|procedureId|citizenIdCard|received|completed|creatorCode|creatorName
        for (String[] row : SeedData.rows("record")) {
            ReceivingRecord record = new ReceivingRecord();
            record.setCitizenId(citizenByCard(row[1]).getId());
            record.setCreatorCode(SeedData.text(row[4]));
            record.setCreatorName(SeedData.text(row[5]));
            AdministrativeProcedure ap = procedures.get(Long.parseLong(row[0]));
            create(record, ap, SeedData.date(row[2]));
            Date completed = SeedData.date(row[3]);
            if (completed != null) {
                OGTaskInstance task = activeTask(record.getId());
                task.setActive('N');
                task.setEndDate(completed);
                List<OGTaskNode> apNodes = nodesOf(ap.getId());
                enter(record, apNodes.get(apNodes.size() - 1), completed);
            }
        }
        // edocument|id|subject|docCode|created|documentDate|category|field|publish|book|publisherName|signer|refTitle|refContentUuid
        for (String[] row : SeedData.rows("edocument")) {
            ElectronicDocument doc = new ElectronicDocument();
            doc.setId(Long.parseLong(row[0]));
            doc.setDocSerialNo(doc.getId());
            doc.setSubject(row[1]);
            doc.setDocCode(row[2]);
            doc.setCreatedDate(SeedData.date(row[3]));
            doc.setDocumentDate(SeedData.date(row[4]));
            doc.setDocCategory(row[5]);
            doc.setField(row[6]);
            doc.setPublish(yes(row[7]));
            doc.setDocBook(row[8]);
            doc.setPublisherName(row[9]);
            doc.setSigner(row[10]);
            doc.setDocType(PaperWorkType.ED_NONE);
            if (SeedData.text(row[12]) != null) {
                DocumentReference ref = new DocumentReference();
                ref.setId(nextId());
                ref.setEdId(doc.getId());
                ref.setTitle(row[11]);
                ref.setContentUUID(row[12]);
                ref.setType(PaperWorkType.DR_REFER);
                ref.setFormat(DocumentFormat.getFormat(row[11]));
                ref.setExtension(DocumentFormat.getExtension(ref.getFormat()));
                doc.getDocRefs().add(ref);
            }
            documents.put(doc.getId(), doc);
        }
        // processing|edId|senderCode|senderName|receiverCode|receiverName|status|created
        for (String[] row : SeedData.rows("processing")) {
            ProcessingInfo info = new ProcessingInfo();
            info.setId(nextId());
            info.setEdId(Long.parseLong(row[0]));
            info.setSenderCode(row[1]);
            info.setSenderName(row[2]);
            info.setReceiverCode(row[3]);
            info.setReceiverName(row[4]);
            info.setStatus(ProcessingStatus.valueOf(row[5]));
            info.setCreateDate(SeedData.date(row[6]));
            processingInfos.add(info);
        }
    }
}
