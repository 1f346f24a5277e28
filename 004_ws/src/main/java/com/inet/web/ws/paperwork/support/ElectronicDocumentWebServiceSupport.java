/*
 * Exposes electronic documents as XML over JAX-RS under ws/edocument. It reads entities through
 * ElectronicDocumentBO and processing records through ProcessingInfoBO, then copies them into web
 * data objects. Single lookups go through the eager load and the detail converter. Search and book
 * lookup build an ElectronicDocumentBean query for the business layer, and the processing lookup
 * filters records by status. Most endpoints log failures and answer with the result type's
 * nullValue() instead of an error; the two business objects passed to the constructor are the only
 * shared state.
 */
package com.inet.web.ws.paperwork.support;

import com.inet.base.service.CommonService;
import com.inet.base.service.StringService;
import com.inet.web.bo.exception.WebOSBOException;
import com.inet.web.bo.process.paperwork.ElectronicDocumentBO;
import com.inet.web.bo.process.paperwork.ProcessingInfoBO;
import com.inet.web.ws.AbstractWebService;
import com.inet.web.ws.paperwork.ElectronicDocumentWebService;
import com.inet.web.ws.paperwork.data.ElectronicDocumentDetail;
import com.inet.web.ws.paperwork.data.ElectronicDocumentIdResultSet;
import com.inet.web.ws.paperwork.data.ElectronicDocumentResultSet;
import com.inet.web.ws.paperwork.data.ProcessingInfoResultSet;
import com.inet.web.ws.util.WebServiceUtils;
import com.inet.wfe.data.search.SearchWrapper;
import com.inet.wfe.data.search.paperwork.ElectronicDocumentBean;
import com.inet.wfe.persistence.paperwork.DocumentReference;
import com.inet.wfe.persistence.paperwork.ElectronicDocument;
import com.inet.wfe.persistence.paperwork.ProcessingInfo;
import com.inet.wfe.persistence.paperwork.ProcessingStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Path("ws/edocument")
public class ElectronicDocumentWebServiceSupport extends AbstractWebService implements ElectronicDocumentWebService {
    /**
     * Source of electronic document entities for load, loadEd, search and the book lookup.
     */
    private ElectronicDocumentBO electronicDocumentBO;
    /**
     * Supplies processing records, and is used only by findProcessing.
     */
    private ProcessingInfoBO processingInfoBO;

    public ElectronicDocumentWebServiceSupport(ElectronicDocumentBO electronicDocumentBO,
            ProcessingInfoBO processingInfoBO) {
        this.electronicDocumentBO = electronicDocumentBO;
        this.processingInfoBO = processingInfoBO;
    }

    /**
     * Public lookup. Ids of zero or below return nullValue() without calling the business layer. A
     * found document is returned only when its publish flag passes CommonService.isTrue, so an
     * unpublished document gets the same answer as a missing one.
     */
    @GET
    @Path("/load/{id}")
    @Produces(MediaType.APPLICATION_XML)
    @Override
    public ElectronicDocumentDetail load(@PathParam("id") long electronicDocId) {
        if (electronicDocId <= 0) {
            return ElectronicDocumentDetail.nullValue();
        }
        try {
            ElectronicDocument ed = electronicDocumentBO.loadEagerDR(electronicDocId);
            if (ed == null || !CommonService.isTrue(ed.getPublish())) {
                return ElectronicDocumentDetail.nullValue();
            }
            return convert(ed);
        } catch (Exception e) {
            // Any exception from the eager load or from the conversion ends here, and the caller
            // gets nullValue() instead of an error.
            log.error("Could not load electronic document information. Please see log for detail.", e);
            return ElectronicDocumentDetail.nullValue();
        }
    }

    /**
     * Works the same as load but skips the publish check, so unpublished documents are returned
     * too. Ids of zero or below still short-circuit to nullValue().
     */
    @GET
    @Path("/load-ed/{id}")
    @Produces(MediaType.APPLICATION_XML)
    @Override
    public ElectronicDocumentDetail loadEd(@PathParam("id") long electronicDocId) {
        if (electronicDocId <= 0) {
            return ElectronicDocumentDetail.nullValue();
        }
        try {
            ElectronicDocument ed = electronicDocumentBO.loadEagerDR(electronicDocId);
            if (ed == null) {
                return ElectronicDocumentDetail.nullValue();
            }
            return convert(ed);
        } catch (Exception e) {
            log.error("Could not load electronic document information. Please see log for detail.", e);
            return ElectronicDocumentDetail.nullValue();
        }
    }

