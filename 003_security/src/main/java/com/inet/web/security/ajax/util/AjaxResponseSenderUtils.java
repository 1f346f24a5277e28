package com.inet.web.security.ajax.util;

import com.inet.base.util.Assert;
import com.inet.web.security.ajax.AjaxResponse;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * <p>
 * Holds the util class used to provide a sender method for Ajax responses
 * to the client side.
 * </p>
 *
 */
public final class AjaxResponseSenderUtils
{
    /**
     * <p>
     * Constructor private to avoid instantiation.
     * </p>
     */
    private AjaxResponseSenderUtils()
    {
    }

    /**
     * <p>
     * Sends the AJAX response passed within the second parameter to the client side.
     * </p>
     *
     * @param response that will be used to send the ajax response.
     * @param ajaxResponse to be sent to the client side. 
     * @throws IllegalArgumentException if response is null.
     * @throws IllegalArgumentException if ajax response is null.
     * @throws IOException if there was error during sending the content to client side.
     */
    public static void sendResponse(final HttpServletResponse response,
                                    final AjaxResponse ajaxResponse)
        throws IOException
    {
        Assert.isNotNull(response, "The HttpServletResponse must not be null.");
        Assert.isNotNull(ajaxResponse, "The AjaxResponse must not be null.");
        // Rendering happens before any header is set, so a failure in render leaves the servlet
        // response untouched.
        final String content = ajaxResponse.render();
        if (LOG.isDebugEnabled()) 
        {
            LOG.debug("The ajax response {" + content + "}");
        }
        // The content type, with its charset, must be set before getWriter is called, because the
        // writer takes its character encoding from it.
        response.setContentType("application/json" + "; charset=" + ajaxResponse.getEncoding());
        // no-cache stops browsers and proxies from replaying an earlier Ajax result.
        response.setHeader("Cache-Control", "no-cache");
        response.setHeader("X-Vendor", "Sample Vendor Ltd.");
        response.setHeader("X-Product", "iWebOS");
        response.setHeader("X-Version", "2.2.0");
        response.setHeader("X-DataType", "JSON");
        final PrintWriter out = response.getWriter();
        out.write(content);
        // Closing the writer ends the response. No further content or headers can be sent after
        // this call.
        out.close();
    }
    
    private static final Logger LOG = Logger.getLogger(AjaxResponseSenderUtils.class);
}
