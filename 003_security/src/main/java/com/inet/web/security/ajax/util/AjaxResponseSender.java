package com.inet.web.security.ajax.util;

import com.inet.base.logging.INetLogger;
import com.inet.base.service.Assert;
import com.inet.web.security.ajax.AjaxResponse;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

/**
 * This class provides a utility service for ajax response rendering
 */
public abstract class AjaxResponseSender {

    private final static INetLogger logger = INetLogger.getLogger(AjaxResponseSender.class);

    /**
     * Renders the ajax response and writes in to the HttpServletResponse.
     *
     * @param response the http servlet response, must not be null
     * @param ajaxResponse the ajax response to be rendered, must not be null
     * @throws java.io.IOException see {@link javax.servlet.http.HttpServletResponse}
     * @see javax.servlet.http.HttpServletResponse
     */
    public static void sendResponse(HttpServletResponse response, AjaxResponse ajaxResponse)
            throws IOException {
        Assert.isNotNull(response, "The HttpServletResponse must not be null.");
        Assert.isNotNull(ajaxResponse, "The AjaxResponse must not be null.");

        // Rendered once so the logged text and the written body are the same string.
        String renderedAjaxResponse = ajaxResponse.render();

        if (logger.isDebugEnabled()) {
            logger.debug("The ajax response: [" + renderedAjaxResponse + "]");
        }

        // Must come before getWriter(), since the servlet writer takes its charset from the
        // content type set at that point.
        response.setContentType("text/plain; charset=" + ajaxResponse.getEncoding());

        // NO CACHE
        response.setHeader("Cache-Control", "no-cache");

        // VENDOR AND VERSION INFORMATION
        response.setHeader("X-Vendor", "Acme Software, Ltd.");
        response.setHeader("X-Product", "iWebOS");
        response.setHeader("X-Version", "2.1.1");
        // Marks the body as JSON while the content type stays text/plain.
        response.setHeader("X-DataType", "JSON");

        PrintWriter out = response.getWriter();
        out.write(renderedAjaxResponse);
        // Closing the writer commits the response, so nothing more can be written or set
        // afterwards.
        out.close();
    }
}
