package com.inet.web.core.struts.action;

import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.core.WebDataScope;
import com.inet.web.exception.WebOsException;
import com.inet.web.util.ForwardPath;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.UserTransaction;

/**
 * The abstract action which is used as wrapped class of transactional operation
 * on iWebOS. the transaction must execute with current application server
 * provider by using of application server transaction manager.
 */
public abstract class AbstractWebOsTxAction extends AbstractAction {
    /**
     * default constructor of the action.
     */
    protected AbstractWebOsTxAction() {
        // The default scope is UNKNOWN, so WebApplicationContext creates the helper.
        this( WebDataScope.UNKNOWN );
    }

    /**
     * Creates the action with the given data scope.
     * 
     * @param dataScope the data scope of the action.
     */
    protected AbstractWebOsTxAction( WebDataScope dataScope ) {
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
        // holder for the trasnaction.
        UserTransaction transaction = null;
        // get the application server provider since the application server
        // could be owned one transaction object.
        AbstractApplicationServerProvider serverProvider = getApplicationServerProvider();
        // A missing provider context, a context lookup that throws, a null provider, or an inner
        // context that is not ApplicationServerConfigure all end as a null transaction. That null
        // raises the WebOsException below.
        try {
            // checking the context
            if( serverProvider.getContext() != null && serverProvider.getContext().getContext() != null ) {
                // getting the transaction instance from the context provider.
                transaction = serverProvider.getContext().getContext().getTransaction();
            }
        }
        catch( Exception ex ) {
            // warning message from application server provider.
            LOG.warn( "An error occurs during open new transaction, message [{}].", ex );
            // set the transaction object to null
            transaction = null;
        }
        // if the transaction is null the execution could not be continued
        if( transaction == null ) {
            // the exception.
            throw new WebOsException( "Could not create new transaction." );
        }
        // put the debug message
        if( LOG.isDebugEnabled() ) {
            LOG.debug( "Executing business under transaction manager..." );
        }
        // the begin transaction.
        try {
            // begin sits outside the inner try, so a failing begin reaches the outer catch without
            // a rollback.
            transaction.begin();
            try {
                // execute the business under the transaction.
                ForwardPath forward = execute( request, response );
                // commit the changes to database for this transaction.
                transaction.commit();
                // The forward is returned only after commit succeeds. Checked exceptions from
                // commit skip the inner catches, so no rollback is issued here.
                return forward;
            }
            // if throwing iWebOS related exceptions business could be handled
            // by the parent rendering and prepare response to failure action.
            catch( WebOsException wex ) {
                // rolling back the transaction.
                transaction.rollback();
                // throwing the exception
                throw wex;
            }
            // wrapping all unknown exceptions.
            catch( RuntimeException rex ) {
                // rolling back the transaction.
                transaction.rollback();
                // throwing the exception.
                throw new WebOsException( "Unknown problems, please see log for more details.", rex );
            }
        }
        // WebOsException is thrown back to the caller as it is, any other
        // exception is wrapped into a WebOsException.
        catch( Exception ex ) {
            // This is reached by begin, commit or rollback failures and by the rethrows above. A
            // WebOsException passes through unchanged; anything else is wrapped with its cause. If
            // rollback itself throws, its exception replaces the original one.
            if( ex instanceof WebOsException ) {
                throw (WebOsException)ex;
            }
            throw new WebOsException( "Unknown problems, please see log for more details.", ex );
        }
    }
}
