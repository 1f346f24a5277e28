/*
 * Streams a stored material form to the client by UUID under ws/adprocedure/material/download. The
 * bytes come from DocumentContentBO without decryption and are written straight to the servlet
 * response.
 */
package com.inet.web.ws.onegate.support;

import com.inet.web.bo.document.DocumentContentBO;
import com.inet.web.bo.exception.WebOSBOException;
import com.inet.web.ws.AbstractWebService;
import com.inet.web.ws.onegate.DownloadMaterialFormService;

import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.apache.log4j.Logger;

@Path("ws/adprocedure/material")
public class DownloadMaterialFormServiceSupport extends AbstractWebService implements DownloadMaterialFormService {
    private static final Logger LOGGER = Logger.getLogger(DownloadMaterialFormServiceSupport.class);

    private DocumentContentBO contentBO;

    public DownloadMaterialFormServiceSupport(DocumentContentBO contentBO) {
        this.contentBO = contentBO;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @GET
    @Path("/download/{uuid}")
    @Produces(MediaType.TEXT_PLAIN)
    public void download(@PathParam("uuid") String uuid, @Context HttpServletResponse response) {
        try {
            // The whole content is held in memory before anything is written.
            byte[] content = contentBO.loadContentWithoutEncrypt(uuid);
            // The method returns void and writes through the injected response itself, so JAX-RS
            // adds no entity of its own.
            ServletOutputStream outputStream = response.getOutputStream();
            outputStream.write(content);
            outputStream.flush();
            outputStream.close();
        } catch (WebOSBOException e) {
            // Failures of either kind are only logged, and the client gets whatever part of the
            // response was already sent.
            LOGGER.error("Error while download material form", e);
        } catch (IOException e) {
            LOGGER.error("Error while download material form", e);
        }
    }

}
