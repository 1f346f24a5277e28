/*
 * Declares the ws/rrecord contract for receiving records. GET calls read by search key, numeric
 * id, code, e-form code, citizen ID card number, user and task codes, or profile id. The POST
 * writes mostly take a FullReceivingRecord as an XML body plus a number in the path. The save,
 * saveed and update calls return the resulting record, while delete and synchronisation reply with
 * a String.
 */
package com.inet.web.ws.onegate;

import com.inet.web.ws.onegate.data.rr.ExecutingInfo;
import com.inet.web.ws.onegate.data.rr.FullReceivingRecord;
import com.inet.web.ws.onegate.data.rr.IdentifyResultSet;
import com.inet.web.ws.onegate.data.rr.ProcessingInfoResultSet;
import com.inet.web.ws.onegate.data.rr.ProfileWorkDetail;
import com.inet.web.ws.onegate.data.rr.ReceivingRecordFlow;
import com.inet.web.ws.onegate.data.rr.ReceivingRecordResultSet;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Path("ws/rrecord")
public interface ReceivingRecordWebService {
    
    @GET
    @Path("/search")
    public ReceivingRecordResultSet search(@QueryParam("key") String key);
    
    @GET
    @Path("/get/{id}")
    public ReceivingRecordFlow get(@PathParam("id") long id);
    
    /**
     * The {code} template matches one path segment only. So /load/profile-work/5 goes to the
     * profile overload below rather than here, and /load/eform/X and /load/citizen/X go to their
     * own methods.
     */
    @GET
    @Path("/load/{code}")
    public FullReceivingRecord load(@PathParam("code") String code);
    
    @GET
    @Path("/load/eform/{code}")
    public FullReceivingRecord loadEform(@PathParam("code") String code);
    
    @GET
    @Path("/load/citizen/{idCardNo}")
    public FullReceivingRecord loadCitizen(@PathParam("idCardNo") String idCardNo);
    
    /**
     * The body is the XML record and the id comes from the path; save, saveed and update share
     * this shape and differ only in their path.
     */
    @POST
    @Path("/save/{id}")
    @Consumes(MediaType.APPLICATION_XML)
    public FullReceivingRecord save(FullReceivingRecord record, @PathParam("id") long id);
    
    @POST
    @Path("/saveed/{id}")
    @Consumes(MediaType.APPLICATION_XML)
    public FullReceivingRecord saveElectronicDocument(FullReceivingRecord record, @PathParam("id") long id);
    
    @POST
    @Path("/update/{id}")
    @Consumes(MediaType.APPLICATION_XML)
    public FullReceivingRecord update(FullReceivingRecord record, @PathParam("id") long id);
    
    /**
     * Takes no body: both the receiving record id and the electronic document id travel in the
     * path.
     */
    @POST
    @Path("/delete/document/{rrId}/{edId}")
    public String deleteDocument(@PathParam("rrId") long rrId, @PathParam("edId") long edId);
    
    @POST
    @Path("/execute-trans")
    @Consumes(MediaType.APPLICATION_XML)
    public ProcessingInfoResultSet executeTransition(ExecutingInfo executingInfo);
    
    @GET
    @Path("/find")
    public IdentifyResultSet findByUserAndTask(@QueryParam("ucode") String userCode, @QueryParam("tcode") String taskCode);
    
    @GET
    @Path("/load/profile-work/{id}")
    public ProfileWorkDetail load(@PathParam("id") long profileId);
    
    /**
     * Carries the record as XML, with a size in the path, and replies with a String.
     */
    @POST
    @Path("/syned/{size}")
    @Consumes(MediaType.APPLICATION_XML)
    public String synElectronicDocument(FullReceivingRecord record, @PathParam("size") long size);    
}
