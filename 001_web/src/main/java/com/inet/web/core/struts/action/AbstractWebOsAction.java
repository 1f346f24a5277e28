package com.inet.web.core.struts.action;

import com.inet.web.core.WebDataScope;
import com.inet.web.exception.WebOsException;
import com.inet.web.util.ForwardPath;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The abstract action which is used as wrapper for iWebOS application to write
 * applications.
 */
public abstract class AbstractWebOsAction extends AbstractAction {
    /**
     * default constructor.
     */
    protected AbstractWebOsAction() {
        // The default scope here is UNKNOWN, so WebApplicationContext creates the helper, unlike
        // AbstractAction's REQUEST default.
        this( WebDataScope.UNKNOWN );
    }

    /**
     * Creates the action with the given data scope.
     * 
     * @param dataScope the data scope of the action.
     */
    protected AbstractWebOsAction( WebDataScope dataScope ) {
        super( dataScope );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void postExecute( HttpServletRequest request, HttpServletResponse response ) throws WebOsException {
        // user can override this method for abstract action of the iWebOS
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final ForwardPath executeBusiness( HttpServletRequest request, HttpServletResponse response ) throws WebOsException {
        try {
            return execute( request, response );
        }
        // if throwing iWebOS related exceptions business could be handled
        // by the parent rendering and prepare response to failure action.
        catch( WebOsException wex ) {
            // This clause is kept ahead of the RuntimeException one, so a WebOsException is passed
            // on as is and never wrapped.
            throw wex;
        }
        // wrapping all unknown exceptions.
        catch( RuntimeException rex ) {
            // The cause is kept. AbstractAction.execute logs it and returns the failure forward;
            // Errors are not caught.
            throw new WebOsException( "Unknown problems, please see log for more details.", rex );
        }
    }
}
