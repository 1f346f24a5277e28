/*
 * Stand-in for the workflow engine's electronic documents (another program), in the in-memory
 * workflow repository.
 */
package com.inet.wfe.business.paperwork;

import com.inet.base.ejb.exception.EJBException;
import com.inet.wfe.business.WorkflowRepository;
import com.inet.wfe.data.search.SearchWrapper;
import com.inet.wfe.data.search.paperwork.ElectronicDocumentBean;
import com.inet.wfe.persistence.paperwork.DocumentReference;
import com.inet.wfe.persistence.paperwork.ElectronicDocument;
import com.inet.wfe.persistence.paperwork.ProcessingInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ElectronicDocumentFacadeBean implements ElectronicDocumentFacadeRemoteSL {

    private final WorkflowRepository repository = WorkflowRepository.get();

    public ElectronicDocument loadEagerDR(long id) throws EJBException {
        synchronized (repository) {
            ElectronicDocument document = repository.documents.get(id);
            if (document == null) {
                throw new EJBException("no electronic document with the id [" + id + "].");
            }
            return document;
        }
    }

    public ElectronicDocument save(ElectronicDocument document, DocumentReference reference) throws EJBException {
        synchronized (repository) {
            document.setId(repository.nextId());
            document.setDocSerialNo(document.getId());
            if (document.getCreatedDate() == null) {
                document.setCreatedDate(new Date());
            }
            if (document.getDocumentDate() == null) {
                document.setDocumentDate(document.getCreatedDate());
            }
            if (reference != null) {
                reference.setEdId(document.getId());
                document.getDocRefs().add(reference);
            }
            repository.documents.put(document.getId(), document);
            return document;
        }
    }

    public SearchWrapper<ElectronicDocument> advancedSearch(ElectronicDocumentBean bean) throws EJBException {
        synchronized (repository) {
            List<ElectronicDocument> result = new ArrayList<ElectronicDocument>();
            for (ElectronicDocument document : repository.documents.values()) {
                if (matches(bean, document)) {
                    result.add(document);
                }
            }
            return new SearchWrapper<ElectronicDocument>(result);
        }
    }

    public SearchWrapper<ElectronicDocument> advancedSearchProcess(ElectronicDocumentBean bean) throws EJBException {
        return advancedSearch(bean);
    }

    private boolean matches(ElectronicDocumentBean bean, ElectronicDocument document) {
        if (bean.getSubject() != null && !(document.getSubject() != null
                && document.getSubject().toLowerCase(Locale.ROOT).contains(bean.getSubject().toLowerCase(Locale.ROOT)))) {
            return false;
        }
        if (bean.getCreatedDateFrom() != null && document.getCreatedDate().before(bean.getCreatedDateFrom())) {
            return false;
        }
        if (bean.getCreatedDateTo() != null && document.getCreatedDate().after(bean.getCreatedDateTo())) {
            return false;
        }
        if (bean.getPublish() != null && bean.getPublish().booleanValue() != (document.getPublish() == 'Y')) {
            return false;
        }
        if (bean.getBooks() != null && !bean.getBooks().isEmpty() && !bean.getBooks().contains(document.getDocBook())) {
            return false;
        }
        if (bean.getOwnerCode() == null && bean.getPiStatuses().isEmpty()) {
            return true;
        }
        for (ProcessingInfo info : repository.processingInfos) {
            if (info.getEdId() == document.getId()
                    && (bean.getOwnerCode() == null || bean.getOwnerCode().equals(info.getReceiverCode()))
                    && (bean.getPiStatuses().isEmpty() || bean.getPiStatuses().contains(info.getStatus()))) {
                return true;
            }
        }
        return false;
    }
}