    /**
     * Searches documents whose subject matches key and whose creation date lies between from and
     * to, given as epoch milliseconds. A missing from or to arrives as 0, which is the epoch
     * start. Only WebOSBOException is turned into nullValue(). The result pairs the wrapper's
     * total with the converted list.
     */
    @GET
    @Path("/search")
    @Produces(MediaType.APPLICATION_XML)
    @Override
    public ElectronicDocumentResultSet search(@QueryParam("key") String key, @QueryParam("from") long from,
            @QueryParam("to") long to) {
        ElectronicDocumentBean bean = new ElectronicDocumentBean();
        bean.setSubject(key);
        bean.setCreatedDateFrom(new Date(from));
        bean.setCreatedDateTo(new Date(to));
        // Restricts this search to published documents, in line with load.
        bean.setPublish(true);
        try {
            SearchWrapper wrapper = electronicDocumentBO.advancedSearch(bean);
            return new ElectronicDocumentResultSet(wrapper.getTotal(), convert(wrapper.getList()));
        } catch (WebOSBOException e) {
            log.error("Could not search electronic document. Please see log for more details.", e);
            return ElectronicDocumentResultSet.nullValue();
        }
    }

    /**
     * Maps search entities to the light list form. Null or empty input gives a new empty list,
     * function becomes position, and dates become epoch milliseconds. Book, delivery, group,
     * keyword, serial number and references are not copied.
     */
    private List<com.inet.web.ws.paperwork.data.ElectronicDocument> convert(List<com.inet.wfe.persistence.paperwork.ElectronicDocument> entities) {
        if (entities == null || entities.isEmpty()) {
            return new ArrayList<com.inet.web.ws.paperwork.data.ElectronicDocument>();
        }
        List<com.inet.web.ws.paperwork.data.ElectronicDocument> informations = new ArrayList<com.inet.web.ws.paperwork.data.ElectronicDocument>();
        com.inet.web.ws.paperwork.data.ElectronicDocument ed = null;
        for (com.inet.wfe.persistence.paperwork.ElectronicDocument entity : entities) {
            ed = new com.inet.web.ws.paperwork.data.ElectronicDocument();
            ed.setCode(entity.getDocCode());
            ed.setCreatedDate(entity.getCreatedDate().getTime());
            ed.setDocumentDate(entity.getDocumentDate().getTime());
            ed.setDocCategory(entity.getDocCategory());
            ed.setField(entity.getField());
            ed.setId(entity.getId());
            ed.setPosition(entity.getFunction());
            ed.setPriority(entity.getPriority());
            ed.setPublisherLevel(entity.getPublisherLevel());
            ed.setPublisherName(entity.getPublisherName());
            ed.setSecurity(entity.getSecurity());
            ed.setSigner(entity.getSigner());
            ed.setSubject(entity.getSubject());
            informations.add(ed);
        }
        return informations;
    }

    /**
     * Builds the full detail for load and loadEd. A null entity gives nullValue(). Function maps
     * to position, typeOfSend to delivery and groupNotice to group. References are copied as id,
     * title as name and content UUID, giving an empty list rather than null when the entity has
     * none.
     */
    protected ElectronicDocumentDetail convert(com.inet.wfe.persistence.paperwork.ElectronicDocument entity) {
        if (entity == null) {
            return ElectronicDocumentDetail.nullValue();
        }
        ElectronicDocumentDetail detail = new ElectronicDocumentDetail();
        detail.setBook(entity.getDocBook());
        detail.setCategory(entity.getDocCategory());
        detail.setCode(entity.getDocCode());
        detail.setCreatedDate(entity.getCreatedDate().getTime());
        detail.setDelivery(entity.getTypeOfSend());
        detail.setDocumentDate(entity.getDocumentDate().getTime());
        detail.setField(entity.getField());
        detail.setGroup(entity.getGroupNotice());
        detail.setId(entity.getId());
        detail.setKeyword(entity.getKeyword());
        detail.setPosition(entity.getFunction());
        detail.setPriority(entity.getPriority());
        detail.setPublisherLevel(entity.getPublisherLevel());
        detail.setPublisherName(entity.getPublisherName());
        detail.setSecurity(entity.getSecurity());
        detail.setSerialNo(entity.getDocSerialNo());
        detail.setSigner(entity.getSigner());
        detail.setSubject(entity.getSubject());
        List<com.inet.web.ws.paperwork.data.DocumentReference> docRefs = new ArrayList<com.inet.web.ws.paperwork.data.DocumentReference>();
        com.inet.web.ws.paperwork.data.DocumentReference documentRef = null;
        if (entity.getDocRefs() != null && !entity.getDocRefs().isEmpty()) {
            for (DocumentReference reference : entity.getDocRefs()) {
                documentRef = new com.inet.web.ws.paperwork.data.DocumentReference();
                documentRef.setId(reference.getId());
                documentRef.setName(reference.getTitle());
                documentRef.setUuid(reference.getContentUUID());
                docRefs.add(documentRef);
            }
        }
        detail.setDocRefs(docRefs);
        return detail;
    }

