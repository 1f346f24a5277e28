/*
 * Stand-in for the workflow engine's processing information remote facade (an EJB of another program).
 */
package com.inet.wfe.business.paperwork;

import com.inet.base.ejb.exception.EJBException;
import com.inet.wfe.persistence.paperwork.ProcessingInfo;

import java.util.List;

public interface ProcessingInfoFacadeRemoteSL {

    List<ProcessingInfo> findByRrId(long rrId) throws EJBException;

    /**
     * @return the ids of the receiving records whose active task is at one of the task nodes
     */
    List<Long> findRrIdByTask(List<String> taskCodes) throws EJBException;

    /**
     * @return the ids of the receiving records whose active task is at one of the task nodes and was
     *         sent there to one of the users
     */
    List<Long> findRrIdByUserAndTask(List<String> userCodes, List<String> taskCodes) throws EJBException;

    List<ProcessingInfo> loadByEDId(long edId) throws EJBException;
}
