package com.inet.web.application.config;

import com.google.inject.Inject;
import com.google.inject.internal.Nullable;
import com.google.inject.name.Named;
import com.inet.base.util.StringUtils;
import com.inet.web.transaction.OracleTransactionManagerLookup;
import com.inet.web.transaction.TransactionManagerLookup;

/**
 * A configuration class to hold Oracle specific properties.
 *
 *
 */
public class OracleApplicationServerConfigure extends AbstractApplicationServerConfigure {

    /**
     * Used for both the plain and the security context factory, so initialization never switches
     * factories here.
     */
    private static final String CONTEXT_FACTORY = "com.evermind.server.ApplicationClientInitialContextFactory";

    /**
     * Compared against a lower-cased copy of the host; a matching host keeps its original case.
     */
    private static final String HOST_PREFIX = "ormi://";

    /**
     * A default application host to use for all Oracle versions.
     */
    private static final String DEFAULT_APPLICATION_HOST = "ormi://localhost";


    /**
     * @param host application host
     */
    public OracleApplicationServerConfigure( String host ) {
        super( host );
    }

    /**
     * @param host        application host
     * @param principal   a user name
     * @param credentials a user password
     * @param jaasDomain  a security domain
     */
    @Inject
    public OracleApplicationServerConfigure( @Named( "server_host" )String host,
                                             @Named( "server_username" )
                                             @Nullable String principal,
                                             @Named( "server_password" )
                                             @Nullable String credentials,
                                             @Named( "server_domain" ) @Nullable String jaasDomain ) {
        // There is no login override and no package prefix. The base JAAS login with
        // WebOsCallbackHandler applies, and URL_PKG_PREFIXES is never set.
        super( host, principal, credentials, jaasDomain );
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
     * getHost(java.lang.String)
     */
    @Override
    protected String getHost( String host ) {

        // be sure that we have the host.
        if ( !StringUtils.hasLength( host ) ) {
            // The default host carries no port.
            return DEFAULT_APPLICATION_HOST;
        }

        String lhost = host.toLowerCase();
        // return the host correct.
        if ( lhost.startsWith( HOST_PREFIX ) ) {
            return host;
        }

        return new StringBuilder().append( HOST_PREFIX ).append( host ).toString();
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
        return new OracleTransactionManagerLookup( this );
    }

    /*
     * (non-Javadoc)
     *
     * @see com.inet.web.application.config.AbstractApplicationServerConfigure#
     * getSecurityContextFactory()
     */
    @Override
    protected String getSecurityContextFactory() {
        return CONTEXT_FACTORY;
    }
}
