/*
 * Declares the JAX-RS contract under ws/edoc that returns, as XML, the document reference (id,
 * name, content UUID) for an electronic document id.
 */
package com.inet.web.ws.download;

import com.inet.web.ws.paperwork.data.DocumentReference;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("ws/edoc")
public  interface ElectronicDocumentDownloadWebService {
    
    @GET
    @Path("/loadref/{edId}")
    @Produces(MediaType.APPLICATION_XML)
    public DocumentReference loadDocumentReference(@PathParam("edId") long edId);
}
