/*
 * Stand-in for the workflow engine's one-gate workflows (another program): the seeded task nodes,
 * participants and connectors and the task instances of the in-memory workflow repository.
 */
package com.inet.wfe.business.onegate;

import com.inet.base.ejb.exception.EJBException;
import com.inet.wfe.business.WorkflowRepository;
import com.inet.wfe.data.onegate.OGWorkflowTaskDTO;
import com.inet.wfe.persistence.onegate.OGConnector;
import com.inet.wfe.persistence.onegate.OGTaskInstance;
import com.inet.wfe.persistence.onegate.OGTaskNode;
import com.inet.wfe.persistence.onegate.Participant;
import com.inet.wfe.persistence.onegate.ReceivingRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OGWorkflowFacadeBean implements OGWorkflowFacadeRemoteSL {

    private final WorkflowRepository repository = WorkflowRepository.get();

    public List<OGTaskNode> findNodeByApIds(List<Long> apIds) throws EJBException {
        synchronized (repository) {
            List<OGTaskNode> result = new ArrayList<OGTaskNode>();
            for (OGTaskNode node : repository.nodes) {
                if (apIds.contains(node.getAmProcedure().getId())) {
                    result.add(node);
                }
            }
            return result;
        }
    }

    public List<Participant> findParticipantByApIds(List<Long> apIds) throws EJBException {
        synchronized (repository) {
            List<Participant> result = new ArrayList<Participant>();
            for (Participant participant : repository.participants) {
                if (apIds.contains(participant.getAmProcedure().getId())) {
                    result.add(participant);
                }
            }
            return result;
        }
    }

    public List<OGConnector> findConnectorByApIds(List<Long> apIds) throws EJBException {
        synchronized (repository) {
            List<OGConnector> result = new ArrayList<OGConnector>();
            for (OGConnector connector : repository.connectors) {
                if (apIds.contains(connector.getAmProcedure().getId())) {
                    result.add(connector);
                }
            }
            return result;
        }
    }

    public OGTaskInstance loadActiveTask(long rrId) throws EJBException {
        synchronized (repository) {
            return repository.activeTask(rrId);
        }
    }

    /**
     * The progress is the share (in percent) of the procedure's task nodes before the active one.
     */
    public OGWorkflowTaskDTO loadWorkflowTask(long rrId) throws EJBException {
        synchronized (repository) {
            OGTaskInstance task = repository.activeTask(rrId);
            ReceivingRecord record = repository.records.get(rrId);
            if (task == null || record == null) {
                return null;
            }
            long apId = record.getAmProcedure().getId();
            List<OGTaskNode> nodes = repository.nodesOf(apId);
            int position = nodes.indexOf(repository.node(apId, task.getEnteredNode()));
            OGWorkflowTaskDTO dto = new OGWorkflowTaskDTO();
            dto.setTaskName(task.getTaskName());
            dto.setDeadline(task.getDeadline());
            dto.setWarning(task.getDeadline() != null && new Date().after(task.getDeadline()));
            dto.setProgress(position * 100 / nodes.size());
            dto.setResponsibility(task.getResponsibility());
            dto.setConnectors(repository.connectorsFrom(apId, task.getEnteredNode()));
            return dto;
        }
    }
}
