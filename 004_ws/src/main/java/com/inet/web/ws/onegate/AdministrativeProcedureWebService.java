/*
 * Declares the read-only GET contract under ws/adprocedure for administrative procedures. It
 * covers a keyword search filtered by field and agency, an e-form by id, a procedure's detail by
 * id, and a simpler listing by field.
 */
package com.inet.web.ws.onegate;

import com.inet.web.ws.onegate.data.ap.AdministrativeProcedureDetail;
import com.inet.web.ws.onegate.data.ap.AdministrativeProcedureResultSet;
import com.inet.web.ws.onegate.data.ap.ElectronicForm;
import com.inet.web.ws.onegate.data.ap.SimpleAdministrativeProcedureResultSet;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;

@Path("ws/adprocedure")
public interface AdministrativeProcedureWebService {
    
    
    /**
     * Absent query parameters arrive as null; the query parameter named field is bound to the
     * argument named fields.
     */
    @GET
    @Path("/search")
    public AdministrativeProcedureResultSet search(@QueryParam("key") String key, @QueryParam("field") String fields, @QueryParam("agency") String agency);
    
    @GET
    @Path("/eform/{id}")
    public ElectronicForm loadeFormContent(@PathParam("id") long id);
    
    @GET
    @Path("/detail/{id}")
    public AdministrativeProcedureDetail loadAdministrativeProcedureDetail(@PathParam("id") long id);
    
    @GET
    @Path("/find-by-field")
    public SimpleAdministrativeProcedureResultSet findByField(@QueryParam("field") String field);
}
