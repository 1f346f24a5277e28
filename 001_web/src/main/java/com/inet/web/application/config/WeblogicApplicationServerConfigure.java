package com.inet.web.application.config;

import com.google.inject.Inject;
import com.google.inject.internal.Nullable;
import com.google.inject.name.Named;
import com.inet.base.util.StringUtils;
import com.inet.web.transaction.TransactionManagerLookup;
import com.inet.web.transaction.WeblogicTransactionManagerLookup;

import java.lang.reflect.Constructor;

import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class to get information from the application context that corresponds the
 * WebLogic application server.
 * @see AbstractApplicationServerConfigure
 * 
 */
public class WeblogicApplicationServerConfigure extends AbstractApplicationServerConfigure
{

    /**
     * LOG
     */
    private static final Logger LOG                     = LoggerFactory.getLogger( WeblogicApplicationServerConfigure.class );

    /**
     * CONTEXT_FACTORY
     */
    private static final String CONTEXT_FACTORY         = "weblogic.jndi.WLInitialContextFactory";

    /**
     * HOST_PREFIX used to build the RMI URL.
     */
    private static final String HOST_PREFIX             = "t3://";

    /**
     * DEFAULT_APPLICATION_HOST for the default naming host and port used
     * to build the RMI URL.
     */
    private static final String DEFAULT_APPLICATION_HOST = HOST_PREFIX + "localhost:7001";

    /**
     * The WebLogic CallbackHandler
     */
    private static final String CALLBACK_HANDLER        = "weblogic.security.SimpleCallbackHandler";

    /**
     * Creates an application server configuration and sets the host.
     * 
     * @param host
     *            with the host name that is used to build the argument <code>java.naming.provider.url</code> , which
     *            specifies the initial context.
     */
    public WeblogicApplicationServerConfigure( String host )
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
     *            with the name that identifies the subject(user) to WLInitialContextFactory, <code>java.security.principal</code>.
     * @param password
     *            with the credential that is used to authenticate the <code>java.security.principal</code>.
     * @param domain
     *            with the domain of the security realm.
     */
    @Inject
    public WeblogicApplicationServerConfigure( @Named( "server_host" ) String host,
                                               @Named( "server_username" ) @Nullable String username,
                                               @Named( "server_password" ) @Nullable String password,
                                               @Named( "server_domain" ) @Nullable String domain )
    {
        super( host, username, password, domain );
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
     * @see AbstractApplicationServerConfigure#getHost(java.lang.String)
     */
    @Override
    protected String getHost( String host )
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
     * @see AbstractApplicationServerConfigure#initTransactionLookup()
     */
    @Override
    protected TransactionManagerLookup initTransactionLookup()
    {
        // The lookup receives this configuration, so it works with the same host and credentials.
        return new WeblogicTransactionManagerLookup( this );
    }

    /**
     * {@inheritDoc}
     * 
     * @see AbstractApplicationServerConfigure#getSecurityContextFactory()
     */
    @Override
    protected String getSecurityContextFactory()
    {
        return CONTEXT_FACTORY;
    }

    /**
     * {@inheritDoc}
     * 
     * @see AbstractApplicationServerConfigure#login(java.lang.String,
     *      java.lang.String)
     */
    @Override
    public void login( String username, String password )
    {
        // set the JAAS framework for authentication and authorization in case
        // that
        // there is a domain and a login-principal defined
        if( StringUtils.hasLength( getDomain() ) && StringUtils.hasLength( username ) )
        {
            // The handler is loaded by name, so WebLogic classes are needed only at run time. If
            // they are absent, the lookup fails and ends in the warning below.
            try
            {
                // get the Weblogic callback handler
                Class<?> callbackClass = Class.forName( CALLBACK_HANDLER );
                // The handler class must have a public constructor taking (username, password).
                Constructor<?> callbackConstructor = callbackClass.getConstructor( new Class[] { String.class,
                                                                                                 String.class } );
                // get a JAAS callback object
                CallbackHandler callbackHandler = (CallbackHandler)callbackConstructor.newInstance( new Object[] { username,
                                                                                                                  password } );
                // The domain names the JAAS login configuration entry that is used to
                // authenticate.
                LoginContext loginContext = new LoginContext( getDomain(), callbackHandler );
                loginContext.login();
                // The login context is stored only after login() returns without an exception.
                setLoginContext( loginContext );
            }
            catch( Exception ex )
            {
                // Every failure is logged and swallowed, so login never throws. A caller sees a
                // failed login only as a missing login context.
                LOG.warn( "Could not logon to domain [{}] of application context, message [{}].", getDomain(), ex );
            }
        }
    }

}
