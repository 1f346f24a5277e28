package com.inet.web.core.ajax.servlet;

import com.inet.base.util.Assert;
import com.inet.base.util.StringUtils;
import com.inet.web.application.WebApplicationContext;
import com.inet.web.core.ajax.AjaxContent;
import com.inet.web.exception.WebOsException;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The main service servlet for the ajax requests in WebOs framework. The
 * servlet separate business logic of the each control (feature) by parameter.
 * The ajax services in this servlet are not secured services (anyone can call
 * it).
 */
public abstract class AbstractAjaxServlet extends HttpServlet {

    // internal constants.
    private static final String     HEADER_PRAGMA        = "Pragma";
    private static final String     HEADER_EXPIRES       = "Expires";
    private static final String     HEADER_CACHE_CONTROL = "Cache-Control";
    /**
     * The serial version UID of this servlet.
     */
    private static final long       serialVersionUID     = 8483353221283540805L;
    /**
     * The logger for this ajax servlet.
     */
    private static final Logger     LOG                  = LoggerFactory.getLogger(AbstractAjaxServlet.class);

    /**
     * {@inheritDoc}
     */
    @Override
    protected void doGet( HttpServletRequest req, HttpServletResponse resp ) throws ServletException, IOException {
        // get the controller from the request to execute
        String control = getControl( req );
        // A missing or empty control name is rejected with 400 here, before any bean lookup. This
        // also keeps getBean's hasLength assertion from firing on request input.
        if( !StringUtils.hasLength( control ) ) {
            resp.sendError( HttpServletResponse.SC_BAD_REQUEST, "No ajax controller to process business logic." );
            return;
        }
        // Only WebOsException and IOException are turned into error responses. Any other exception
        // from the bean or the writer propagates to the container.
        try {
            // getting the control from the WebApplicationContext.
            AjaxContent ajaxContent = getBean( control, AjaxContent.class );
            // getBean returns null for every lookup failure. An unknown control name and a bean
            // that fails to load both end here as 400.
            if( ajaxContent == null ) {
                if( LOG.isDebugEnabled() ) {
                    LOG.debug( "Could not found the business logic process for this control [{}].", control );
                }
                // if could not found the control in the bean it should be send
                // error to user & print error
                resp.sendError( HttpServletResponse.SC_BAD_REQUEST, new StringBuilder( "No ajax controller process for this control {" ).append( control ).append( "}." ).toString() );
                return;
            }
            // prepare the response for this ajax
            prepareResponse( req, resp );
            // execute the business.
            String result = ajaxContent.execute( req, resp );
            // write the result to the browser
            PrintWriter writer = resp.getWriter();
            // execute must return a non-null result, because PrintWriter.write(String) throws
            // NullPointerException on null. prepareResponse has already run, so its headers and
            // content type are set before the body.
            writer.write( result );
            // closing the writer
            writer.close();
        }
        // any business exception occurred during executing business
        catch( WebOsException wex ) {
            // pring the exception in the logger
            LOG.error( "Could not execute the ajax business.", wex );
            // send the error to client with message (BAD REQUEST)
            resp.sendError( HttpServletResponse.SC_BAD_REQUEST, "Could not execute the ajax business..." );
        }
        // any io exception should be printed to the client side (into the
        // browser)
        catch( IOException ioex ) {
            // printing the exception
            LOG.error( "Could not render response.", ioex );
            // send error for connection problems
            resp.sendError( HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "could not render ajax response..." );
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void doPost( HttpServletRequest req, HttpServletResponse resp ) throws ServletException, IOException {
        // redirect the post action to the get action.
        doGet( req, resp );
    }

    /**
     * All business logic for this ajax servlet must return the content type &
     * other configuration to the response for secures ajax call or any control
     * needs.
     * 
     * @param request the http servlet request.
     * @param response the http servlet response.
     * @throws WebOsException the iWebOS exception.
     */
    protected abstract void prepareResponse( HttpServletRequest request, HttpServletResponse response ) throws WebOsException;

    /**
     * The protected method for ajax servlet on iWebOS to getting the object
     * from the application context. The method will return object in the type
     * which used for that control.
     * 
     * @param name the bean name in the application context.
     * @param clazz the class which used for bean.
     * @return the instance of bean in the specify class, or null if it could
     * not be found.
     * @throws WebOsException internal exception.
     */
    protected <V> V getBean( String name, Class<V> clazz ) throws WebOsException {
        // These assertions sit outside the try, so a failing assertion is not turned into a null
        // return.
        Assert.hasLength( name, "The bean name must be not null or empty." );
        Assert.isNotNull( clazz, "The destination class must not be null." );
        // Any exception from the context, including a type mismatch, yields null rather than an
        // error.
        try {
            return WebApplicationContext.getInstance().getObject( name, clazz );
        }
        catch( Exception ex ) {
            // The bean name is logged with the cause of the failure.
            LOG.warn( "Could not found the bean [{}].", name, ex );
            // if the bean could not be found, null is returned so the caller
            // can respond well to the request.
            return null;
        }
    }

    /**
     * Getting the control from the request parameters.
     * 
     * @param request the http servlet request.
     */
    protected String getControl( HttpServletRequest request ) {
        // Subclasses may override this to read the control name from elsewhere. The default reads
        // the request parameter iwct.
        return request.getParameter( AjaxContent.AJAX_CONTROL_PARAMETER );
    }

    /**
     * Prevents the client from caching the page.
     * 
     * @param response the http servlet response.
     */
    protected final void preventCaching( HttpServletResponse response ) {
        // setDateHeader takes milliseconds since the epoch, so 1 is a date in the past and the
        // response is already expired. setHeader clears earlier Cache-Control values, then
        // addHeader appends a second one, so both no-cache and no-store are sent.
        response.setHeader( HEADER_PRAGMA, "no-cache" );
        response.setDateHeader( HEADER_EXPIRES, 1 );
        response.setHeader( HEADER_CACHE_CONTROL, "no-cache" );
        response.addHeader( HEADER_CACHE_CONTROL, "no-store" );
    }
}
