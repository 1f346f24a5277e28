/*
 * Stand-in for the workflow engine's electronic document remote facade (an EJB of another program).
 */
package com.inet.wfe.business.paperwork;

import com.inet.base.ejb.exception.EJBException;
import com.inet.wfe.data.search.SearchWrapper;
import com.inet.wfe.data.search.paperwork.ElectronicDocumentBean;
import com.inet.wfe.persistence.paperwork.DocumentReference;
import com.inet.wfe.persistence.paperwork.ElectronicDocument;

public interface ElectronicDocumentFacadeRemoteSL {

    /**
     * @return the document with its references
     */
    ElectronicDocument loadEagerDR(long id) throws EJBException;

    /**
     * Stores a new document, with the (already stored) reference when one is given.
     */
    ElectronicDocument save(ElectronicDocument document, DocumentReference reference) throws EJBException;

    /**
     * @return the documents matching every criterion the bean gives: subject (contained, ignoring
     *         case), created-date range, published, books, and a processing step for the owner in one
     *         of the processing states
     */
    SearchWrapper<ElectronicDocument> advancedSearch(ElectronicDocumentBean bean) throws EJBException;

    /**
     * @return the documents in processing matching the bean, as {@link #advancedSearch}
     */
    SearchWrapper<ElectronicDocument> advancedSearchProcess(ElectronicDocumentBean bean) throws EJBException;
}
