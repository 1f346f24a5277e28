package com.inet.web.core.ajax.servlet;

import com.inet.web.cfg.Environment;
import com.inet.web.exception.WebOsException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The data type of response which send to the browser is Xml data.
 */
public class WebOsXmlAjaxServlet extends AbstractAjaxServlet {
    private static final long serialVersionUID = 8621073551803189211L;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void prepareResponse( HttpServletRequest request, HttpServletResponse response ) throws WebOsException {
        // setting the content type for this response.
        response.setContentType( "application/xml; charset=UTF-8" );
        // setting some parameters to the response
        // setting the vendor parameter.
        response.setHeader( "X-Vendor", "Sample Vendor Ltd." );
        // setting the product name.
        response.setHeader( "X-Product", "iWebOS" );
        // setting the product version
        response.setHeader( "X-Version", Environment.VERSION );
        // setting the product type.
        response.setHeader( "X-DataType", "Xml" );
        // preventing A Page Cache
        preventCaching( response );
    }
}
