/*
 * Stand-in for the workflow engine's document references (another program): references in the
 * in-memory workflow repository, their content kept by the content grid stand-in.
 */
package com.inet.wfe.business.paperwork;

import com.inet.base.ejb.exception.EJBException;
import com.inet.grid.business.GridFacadeBean;
import com.inet.wfe.business.WorkflowRepository;
import com.inet.wfe.persistence.paperwork.DocumentReference;
import com.inet.wfe.persistence.paperwork.ElectronicDocument;

import java.util.ArrayList;
import java.util.List;

public class DocumentReferenceFacadeBean implements DocumentReferenceFacadeRemoteSL {

    private final WorkflowRepository repository = WorkflowRepository.get();

    public DocumentReference addNewRef(DocumentReference reference, byte[] content) throws EJBException {
        reference.setContentUUID(new GridFacadeBean().save(content, reference.getExtension()));
        synchronized (repository) {
            reference.setId(repository.nextId());
            ElectronicDocument document = repository.documents.get(reference.getEdId());
            if (document != null) {
                document.getDocRefs().add(reference);
            }
        }
        return reference;
    }

    public List<DocumentReference> findDocRefByEDId(long edId) throws EJBException {
        synchronized (repository) {
            ElectronicDocument document = repository.documents.get(edId);
            return document == null ? new ArrayList<DocumentReference>()
                    : new ArrayList<DocumentReference>(document.getDocRefs());
        }
    }
}
