/*
 * Declares the GET at ws/file/download/{uuid}, which returns nothing and writes the content
 * straight into the injected servlet response.
 */
package com.inet.web.ws.download;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Context;

@Path("ws/file")
public interface FileDownloadWebService {

    @Path("/download/{uuid}")
    @GET
    void download(@PathParam("uuid") String uuid, @Context HttpServletResponse response);

}
