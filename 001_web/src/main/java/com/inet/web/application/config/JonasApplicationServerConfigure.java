package com.inet.web.application.config;

import com.google.inject.Inject;
import com.google.inject.internal.Nullable;
import com.google.inject.name.Named;
import com.inet.base.util.StringUtils;
import com.inet.web.transaction.JonasTransactionManagerLookup;
import com.inet.web.transaction.TransactionManagerLookup;

import java.lang.reflect.Constructor;

import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A configuration class to hold Jonas specific properties.
 *
 *
 */
public class JonasApplicationServerConfigure extends AbstractApplicationServerConfigure {

    private static final Logger LOG = LoggerFactory.getLogger(JonasApplicationServerConfigure.class);

    /**
     * A context factory depending on the Jonas application server version.
     */
    private static final String CONTEXT_FACTORY = "com.sun.jndi.rmi.registry.RegistryContextFactory";


    /**
     * Checked against a lower-cased copy of the host; a matching host is returned with its
     * original case.
     */
    private static final String HOST_PREFIX = "rmi://";

    /**
     * A context factory prefixes depending on the Jonas application server patch version.
     */
    private static final String PKG_PREFIXES = "org.objectweb.jonas.naming";

    /**
     * A default application host to use for all Jonas versions.
     */
    private static final String DEFAULT_APPLICATION_HOST = "rmi://localhost:1099";

    /**
     * Loaded by name and built with (username, password), so there is no compile-time dependency
     * on Jonas classes.
     */
    private static final String CALLBACK_HANDLER = "org.ow2.jonas.security.auth.callback.NoInputCallbackHandler";

    /**
     * @param host application host
     */
    public JonasApplicationServerConfigure(String host ) {
        super(host );
    }

    /**
     * @param host        application host
     * @param principal   a user name
     * @param credentials a user password
     * @param jaasDomain  a security domain
     */
    @Inject
    public JonasApplicationServerConfigure( @Named("server_host") String host,
                                            @Named("server_username") @Nullable String principal,
                                            @Named("server_password") @Nullable String credentials,
                                            @Named("server_domain") @Nullable String jaasDomain ) {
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
        // Also returned as the security factory, so adding a principal does not change the
        // factory.
        return CONTEXT_FACTORY;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.inet.web.application.config.AbstractApplicationServerConfigure#
     * getHost(java.lang.String)
     */
    @Override
    protected String getHost(String host ) {

        // be sure that we have the host.
        if ( !StringUtils.hasLength(host ) ) {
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
     * getSecurityContextFactory()
     */
    @Override
    protected String getSecurityContextFactory() {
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
        return new JonasTransactionManagerLookup( this );
    }

    /*
     * (non-Javadoc)
     *
     * @see com.inet.web.application.config.AbstractApplicationServerConfigure#
     * getPkgPrefixes()
     */
    @Override
    protected String getPkgPrefixes() {
        // Added to the environment as URL_PKG_PREFIXES in initialization.
        return PKG_PREFIXES;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.inet.web.application.config.AbstractApplicationServerConfigure#login
     * (java.lang.String, java.lang.String)
     */
    @Override
    public void login(String principal, String credentials ) {

        // Both a domain and a username are required; otherwise nothing happens. The password may
        // be null and goes to the handler as is.
        if ( !StringUtils.hasLength( getDomain() ) || !StringUtils.hasLength( principal ) ) {
            return;
        }

        try {
            // A missing handler class or constructor is caught below and only logged, leaving any
            // earlier login context in place.
            Class<?> callbackClass = Class.forName( CALLBACK_HANDLER );
            Constructor<?> callbackConstructor
                    = callbackClass.getConstructor( new Class[]{ String.class, String.class }
            );
            CallbackHandler callbackHandler
                    = (CallbackHandler) callbackConstructor.newInstance( new Object[]{ principal, credentials } );
            LoginContext loginContext = new LoginContext( getDomain(), callbackHandler );
            loginContext.login();
            // Set only after the login succeeds.
            setLoginContext( loginContext );
        } catch ( Exception ex ) {
            LOG.warn("Could not login domain [{}] of application context, message [{}]", getDomain(), ex);
        }
    }

}