    /**
     * Returns the ids of documents matching the given books for ucode. The book value is split on
     * semicolons by WebServiceUtils.split. The query sets the owner code to ucode and limits
     * processing statuses to returning, assigning and processing. An empty book list or a ucode
     * that fails StringService.hasLength gives nullValue().
     */
    @GET
    @Path("/find")
    @Produces(MediaType.APPLICATION_XML)
    @Override
    public ElectronicDocumentIdResultSet findIdByBook(@QueryParam("book") String paperBook,
            @QueryParam("ucode") String userCode) {
        try {
            String[] books = WebServiceUtils.split(paperBook, ";");
            if (books.length == 0 || !StringService.hasLength(userCode)) {
                return ElectronicDocumentIdResultSet.nullValue();
            }
            ElectronicDocumentBean bean = new ElectronicDocumentBean();
            bean.setBooks(Arrays.asList(books));
            bean.setOwnerCode(userCode);
            bean.addPIStatuses(
                    ProcessingStatus.ED_RETURNING,
                    ProcessingStatus.ED_ASSIGNING,
                    ProcessingStatus.ED_PROCESSING);
            SearchWrapper<ElectronicDocument> sw = electronicDocumentBO.advancedSearchProcess(bean);
            // This uses advancedSearchProcess rather than advancedSearch, and keeps only the ids
            // from the returned list.
            List<Long> edIds = new ArrayList<Long>();
            for (ElectronicDocument document : sw.getList()) {
                edIds.add(document.getId());
            }
            return new ElectronicDocumentIdResultSet(edIds);
        } catch (Exception e) {
            log.error("Could not find electronic document identifiers information. Please see log for detail.", e);
            return ElectronicDocumentIdResultSet.nullValue();
        }
    }

    /**
     * Lists the processing records of one document, keeping only those in assigning, processing or
     * returning state. Each status is mapped to the web enum by name, so both enums must share
     * those constant names or valueOf throws. Missing create, end or complete dates become 0. The
     * result echoes edId even when nothing matches, and unlike the other endpoints this one does
     * not catch exceptions.
     */
    @GET
    @Path("/find-processing/{id}")
    @Produces(MediaType.APPLICATION_XML)
    @Override
    public ProcessingInfoResultSet findProcessing(@PathParam("id") long edId) {
        List<ProcessingInfo> infos = processingInfoBO.loadByEDId(edId);
        List<com.inet.web.ws.paperwork.data.ProcessingInfo> data = new ArrayList<com.inet.web.ws.paperwork.data.ProcessingInfo>();
        for (ProcessingInfo info : infos) {
            if (ProcessingStatus.ED_ASSIGNING == info.getStatus()
                    || ProcessingStatus.ED_PROCESSING == info.getStatus()
                    || ProcessingStatus.ED_RETURNING == info.getStatus()) {
                data.add(new com.inet.web.ws.paperwork.data.ProcessingInfo(info.getId(), info.getSenderName(), info
                        .getSenderCode(), info.getReceiverName(), info.getReceiverCode(),
                        com.inet.web.ws.paperwork.data.ProcessingInfo.Status.valueOf(info
                                .getStatus().toString()),
                        info.getCreateDate() != null ? info.getCreateDate().getTime() : 0,
                        info.getEndDate() != null ? info.getEndDate().getTime() : 0,
                        info.getCompleteDate() != null ? info.getCompleteDate().getTime() : 0,
                        info.getNote()));
            }
        }
        return new ProcessingInfoResultSet(edId, data);
    }
}
