/*
 * Stand-in for the workflow engine's one-gate workflow remote facade (an EJB of another program).
 */
package com.inet.wfe.business.onegate;

import com.inet.base.ejb.exception.EJBException;
import com.inet.wfe.data.onegate.OGWorkflowTaskDTO;
import com.inet.wfe.persistence.onegate.OGConnector;
import com.inet.wfe.persistence.onegate.OGTaskInstance;
import com.inet.wfe.persistence.onegate.OGTaskNode;
import com.inet.wfe.persistence.onegate.Participant;

import java.util.List;

public interface OGWorkflowFacadeRemoteSL {

    List<OGTaskNode> findNodeByApIds(List<Long> apIds) throws EJBException;

    List<Participant> findParticipantByApIds(List<Long> apIds) throws EJBException;

    List<OGConnector> findConnectorByApIds(List<Long> apIds) throws EJBException;

    /**
     * @return the active task instance of the receiving record, null when it has none
     */
    OGTaskInstance loadActiveTask(long rrId) throws EJBException;

    /**
     * @return the active task of the receiving record with the connectors leaving it, null when it has none
     */
    OGWorkflowTaskDTO loadWorkflowTask(long rrId) throws EJBException;
}
