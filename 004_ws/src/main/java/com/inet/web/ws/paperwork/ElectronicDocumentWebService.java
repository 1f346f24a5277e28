package com.inet.web.ws.paperwork;

import com.inet.web.ws.paperwork.data.ElectronicDocumentDetail;
import com.inet.web.ws.paperwork.data.ElectronicDocumentIdResultSet;
import com.inet.web.ws.paperwork.data.ElectronicDocumentResultSet;
import com.inet.web.ws.paperwork.data.ProcessingInfoResultSet;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;

/**
 * Electronic Document web service interface
 */
@Path("ws/edocument")
public interface ElectronicDocumentWebService {
    /**
     * Loads an electronic document
     *
     * @param id a document identifier
     * @return an electronic document instance
     */
    @GET
    @Path("/load/{id}")
    public ElectronicDocumentDetail load(@PathParam("id") long id);

    /**
     * Loads an electronic document
     *
     * @param id a document identifier
     * @return an electronic document instance
     */
    @GET
    @Path("/load-ed/{id}")
    public ElectronicDocumentDetail loadEd(@PathParam("id") long id);

    /**
     * Searchs electronic documents
     *
     * @param key  search key
     * @param from from time
     * @param to   end time
     * @return an array of electronic document
     */
    @GET
    @Path("/search")
    public ElectronicDocumentResultSet search(@QueryParam("key") String key, @QueryParam("from") long from, @QueryParam("to") long to);

    /**
     * Findes electronic document identifiers by a book unicode
     *
     * @param book  a book unicode
     * @param ucode an unicode code
     * @return an array of document identifiers
     */
    @GET
    @Path("/find")
    public ElectronicDocumentIdResultSet findIdByBook(@QueryParam("book") String book, @QueryParam("ucode") String ucode);

    /**
     * Finds processing information by an electronic document identifier
     *
     * @param edId an electronic identifier
     * @return an array of processing information
     */
    @GET
    @Path("/find-processing/{id}")
    public ProcessingInfoResultSet findProcessing(@PathParam("id") long edId);
}
