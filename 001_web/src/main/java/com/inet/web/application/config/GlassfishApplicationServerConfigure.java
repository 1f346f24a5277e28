package com.inet.web.application.config;

import com.google.inject.Inject;
import com.google.inject.internal.Nullable;
import com.google.inject.name.Named;
import com.inet.base.util.StringUtils;
import com.inet.web.transaction.GlassfishTransactionManagerLookup;
import com.inet.web.transaction.TransactionManagerLookup;

/**
 * A configuration class to hold Glassfish specific properties.
 *
 *
 */
public class GlassfishApplicationServerConfigure extends AbstractApplicationServerConfigure {

    /**
     * A context factory depending on the Glassfish application server version.
     */
    private static final String CONTEXT_FACTORY = "com.sun.jndi.cosnaming.CNCtxFactory";

    private static final String HOST_PREFIX = "iiop://";

    /**
     * A default application host to use for all glassfish versions.
     */
    private static final String DEFAULT_APPLICATION_HOST = "iiop://localhost:3700";


    /**
     * @param host application host
     */
    public GlassfishApplicationServerConfigure( String host ) {
        super( host );
    }

    /**
     * @param host        application host
     * @param principal   a user name
     * @param credentials a user password
     * @param jaasDomain  a security domain
     */
    @Inject
    public GlassfishApplicationServerConfigure( @Named( "server_host" ) String host,
                                                @Named( "server_username" )
                                                @Nullable  String principal,
                                                @Named( "server_password" )
                                                @Nullable  String credentials,
                                                @Named( "server_domain" )
                                                @Nullable String jaasDomain ) {
        // Used both by Guice, through the named bindings, and by ApplicationServerFactory through
        // reflection; the username, password and domain may be null.
        super( host, principal, credentials, jaasDomain );
    }

    /*
     * (non-Javadoc)
     *
     * @see com.inet.web.application.config.AbstractApplicationServerConfigure#
     * getHost(java.lang.String)
     */
    @Override
    protected String getHost( String host ) {

        // be sure that we have the host.
        if ( !StringUtils.hasLength( host ) )  {
            return DEFAULT_APPLICATION_HOST;
        }

        String lhost = host.toLowerCase();
        // return the host correct.
        if ( lhost.startsWith( HOST_PREFIX ) ) {
            // The host is returned with its original case.
            return host;
        }

        return new StringBuilder().append( HOST_PREFIX ).append( host ).toString();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.inet.web.application.config.AbstractApplicationServerConfigure#
     * getContextFactory()
     */
    @Override
    protected String getContextFactory() {
        return CONTEXT_FACTORY;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.inet.web.application.config.AbstractApplicationServerConfigure#
     * getSecurityContextFactory()
     */
    @Override
    protected String getSecurityContextFactory() {
        // This is the same factory as getContextFactory, so the security branch of initialization
        // only adds the principal name.
        return CONTEXT_FACTORY;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.inet.web.application.config.AbstractApplicationServerConfigure#
     * initTransactionLookup()
     */
    @Override
    protected TransactionManagerLookup initTransactionLookup() {
        // Receives this while the base constructor is still running.
        return new GlassfishTransactionManagerLookup( this );
    }

}
