/*
 * Exposes one-gate workflow data over JAX-RS under ws/workflow. One endpoint loads the task nodes,
 * participants and connectors of several administrative procedures at once. The other three look
 * up a receiving record's active task and act only when its entered node matches the task code in
 * the path. They then return the task's execution data, a true/false flag or the executors reached
 * through a connector. Private convert methods map persistence objects and DTOs to the web-service
 * types, and each error or failed check ends in the target type's nullValue or "false" rather than
 * an exception.
 */
package com.inet.web.ws.onegate.support;

import com.inet.base.service.CommonService;
import com.inet.web.bo.admin.onegate.OGWorkflowBO;
import com.inet.web.bo.exception.WebOSBOException;
import com.inet.web.bo.onegate.ReceivingRecordBO;
import com.inet.web.ws.AbstractWebService;
import com.inet.web.ws.onegate.LoadOGWorkflowWebService;
import com.inet.web.ws.onegate.data.ap.Connector;
import com.inet.web.ws.onegate.data.ap.WorkflowResultSet;
import com.inet.web.ws.onegate.data.rr.TaskConnector;
import com.inet.web.ws.onegate.data.rr.TaskExecution;
import com.inet.web.ws.onegate.data.rr.TaskReceiver;
import com.inet.web.ws.permission.data.User;
import com.inet.web.ws.util.WebServiceUtils;
import com.inet.wfe.data.onegate.OGWExecutorDTO;
import com.inet.wfe.data.onegate.OGWorkflowTaskDTO;
import com.inet.wfe.persistence.onegate.OGConnector;
import com.inet.wfe.persistence.onegate.OGTaskInstance;
import com.inet.wfe.persistence.onegate.OGTaskNode;
import com.inet.wfe.persistence.onegate.Participant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

/**
 * Load one-gate work-flow web service supporting class.
 */
@Path("ws/workflow")
public class LoadOGWorkflowWebServiceSupport extends AbstractWebService implements LoadOGWorkflowWebService {

    /**
     * Workflow lookups go to ogWorkflowBO, while receivingRecordBO is used only for the executors
     * of a connector.
     */
    private OGWorkflowBO ogWorkflowBO;
    private ReceivingRecordBO receivingRecordBO;

