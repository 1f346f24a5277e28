/*
 * Stand-in for the workflow engine's processing information (another program), in the in-memory
 * workflow repository.
 */
package com.inet.wfe.business.paperwork;

import com.inet.base.ejb.exception.EJBException;
import com.inet.wfe.business.WorkflowRepository;
import com.inet.wfe.persistence.onegate.OGTaskInstance;
import com.inet.wfe.persistence.paperwork.ProcessingInfo;

import java.util.ArrayList;
import java.util.List;

public class ProcessingInfoFacadeBean implements ProcessingInfoFacadeRemoteSL {

    private final WorkflowRepository repository = WorkflowRepository.get();

    public List<ProcessingInfo> findByRrId(long rrId) throws EJBException {
        synchronized (repository) {
            List<ProcessingInfo> result = new ArrayList<ProcessingInfo>();
            for (ProcessingInfo info : repository.processingInfos) {
                if (info.getRrId() == rrId) {
                    result.add(info);
                }
            }
            return result;
        }
    }

    public List<Long> findRrIdByTask(List<String> taskCodes) throws EJBException {
        return findRrIdByUserAndTask(null, taskCodes);
    }

    public List<Long> findRrIdByUserAndTask(List<String> userCodes, List<String> taskCodes) throws EJBException {
        synchronized (repository) {
            List<Long> result = new ArrayList<Long>();
            for (OGTaskInstance task : repository.taskInstances) {
                if (task.getActive() == 'Y' && taskCodes.contains(task.getEnteredNode())
                        && (userCodes == null || sentTo(task, userCodes))) {
                    result.add(task.getRrId());
                }
            }
            return result;
        }
    }

    private boolean sentTo(OGTaskInstance task, List<String> userCodes) {
        for (ProcessingInfo info : repository.processingInfos) {
            if (info.getRrId() == task.getRrId() && task.getEnteredNode().equals(info.getTaskCode())
                    && userCodes.contains(info.getReceiverCode())) {
                return true;
            }
        }
        return false;
    }

    public List<ProcessingInfo> loadByEDId(long edId) throws EJBException {
        synchronized (repository) {
            List<ProcessingInfo> result = new ArrayList<ProcessingInfo>();
            for (ProcessingInfo info : repository.processingInfos) {
                if (info.getEdId() == edId) {
                    result.add(info);
                }
            }
            return result;
        }
    }
}
