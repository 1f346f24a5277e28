/*
 * Stand-in for the workflow engine's communication (document exchange queue) remote facade
 * (an EJB of another program).
 */
package com.inet.wfe.business.paperwork;

import com.inet.base.ejb.exception.EJBException;
import com.inet.wfe.persistence.paperwork.Communication;
import com.inet.wfe.persistence.paperwork.CommunicationStatus;
import com.inet.wfe.persistence.paperwork.CommunicationType;
import com.inet.wfe.persistence.paperwork.ElectronicDocument;

import java.util.List;

public interface CommunicationFacadeRemoteSL {

    List<Communication> findByType(CommunicationType type, CommunicationStatus[] statuses) throws EJBException;

    Communication save(Communication communication) throws EJBException;

    Communication update(Communication communication) throws EJBException;

    /**
     * Writes the electronic document with the content of its references to the (zip) file.
     */
    void pack(long edId, String absolutePath) throws EJBException;

    /**
     * Stores the electronic document packed in the file as a new document.
     */
    ElectronicDocument unpack(String absolutePath) throws EJBException;
}
