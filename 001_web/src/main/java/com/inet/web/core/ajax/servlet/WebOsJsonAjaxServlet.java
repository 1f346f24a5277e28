package com.inet.web.core.ajax.servlet;

import com.inet.web.cfg.Environment;
import com.inet.web.exception.WebOsException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The data type of the response which send to the browser is JSON data.
 */
public class WebOsJsonAjaxServlet extends AbstractAjaxServlet {
    /** the serial version UID of this class. */
    private static final long serialVersionUID = -5012407149128428910L;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void prepareResponse( HttpServletRequest request, HttpServletResponse response ) throws WebOsException {
        // setting the content type for this response.
        response.setContentType( "application/json; charset=UTF-8" );
        // setting some parameters to the response
        // setting the vendor parameter.
        response.setHeader( "X-Vendor", "Sample Vendor Ltd." );
        // setting the product name.
        response.setHeader( "X-Product", "iWebOS" );
        // setting the product version
        response.setHeader( "X-Version", Environment.VERSION );
        // setting the product type.
        response.setHeader( "X-DataType", "JSON" );
        // preventing A Page Cache
        preventCaching( response );
    }
}
