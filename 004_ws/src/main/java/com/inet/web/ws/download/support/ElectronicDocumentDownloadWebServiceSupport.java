/*
 * Serves the ws/edoc lookup by asking DocumentReferenceBO for the references tied to an electronic
 * document id. It copies the first one's id, title and content UUID into the XML transfer object.
 * The two business objects come in through the constructor and are held in public fields.
 */
package com.inet.web.ws.download.support;

import com.inet.web.bo.process.paperwork.DocumentReferenceBO;
import com.inet.web.bo.process.paperwork.ElectronicDocumentBO;
import com.inet.web.ws.AbstractWebService;
import com.inet.web.ws.download.ElectronicDocumentDownloadWebService;
import com.inet.web.ws.paperwork.data.DocumentReference;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("ws/edoc")
public class ElectronicDocumentDownloadWebServiceSupport  extends AbstractWebService implements ElectronicDocumentDownloadWebService {
    
    public ElectronicDocumentBO electronicDocumentBO;
    public DocumentReferenceBO documentReferenceBO;
    
    public ElectronicDocumentDownloadWebServiceSupport(ElectronicDocumentBO electronicDocumentBO,DocumentReferenceBO documentReferenceBO) {
        this.electronicDocumentBO = electronicDocumentBO;
        this.documentReferenceBO = documentReferenceBO;
    }

    @Override
    @GET
    @Path("/loadref/{edId}")
    @Produces(MediaType.APPLICATION_XML)
    public DocumentReference loadDocumentReference(@PathParam("edId") long edId) {
        DocumentReference reference = new DocumentReference();
        List<com.inet.wfe.persistence.paperwork.DocumentReference> list = documentReferenceBO.findDocRefByEDId(edId);
        // With a null or empty list, the fresh object is returned with none of its fields set,
        // which the client reads as not found. With several matches, for example two for edId 42,
        // only the first is used and the rest are ignored.
        if(list != null && list.size() > 0) {
            com.inet.wfe.persistence.paperwork.DocumentReference dr = list.get(0);
            reference.setId(dr.getId());
            reference.setName(dr.getTitle());
            reference.setUuid(dr.getContentUUID());
        }
        
        return reference;
    }
}
