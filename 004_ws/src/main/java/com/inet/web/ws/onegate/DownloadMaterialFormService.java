/*
 * Declares a GET at ws/adprocedure/material/download/{uuid} that, like the file download contract,
 * writes a material form straight into the servlet response.
 */
package com.inet.web.ws.onegate;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Context;

@Path("ws/adprocedure/material")
public interface DownloadMaterialFormService {

    @Path("/download/{uuid}")
    @GET
    void download(@PathParam("uuid") String uuid, @Context HttpServletResponse response);

}
