package com.inet.web.application.config;

import com.inet.base.locator.ServiceLocator;
import com.inet.base.locator.ServiceLocatorManager;
import com.inet.base.util.StringUtils;
import com.inet.web.application.exception.ApplicationServerException;
import com.inet.web.secure.authenticate.PasswordCredentials;
import com.inet.web.secure.authenticate.Principal;
import com.inet.web.secure.authenticate.support.UsernamePasswordCredentials;
import com.inet.web.transaction.TransactionManagerLookup;
import com.inet.web.transaction.exception.WebOsTransactionException;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.transaction.TransactionManager;
import javax.transaction.UserTransaction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An abstract class for application server configurations.
 * It is responsible for:
 * - <p>provide application server context with some information like
 * host, username, password and security domain. And can regenerate the
 * context to refresh security or other changes.
 *
 * - <p>Managing service of application using the user credentials.
 *
 * - <p>Provide thread related user transaction
 *
 */
public abstract class AbstractApplicationServerConfigure implements ApplicationServerConfigure {

    private static final Logger LOG = LoggerFactory.getLogger(AbstractApplicationServerConfigure.class);

    protected Context context;

    protected Properties environment;

    protected ServiceLocator locator;

    protected String domain;

    /**
     * The context login..
     */
    private LoginContext loginContext;

    private PasswordCredentials credentials;

    private TransactionManagerLookup transactionManagerLookup;

    /**
     * @param host server host
     */
    protected AbstractApplicationServerConfigure( String host ) {
        this( host, null, null, null );
    }

    /**
     * @param host     application server host
     * @param username user name
     * @param password user password
     * @param domain   security domain
     */
    protected AbstractApplicationServerConfigure( String host, String username, String password, String domain ) {
        // The credentials object is always created, even from the one-argument constructor with
        // null username and password, so the credentials field is never null.
        this.credentials = new UsernamePasswordCredentials( username, password );
        this.domain = domain;
        // This runs inside the constructor, before any subclass field initializer or constructor
        // body. The hooks it calls may therefore rely only on static constants and their
        // arguments.
        initialization( host );
    }

    /**
     * Rebinds on every call, so the security identity is re-applied before the context is handed
     * out. Returns null if the initial context could not be created.
     */
    @Override
    public Context getContext() {
        rebind();
        return context;
    }

    @Override
    public Properties getEnvironment() {
        return environment;
    }

