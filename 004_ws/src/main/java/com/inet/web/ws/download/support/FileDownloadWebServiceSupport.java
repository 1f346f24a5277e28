/*
 * Implements the file download by loading the whole content for a UUID into memory through
 * DocumentContentBO. It then writes the bytes, their length, the MIME type of the content's format
 * and an attachment header directly to the servlet response.
 */
package com.inet.web.ws.download.support;

import com.inet.grid.data.ContentDTO;
import com.inet.web.bo.document.DocumentContentBO;
import com.inet.web.bo.exception.WebOSBOException;
import com.inet.web.ws.download.FileDownloadWebService;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.apache.log4j.Logger;

public class FileDownloadWebServiceSupport implements FileDownloadWebService {

    private static final Logger LOG = Logger.getLogger(FileDownloadWebServiceSupport.class);

    private DocumentContentBO contentBO;

    public FileDownloadWebServiceSupport(DocumentContentBO contentBO) {
        this.contentBO = contentBO;
    }

    @Override
    @GET
    @Path("/download/{uuid}")
    @Produces(MediaType.TEXT_PLAIN)
    public void download(@PathParam("uuid") String uuid, @Context HttpServletResponse response){
        try {
            ContentDTO dto = contentBO.loadContent(uuid);
            // The length is the byte array size, so a 2048-byte file sends Content-Length 2048
            // before any of the body is written.
            response.setContentLength(dto.getContent().length);
            response.setContentType(dto.getFormat().getMime());
            // Uses the UUID as the filename; a caller going through the download client that set
            // its own Content-Disposition first keeps its own, since only missing headers are
            // copied.
            response.setHeader("Content-Disposition", "attachment;filename=\"" + uuid + "\"");
            response.getOutputStream().write(dto.getContent());
        } catch (WebOSBOException e) {
            LOG.error("Error while download content form", e);
        } catch (IOException ex) {
            LOG.error("Error while download content form", ex);
        }
    }
}