    public LoadOGWorkflowWebServiceSupport(OGWorkflowBO ogWorkflowBO, ReceivingRecordBO receivingRecordBO) {
        this.ogWorkflowBO = ogWorkflowBO;
        this.receivingRecordBO = receivingRecordBO;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @GET
    @Path("/load-ws")
    @Produces(MediaType.APPLICATION_XML)
    public WorkflowResultSet load(@QueryParam("id") String apIds) {
        List<Long> ids;
        try {
            // The id parameter is split on semicolons, so "12;15" asks for procedures 12 and 15.
            // Any exception from parsing is logged and answered with nullValue.
            ids = Arrays.asList(WebServiceUtils.splitLong(apIds, ";"));
        } catch (Exception e) {
            log.error("Invalid submiton ", e);
            return WorkflowResultSet.nullValue();
        }

        if (ids.isEmpty()) {
            return WorkflowResultSet.nullValue();
        }

        try {
            // The three queries run in turn with the same id list, and an exception from any of
            // them discards the results of the others.
            List<OGTaskNode> tasks = ogWorkflowBO.findNodeByApIds(ids);
            List<Participant> participants = ogWorkflowBO.findParticipantByApIds(ids);
            List<OGConnector> connectors = ogWorkflowBO.findConnectorByApIds(ids);
            return new WorkflowResultSet(
                    convert(tasks),
                    convertParticipants(participants),
                    convertConnectors(connectors)
            );
        } catch (WebOSBOException e) {
            log.error("Could not call the load work-flow information. Please see log for more details", e);
            return WorkflowResultSet.nullValue();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @GET
    @Path("/load-task/{id}/{code}")
    @Produces(MediaType.APPLICATION_XML)
    public TaskExecution loadTask(@PathParam("id") long arId, @PathParam("code") String taskCode) {
        // Ids below 1 and a missing task code are turned away before any business call.
        if (arId < 1 || taskCode == null) {
            return TaskExecution.nullValue();
        }

        try {
            OGTaskInstance task = ogWorkflowBO.loadActiveTask(arId);
            // The request is valid only for the task the record currently sits at. If no task is
            // active, or the active one entered a different node, the caller gets nullValue.
            if (task == null || !taskCode.equals(task.getEnteredNode())) {
                return TaskExecution.nullValue();
            }
            // A second load fetches the task details, and if it returns null the DTO converter
            // gives nullValue.
            return convert(ogWorkflowBO.loadWorkflowTask(arId));
        } catch (WebOSBOException e) {
            log.error("Could not load task on receiving record", e);
            return TaskExecution.nullValue();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @GET
    @Path("/is-active/{id}/{code}")
    @Produces(MediaType.TEXT_PLAIN)
    public String isActive(@PathParam("id") long arId, @PathParam("code") String taskCode) {
        if (arId < 1 || taskCode == null) {
            // Results are the strings "true" and "false" from Boolean, since the endpoint produces
            // plain text.
            return Boolean.FALSE.toString();
        }

        try {
            OGTaskInstance task = ogWorkflowBO.loadActiveTask(arId);
            if (task == null || !taskCode.equals(task.getEnteredNode())) {
                return Boolean.FALSE.toString();
            }
            return Boolean.TRUE.toString();
        } catch (WebOSBOException e) {
            log.error("Could not check active task", e);
            return Boolean.FALSE.toString();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @GET
    @Path("/load-receiver/{id}/{tcode}/{ccode}")
    @Produces(MediaType.APPLICATION_XML)
    public TaskReceiver loadReceiver(@PathParam("id") long arId, @PathParam("tcode") String taskCode,
                                     @PathParam("ccode") String connectorCode) {
        // The connector code is not checked here and is passed to getExecutors as given.
        if (arId < 1 || taskCode == null) {
            return TaskReceiver.nullValue();
        }

        try {
            OGTaskInstance task = ogWorkflowBO.loadActiveTask(arId);
            if (task == null || !taskCode.equals(task.getEnteredNode())) {
                return TaskReceiver.nullValue();
            }
            // Executors are looked up by record and connector code once the active-task check
            // above has passed.
            return convert(receivingRecordBO.getExecutors(arId, connectorCode));
        } catch (WebOSBOException e) {
            log.error("Could not load receiver of task", e);
            return TaskReceiver.nullValue();
        }
    }

    // convert OGTaskNode to ws
    private List<com.inet.web.ws.onegate.data.ap.OGTaskNode> convert(List<OGTaskNode> tasks) {
        // Empty input gives an immutable empty list, not null, so WorkflowResultSet receives lists
        // from all three converters.
        if (tasks == null || tasks.isEmpty()) {
            return Collections.emptyList();
        }

        List<com.inet.web.ws.onegate.data.ap.OGTaskNode> list = new ArrayList<com.inet.web.ws.onegate.data.ap.OGTaskNode>();
        for (OGTaskNode task : tasks) {
            // Each node carries the id of its procedure, so a caller that asked for several ids
            // can group nodes by procedure.
            list.add(new com.inet.web.ws.onegate.data.ap.OGTaskNode(task.getCode(), task.getName(), task.getAmProcedure().getId()));
        }
        return list;
    }

    // convert Participant PO to ws
    private List<com.inet.web.ws.onegate.data.ap.Participant> convertParticipants(List<Participant> participants) {
        if (participants == null || participants.isEmpty()) {
            return Collections.emptyList();
        }
        List<com.inet.web.ws.onegate.data.ap.Participant> list = new ArrayList<com.inet.web.ws.onegate.data.ap.Participant>();
        for (Participant p : participants) {
            // Participants are keyed by user code and task node code, plus their procedure id.
            list.add(new com.inet.web.ws.onegate.data.ap.Participant(p.getUcode(), p.getTaskNodeCode(), p.getAmProcedure().getId()));
        }
        return list;
    }

    // convert connector to ws
    private List<Connector> convertConnectors(List<OGConnector> connectors) {
        if (connectors == null || connectors.isEmpty()) {
            return Collections.emptyList();
        }
        List<Connector> list = new ArrayList<Connector>();
        for (OGConnector c : connectors) {
            // The hide and inherited values go through CommonService.isTrue to become booleans,
            // and the connector keeps its source and target codes to link nodes.
            list.add(new Connector(c.getName(), c.getCode(), CommonService.isTrue(c.getHide()),
                    CommonService.isTrue(c.getInherited()), c.getSourceCode(), c.getTargetCode(), c.getAmProcedure().getId()));
        }

        return list;
    }

    // convert workflow task to ws task execution
    private TaskExecution convert(OGWorkflowTaskDTO dto) {
        // This overload handles the task DTO, and a null DTO maps to nullValue.
        if (dto == null) {
            return TaskExecution.nullValue();
        }

        TaskExecution execution = new TaskExecution();
        // A built execution is marked active, since this path is reached only for a matching
        // active task.
        execution.setActive(true);
        // A missing deadline is sent as 0; otherwise the value of its getTime() is used.
        execution.setDeadline(dto.getDeadline() != null ? dto.getDeadline().getTime() : 0);
        execution.setLate(dto.isWarning());
        execution.setName(dto.getTaskName());
        execution.setProcess(dto.getProgress());
        execution.setResponsibility(dto.getResponsibility());
        // Add connectors
        List<TaskConnector> connectors = new ArrayList<TaskConnector>();
        // Null connectors leave an empty list, so the execution still gets a list.
        if (dto.getConnectors() != null) {
            for (OGConnector connector : dto.getConnectors()) {
                connectors.add(new TaskConnector(connector.getCode(), connector.getName(), connector.getTargetCode()));
            }
        }
        execution.setConnectors(connectors);
        return execution;
    }

    private TaskReceiver convert(OGWExecutorDTO dto) {
        if (dto == null) {
            return TaskReceiver.nullValue();
        }
        TaskReceiver receiver = new TaskReceiver();
        // The receiver is marked active and its auto flag is copied from the DTO. Each executor
        // becomes a User built from code, user name and name.
        receiver.setActive(true);
        receiver.setAuto(dto.isAuto());
        List<User> users = new ArrayList<User>();
        if (dto.getExecutors() != null) {
            for (Participant participant : dto.getExecutors()) {
                users.add(new User(participant.getUcode(), participant.getUname(), participant.getName()));
            }
        }
        receiver.setUsers(users);
        return receiver;
    }
}
