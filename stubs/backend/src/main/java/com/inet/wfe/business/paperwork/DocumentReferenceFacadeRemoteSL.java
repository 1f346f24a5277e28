/*
 * Stand-in for the workflow engine's document reference remote facade (an EJB of another program).
 */
package com.inet.wfe.business.paperwork;

import com.inet.base.ejb.exception.EJBException;
import com.inet.wfe.persistence.paperwork.DocumentReference;

import java.util.List;

public interface DocumentReferenceFacadeRemoteSL {

    /**
     * Stores the reference with its content (kept by the content grid).
     */
    DocumentReference addNewRef(DocumentReference reference, byte[] content) throws EJBException;

    List<DocumentReference> findDocRefByEDId(long edId) throws EJBException;
}
