/*
 * Declares the JAX-RS contract under ws/file: a multipart upload read from the raw servlet
 * request, and a single-body upload whose file extension comes from the URL path; both return
 * plain text.
 */
package com.inet.web.ws.upload;

import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

@Path("ws/file")
public interface FileUploadWebService {

  @POST
  @Path("upload")
  @Produces(MediaType.TEXT_PLAIN)
  public String upload(@Context HttpServletRequest request);

  @POST
  @Path("file-upload/{ext}")
  @Produces(MediaType.TEXT_PLAIN)
  public String fileUpload(InputStream file, @PathParam("ext") String fileExtension);

}
