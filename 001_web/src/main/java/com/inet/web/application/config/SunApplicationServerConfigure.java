package com.inet.web.application.config;

import com.google.inject.Inject;
import com.google.inject.internal.Nullable;
import com.google.inject.name.Named;
import com.inet.base.util.StringUtils;
import com.inet.web.transaction.SunTransactionManagerLookup;
import com.inet.web.transaction.TransactionManagerLookup;

/**
 * Class to get information from the application context that corresponds the
 * Sun application server.
 * 
 */
public class SunApplicationServerConfigure extends AbstractApplicationServerConfigure
{

    /**
     * CONTEXT_FACTORY specifies the class that is used for access to the CORBA
     * naming service.
     */
    private static final String CONTEXT_FACTORY  = "com.sun.jndi.cosnaming.CNCtxFactory";

    /**
     * HOST_PREFIX used to build the RMI URL.
     */
    private static final String HOST_PREFIX      = "iiop://";

    /**
     * DEFAULT_APPLICATION_HOST with the default application host that is used
     * to build the RMI URL.
     */
    private static final String DEFAULT_APPLICATION_HOST = HOST_PREFIX + "localhost:3700";

    /**
     * Creates an application server configuration and sets the host.
     * 
     * @param host
     *            with the host name that is used to build the argument
     *            <code>java.naming.provider.url</code>, which specifies the
     *            initial context.
     */
    public SunApplicationServerConfigure( String host )
    {
        super( host );
    }

    /**
     * Constructor which sets all required information to
     * logon to the application server.
     * 
     * @param host
     *            with the host name that is used to build the argument <code>java.naming.provider.url</code> ,
     *            which specifies the initial context.
     * @param username
     *            with the name that identifies the subject(user) to CNCtxFactory, <code>java.security.principal</code>.
     * @param password
     *            with the credential that is used to authenticate the <code>java.security.principal</code>.
     * @param domain
     *            with the name of the JAAS domain.
     */
    @Inject
    public SunApplicationServerConfigure( @Named( "server_host" ) String host,
                                          @Named( "server_username" ) @Nullable String username,
                                          @Named( "server_password" ) @Nullable String password,
                                          @Named( "server_domain" ) @Nullable String domain )
    {
        super( host, username, password, domain );
    }

    /**
     * {@inheritDoc}
     * 
     * @see AbstractApplicationServerConfigure#getHost(java.lang.String)
     */
    @Override
    protected String getHost( final String host )
    {
        if( !StringUtils.hasLength( host ) )
        {
            // set default host
            return DEFAULT_APPLICATION_HOST;
        }
        // sanity check
        String lhost = host.toLowerCase();
        if( lhost.startsWith( HOST_PREFIX ) )
        {
            // prefix is allready set
            return host;
        }
        return new StringBuilder( HOST_PREFIX ).append( host ).toString();
    }

    /**
     * {@inheritDoc}
     * 
     * @see AbstractApplicationServerConfigure#getContextFactory()
     */
    @Override
    protected String getContextFactory()
    {
        return CONTEXT_FACTORY;
    }

    /**
     * {@inheritDoc}
     * 
     * @see AbstractApplicationServerConfigure#initTransactionLookup()
     */
    @Override
    protected TransactionManagerLookup initTransactionLookup()
    {
        // The lookup receives this configuration, so it works with the same host and credentials.
        return new SunTransactionManagerLookup( this );
    }

    /**
     * {@inheritDoc}
     * 
     * @see AbstractApplicationServerConfigure#getSecurityContextFactory()
     */
    @Override
    protected String getSecurityContextFactory()
    {
        // The security context uses the same CORBA naming factory as the plain naming context.
        return CONTEXT_FACTORY;
    }

}
