package com.inet.web.application.config;

import com.google.inject.Inject;
import com.google.inject.internal.Nullable;
import com.google.inject.name.Named;
import com.inet.base.util.MethodUtils;
import com.inet.base.util.StringUtils;
import com.inet.web.transaction.TransactionManagerLookup;
import com.inet.web.transaction.WebsphereTransactionManagerLookup;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class to get information from the application context that corresponds the
 * Websphere application server.
 * @see AbstractApplicationServerConfigure
 * 
 */
public class WebsphereApplicationServerConfigure extends AbstractApplicationServerConfigure
{

    /**
     * LOG
     */
    private static final Logger LOG                     = LoggerFactory.getLogger( WebsphereApplicationServerConfigure.class );

    /**
     * CONTEXT_FACTORY specifies the class that is used for access to the CORBA
     * naming service.
     */
    private static final String CONTEXT_FACTORY         = "com.ibm.websphere.naming.WsnInitialContextFactory";

    /**
     * HOST_PREFIX used to build the RMI URL.
     */
    private static final String HOST_PREFIX             = "iiop://";

    /**
     * DEFAULT_APPLICATION_HOST
     */
    private static final String DEFAULT_APPLICATION_HOST = HOST_PREFIX + "localhost:2809";

    /**
     * WebSphere CallbackHandler
     */
    private static final String CALLBACK_HANDLER        = "com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl";

    /**
     * The Bind context
     */
    private static final String BIND_CONTEXT            = "com.ibm.websphere.security.auth.WSSubject";

    /**
     * Creates an application configuration and sets the host.
     * 
     * @param host
     *            with the host name that is used to build the argument <code>java.naming.provider.url</code> , which
     *            specifies the initial context.
     */
    public WebsphereApplicationServerConfigure( String host )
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
     *            with the name that identifies the subject(user) to WsnInitialContextFactory, <code>java.security.principal</code>.
     * @param password
     *            with the credential that is used to authenticate the <code>java.security.principal</code>.
     * @param domain
     *            with the name of the JAAS domain.
     */
    @Inject
    public WebsphereApplicationServerConfigure( @Named( "server_host" ) String host,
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
        return new WebsphereTransactionManagerLookup( this );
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
        // set the JAAS framework for authentication and authorization unless
        // neither a domain nor a login-principal is defined
        if( !StringUtils.hasLength( getDomain() ) && !StringUtils.hasLength( username ) )
        {
            // nothing todo here
            return;
        }
        // The login is skipped only when both domain and username are empty, so either one alone
        // is enough to attempt it. The handler is loaded by name, so WebSphere classes are needed
        // only at run time.
        try
        {
            // get the WebSphere callback handler
            Class<?> callbackClass = Class.forName( CALLBACK_HANDLER );
            // The handler class must have a public constructor taking (username, password).
            Constructor<?> callbackConstructor = callbackClass.getConstructor( new Class[] { String.class,
                                                                                             String.class } );
            // get a JAAS callback object
            CallbackHandler callbackHandler = (CallbackHandler)callbackConstructor.newInstance( new Object[] { username,
                                                                                                              password } );
            // The domain names the JAAS login configuration entry that is used to authenticate.
            LoginContext loginContext = new LoginContext( getDomain(), callbackHandler );
            loginContext.login();
            // keep the logged in context
            setLoginContext( loginContext );
            // bind the Subject to the WS subject stack
            rebind( username, password );
        }
        catch( Exception ex )
        {
            // All failures, including a failed login, are logged and swallowed, so login never
            // throws. When login() fails, neither the context is stored nor rebind called.
            LOG.warn( "Could not login to domain [{}] of application context, message [{}].", getDomain(), ex );
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see AbstractApplicationServerConfigure#rebind(java.lang.String,
     *      java.lang.String)
     */
    @Override
    protected void rebind( String username, String password )
    {
        // The login context must be stored before this runs, because the Subject to bind comes
        // from it. Without a prior successful login this is a no-op. The username and password
        // arguments are not used here.
        if( getLoginContext() == null )
        {
            return;
        }
        try
        {
            // bind the Subject to the WS subject stack as run as subject
            Class<?> wsSubjectClass = Class.forName( BIND_CONTEXT );
            // A null result means the method was not found, and the bind is skipped silently.
            Method subjectMethod = MethodUtils.find( wsSubjectClass, "setRunAsSubject", new Class[] { Subject.class } );
            if( subjectMethod != null )
            {
                // setRunAsSubject is invoked with a null target, which works only because it is
                // called as a static method.
                subjectMethod.invoke( null, new Object[] { getLoginContext().getSubject() } );
            }
        }
        catch( Exception ex )
        {
            // Failures are only logged. The stored login context stays in place even if the bind
            // fails.
            LOG.warn( "Could not rebind to domain [{}] of application context, message [{}].", getDomain(), ex );
        }
    }

}
