package com.inet.web.application.config;

import com.inet.base.Disposable;
import com.inet.base.locator.ServiceLocator;
import com.inet.web.application.exception.ApplicationServerException;
import com.inet.web.secure.authenticate.PasswordCredentials;
import com.inet.web.secure.authenticate.Principal;

import java.util.Properties;

import javax.naming.Context;
import javax.security.auth.Subject;
import javax.transaction.TransactionManager;
import javax.transaction.UserTransaction;

/**
 * A interface contains the application server configurations.
 *
 *
 */
public interface ApplicationServerConfigure extends Disposable {

    /**
     * @return get the application server context
     */
    Context getContext();

    /**
     * @return get the application server principal.
     */
    Principal getPrincipal();

    /**
     * Credentials used by the argument-less login and rebind. The base implementation creates them
     * in its constructor, so they are non-null even when no username or password was configured;
     * test the principal name rather than null. This interface offers no way to replace them after
     * construction.
     */
    PasswordCredentials getCredentials();

    /**
     * @return get the application server user transaction.
     */
    UserTransaction getTransaction() throws ApplicationServerException;

    /**
     * @return get the application server transaction manager.
     */
    TransactionManager getTransactionManager();

    /**
     * @return return application server properties.
     */
    Properties getEnvironment();

    /**
     * @return return application server locator.
     */
    ServiceLocator getLocator();

    /**
     * Close the application server context.
     *
     * @throws ApplicationServerException if failed to close the application context.
     */
    void close() throws ApplicationServerException;

    /**
     * @return get the login subject to the security domain.
     */
    Subject getSubject();

    /**
     * Login using current credentials and security domain.
     */
    void login();

    /**
     * Login using the given credentials and the current security domain.
     * @param credentials credentials to be used for login
     */
    void login( PasswordCredentials credentials );

    /**
     * Login using specific credentials and the current security domain.
     *
     * @param username user name
     * @param password user password
     */
    void login( String username, String password );

    /**
     * Logout form the application server security domain.
     */
    void logout();

    /**
     * Rebind the application server context.
     */
    void rebind();

}
