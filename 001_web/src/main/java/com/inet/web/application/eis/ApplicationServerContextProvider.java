/*
 * Builds an ApplicationServerContext for each combination of connection settings and initializes
 * it before handing it out. Every initContext overload constructs the context with its arguments,
 * calls init, which obtains the server configuration from ApplicationServerFactory, and returns
 * the context. Callers therefore get a context whose configuration already exists, and an
 * ApplicationServerException declared by init reaches the caller instead of a half-initialized
 * context. Omitted values fall back to the context's defaults, the server name "jboss" and the
 * host "localhost:1099".
 */
package com.inet.web.application.eis;

import com.google.inject.Inject;
import com.inet.web.application.config.ApplicationServerConfigure;
import com.inet.web.application.exception.ApplicationServerException;
import com.inet.web.eis.ContextProvider;
import com.inet.web.eis.EisContext;

/**
 * Provider class to create an ApplicationServerContext.
 */
public class ApplicationServerContextProvider implements ContextProvider<ApplicationServerConfigure>
{

    /**
     * Empty constructor marked for injection so Guice can create the provider; it keeps no state,
     * so every call builds a new context.
     */
    @Inject
    public ApplicationServerContextProvider()
    {

    }

    /**
     * {@inheritDoc}
     * 
     * @see com.inet.web.eis.ContextProvider#initContext()
     */
    @Override
    public EisContext<ApplicationServerConfigure> initContext() throws ApplicationServerException
    {
        // The no-argument context uses name "jboss" and host "localhost:1099", with no
        // credentials.
        EisContext<ApplicationServerConfigure> serverContext = new ApplicationServerContext();
        // init creates the configuration now; without it, start or getContext would create it
        // lazily on first use.
        serverContext.init();
        return serverContext;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.inet.web.eis.ContextProvider#initContext(java.lang.String)
     */
    @Override
    public EisContext<ApplicationServerConfigure> initContext( String host ) throws ApplicationServerException
    {
        // Only the host is set here; a null or empty host still falls back to "localhost:1099".
        EisContext<ApplicationServerConfigure> serverContext = new ApplicationServerContext( host );
        serverContext.init();
        return serverContext;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.inet.web.eis.ContextProvider#initContext(java.lang.String,
     *      java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public EisContext<ApplicationServerConfigure> initContext( String host, String username, String password, String domain )
        throws ApplicationServerException
    {
        // Keeps the default name "jboss"; a null username, password or domain is stored as given.
        EisContext<ApplicationServerConfigure> serverContext = new ApplicationServerContext( host,
                                                                                             username, password,
                                                                                             domain );
        serverContext.init();
        return serverContext;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.inet.web.eis.ContextProvider#initContext(java.lang.String,
     *      java.lang.String)
     */
    @Override
    public EisContext<ApplicationServerConfigure> initContext( String name, String host )
        throws ApplicationServerException
    {
        // The name is handed to ApplicationServerFactory to choose the server type; an empty name
        // becomes "jboss".
        EisContext<ApplicationServerConfigure> serverContext = new ApplicationServerContext( name, host );
        serverContext.init();
        return serverContext;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.inet.web.eis.ContextProvider#initContext(java.lang.String,
     *      java.lang.String, java.lang.String, java.lang.String,
     *      java.lang.String)
     */
    @Override
    public EisContext<ApplicationServerConfigure> initContext( String name, String host, String username, String password, String domain )
        throws ApplicationServerException
    {
        // Even with all five values supplied, an empty name or host still falls back to the
        // defaults.
        EisContext<ApplicationServerConfigure> serverContext = new ApplicationServerContext( name, host,
                                                                                             username, password,
                                                                                             domain );
        serverContext.init();
        return serverContext;
    }

}