    @Override
    public ServiceLocator getLocator() {
        rebind();
        return locator;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public PasswordCredentials getCredentials() {
        return credentials;
    }

    @Override
    public Principal getPrincipal() {
        return credentials != null ? credentials.getPrincipal() : null;
    }

    /**
     * A null context and locator mean the configuration was already disposed, and then nothing is
     * released.
     */
    @Override
    public void dispose() {
        if ( context == null && locator == null ) {
            return;
        }

        // The locator was obtained under this same environment object in initialization, so the
        // same instance serves as the key.
        ServiceLocatorManager.getInstance().removeServiceLocator( environment );

        if ( locator != null ) {
            locator.dispose();
        }

        try {
            if ( context != null ) {
                context.close();
            }
        } catch ( NamingException nex ) {
            LOG.warn( "Could not close the application server context, message [{}].", nex );
        }

        logout();

        loginContext = null;
        context = null;
        locator = null;
    }

    /**
     * Releases the same things as dispose, but clears the context field as soon as it is closed.
     * Naming errors are only logged rather than thrown.
     */
    @Override
    public void close() throws ApplicationServerException {
        if ( context == null && locator == null ) {
            return;
        }

        try {
            if ( context != null ) {
                context.close();
            }
        } catch ( NamingException nex ) {
            LOG.warn( "Could not close the application server context, message [{}].", nex );
        }
        context = null;

        ServiceLocatorManager.getInstance().removeServiceLocator( environment );

        if ( locator != null ) {
            locator.dispose();
        }
        locator = null;

        logout();

        loginContext = null;
    }

    @Override
    public UserTransaction getTransaction() throws ApplicationServerException {
        TransactionManagerLookup tml = getTransactionManagerLookup();
        if ( tml == null ) {
            return null;
        }

        try {
            return tml.getUserTransaction();
        } catch ( WebOsTransactionException wtex ) {
            throw new ApplicationServerException( "Could not lookup the UserTransaction.", wtex );
        }
    }

    /**
     * This method declares no throws clause, so ApplicationServerException must be an unchecked
     * exception.
     */
    @Override
    public TransactionManager getTransactionManager() {
        TransactionManagerLookup tml = getTransactionManagerLookup();
        if ( tml == null ) {
            return null;
        }

        try {
            return tml.getTransactionManager();
        } catch ( WebOsTransactionException wtex ) {
            throw new ApplicationServerException( "Could not lookup the TransactionManager.", wtex );
        }
    }

    /**
     * Initialization the application server context with server properties.
     *
     * @param host application server host
     */
    protected void initialization( String host ) {
        // create application server environment.
        this.environment = new Properties();
        this.environment.put( Context.INITIAL_CONTEXT_FACTORY, getContextFactory() );
        this.environment.put( Context.PROVIDER_URL, getHost( host ) );

        // add a package prefixes.
        if ( StringUtils.hasLength( getPkgPrefixes() ) ) {
            this.environment.put( Context.URL_PKG_PREFIXES, getPkgPrefixes() );
        }

        // add principle credentials to environment.
        Principal principal = getPrincipal();
        // Only the principal name goes into the environment; the password is used only for the
        // JAAS login.
        if ( principal != null && StringUtils.hasLength( principal.getName() ) ) {
            // This replaces the factory set above, so the order matters: with a principal, the
            // security factory wins.
            this.environment.put( Context.INITIAL_CONTEXT_FACTORY, getSecurityContextFactory() );
            this.environment.put( Context.SECURITY_PRINCIPAL, principal.getName() );
            if ( loginContext == null ) {
                login();
            }
        }

        // The locator is keyed by this environment, which is not changed after this point; close
        // and dispose remove it with the same object.
        this.locator = ServiceLocatorManager.getInstance().getServiceLocator( this.environment );

        try {
            this.context = new InitialContext( this.environment );
        } catch ( NamingException nex ) {
            LOG.warn( "Could not initialize the application server context, message [{}].", nex );
            // With a null context, close and dispose still release the locator.
            this.context = null;
        }

        this.transactionManagerLookup = initTransactionLookup();
    }

    public LoginContext getLoginContext() {
        return loginContext;
    }

    @Override
    public Subject getSubject() {
        if  (loginContext != null) {
            return loginContext.getSubject();
        }
        return null;
    }

    /**
     * Failures are only logged. A failed login leaves any earlier login context in place, so
     * getSubject may still return the earlier subject.
     */
    @Override
    public void login() {
        try {
            PasswordCredentials credentials = getCredentials();
            if (credentials != null) {
                login(credentials);
            }
        } catch ( Exception ex ) {
            LOG.warn( "Could not login to application server, message [{}]", ex );
        }
    }

    /**
     * The login context is cleared only when logout succeeds; on failure it stays set and the
     * error is logged.
     */
    @Override
    public void logout() {
        try {
            if ( loginContext != null ) {
                loginContext.logout();
            }
            loginContext = null;
        } catch ( Exception ex ) {
            LOG.warn( "Could not logout of application server, message [{}].", ex );
        }
    }

    /**
     * Credentials are never null here, so this logs in first whenever no login context exists and
     * then rebinds. In this class that rebind is itself another login.
     */
    @Override
    public void rebind() {
        if ( credentials != null ) {
            if ( loginContext == null ) {
                login();
            }
            rebind( credentials );
        }
    }

    protected final TransactionManagerLookup getTransactionManagerLookup() {
        return transactionManagerLookup; 
    }

    /**
     * Needs a non-empty domain and username; the password may be null and is passed through to the
     * callback handler.
     */
    @Override
    public void login( String username, String password ) {
        if ( !StringUtils.hasLength( getDomain() ) || !StringUtils.hasLength( username ) ) {
            return;
        }

        // build callback handler, login context and login to the application server context.
        try {
            CallbackHandler callbackHandler = new WebOsCallbackHandler( username, password );
            LoginContext loginContext = new LoginContext( getDomain(), callbackHandler );
            loginContext.login();
            // Stored only after login succeeds, so a failed attempt keeps the previous login
            // context.
            setLoginContext( loginContext );
        } catch ( Exception ex ) {
            LOG.warn( "Could not login to application context with domain [{}], message [{}]", getDomain(), ex );
        }
    }

    @Override
    public void login( PasswordCredentials credentials ) {
        if ( credentials != null && credentials.getPrincipal() != null ) {
            login( credentials.getPrincipal().getName(), credentials.getPassword() );
        } else {
            LOG.warn( "Could not login to application context using domain [{}] with non credentials.", getDomain() );
        }
    }

    /**
     * @param host application server host
     * @return return a fixed or adjusted host to use on initialization.
     */
    protected abstract String getHost( String host );

    /**
     * @return the initial context factory.
     */
    protected abstract String getContextFactory();

    /**
     * @return the security context factory.
     */
    protected abstract String getSecurityContextFactory();

    /**
     * @return the transaction manager lookup.
     */
    protected abstract TransactionManagerLookup initTransactionLookup();

    /**
     * @return a context package prefixes.
     */
    protected String getPkgPrefixes() {
        // Null means no URL_PKG_PREFIXES entry is added to the environment.
        return null;
    }

    /**
     * The earlier login context, if any, is logged out before it is replaced.
     *
     * @param loginContext logged context
     */
    protected void setLoginContext( LoginContext loginContext ) {
        logout();
        this.loginContext = loginContext;
    }

    /**
     * Rebind the application server context.
     *
     * @param username user name
     * @param password user password
     */
    protected void rebind( String username, String password ) {
        login( username, password );
    }

    /**
     * Rebind the application server context.
     *
     * @param credentials user credentials
     */
    protected void rebind( PasswordCredentials credentials ) {
        if ( credentials != null && credentials.getPrincipal() != null ) {
            rebind( credentials.getPrincipal().getName(), credentials.getPassword() );
        } else {
            LOG.warn( "Could not rebind to application context using domain [{}] with non credentials.", getDomain() );
        }
    }
}
