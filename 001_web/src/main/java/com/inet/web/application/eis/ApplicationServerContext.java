package com.inet.web.application.eis;

import com.google.inject.Inject;
import com.google.inject.internal.Nullable;
import com.google.inject.name.Named;
import com.inet.base.util.StringUtils;
import com.inet.web.application.config.ApplicationServerConfigure;
import com.inet.web.application.config.ApplicationServerFactory;
import com.inet.web.application.exception.ApplicationServerException;
import com.inet.web.eis.EisContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class to access the configuration of an application server. The type of the
 * application server is selected by its name, the default is Jboss.
 * 
 */
public class ApplicationServerContext implements EisContext<ApplicationServerConfigure>
{

    /**
     * LOG
     */
    private static final Logger            LOG                          = LoggerFactory.getLogger( ApplicationServerContext.class );

    /**
     * DEFAULT_APPLICATION_SERVER_NAME
     */
    private static final String            DEFAULT_APPLICATION_SERVER_NAME = "jboss";

    /**
     * DEFAULT_APPLICATION_SERVER_HOST
     */
    private static final String            DEFAULT_APPLICATION_SERVER_HOST = "localhost:1099";

    /**
     * The currently used application server configuration that corresponds the current application
     * server type
     */
    private ApplicationServerConfigure     serverConfigure              = null;

    /**
     * name with the application context
     */
    private String                         name;

    /**
     * host with the application server host name that is used to build the argument <code>java.naming.provider.url</code>
     * , which specifies the initial context
     */
    private String                         host;

    /**
     * username with the name that identifies the subject(user), <code>java.security.principal</code> to InitialContext
     */
    private String                         username;

    /**
     * password with the credential that is used to authenticate the <code>java.security.principal</code>
     */
    private String                         password;

    /**
     * domain with the name of the JAAS domain
     */
    private String                         domain;

    /**
     * ApplicationServerContext creates the default Context with the default JBoss application server at localhost
     */
    public ApplicationServerContext()
    {
        // The type is "jboss" and the host is "localhost:1099", with no credentials or domain.
        this( DEFAULT_APPLICATION_SERVER_NAME, DEFAULT_APPLICATION_SERVER_HOST, null, null, null );
    }

    /**
     * ApplicationServerContext creates the default Context with the JBoss application server on a specific host
     *
     * @param host
     *            with the host name that is used to build the argument <code>java.naming.provider.url</code> ,
     *            which specifies the initial context
     */
    public ApplicationServerContext( String host )
    {
        // A null or empty host still ends up as "localhost:1099" through the main constructor.
        this( DEFAULT_APPLICATION_SERVER_NAME, host, null, null, null );
    }

    /**
     * ApplicationServerContext creates the default Context with a specific application server on a specific host
     *
     * @param name
     *            that specifies the type of the servers application configuration to use in the context
     * @param host
     *            with the host name that is used to build the argument <code>java.naming.provider.url</code> ,
     *            which specifies the initial context
     */
    public ApplicationServerContext( String name, String host )
    {
        this( name, host, null, null, null );
    }

    /**
     * ApplicationServerContext creates the default Context with a specific application server on a specific
     * host to login at a specific login entry of the JAAS framework
     *
     * @param host
     *            with the host name that is used to build the argument <code>java.naming.provider.url</code> , which
     *            specifies the initial context.
     * @param username
     *            with the name that identifies the subject(user) to RMIContextFactory, <code>java.security.principal</code>
     * @param password
     *            with the credential that is used to authenticate the <code>java.security.principal</code>
     * @param domain
     *            with the name of the JAAS domain with the name of the JAAS domain
     */
    public ApplicationServerContext( String host, String username, String password, String domain )
    {
        // The server type is always the default "jboss" here.
        this( DEFAULT_APPLICATION_SERVER_NAME, host, username, password, domain );
    }

    /**
     * ApplicationServerContext creates the default Context with a specific application server on a specific
     * host to login at a specific login entry of the JAAS framework.
     *
     * @param name
     *            with the name of this context that is required to bind all application server to an uniquely identifier to the context
     * @param host
     *            with the host name that is used to build the argument <code>java.naming.provider.url</code> ,
     *            which specifies the initial context.
     * @param username
     *            with the name that identifies the subject(user) to RMIContextFactory,<code>java.security.principal</code>
     * @param password
     *            with the credential that is used to authenticate the <code>java.security.principal</code>
     * @param domain
     *            with the name of the JAAS domain
     */
    @Inject
    public ApplicationServerContext( @Named( "server_name" ) @Nullable String name,
                                     @Named( "server_host" ) @Nullable String host,
                                     @Named( "server_username" ) @Nullable String username,
                                     @Named( "server_password" ) @Nullable String password,
                                     @Named( "server_domain" ) @Nullable String domain )
    {
        // Null or empty values for name and host are replaced by the defaults. Username, password
        // and domain are kept as given and may be null.
        this.name = StringUtils.hasLength( name ) ? name : DEFAULT_APPLICATION_SERVER_NAME;
        this.host = StringUtils.hasLength( host ) ? host : DEFAULT_APPLICATION_SERVER_HOST;
        this.username = username;
        this.password = password;
        this.domain = domain;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.inet.web.eis.EisContext#close()
     */
    @Override
    public void close() throws ApplicationServerException
    {

        // The guard avoids building the message when debug logging is off. The message includes
        // the username but never the password.
        if( LOG.isDebugEnabled() )
        {
            LOG.debug( new StringBuilder( "BEGIN close the application context with name = {" ).append( name )
                                                                                               .append( "}, host = {" )
                                                                                               .append( host )
                                                                                               .append( "} and pricipal = {" )
                                                                                               .append( username )
                                                                                               .append( "} JAAS domain = {" )
                                                                                               .append( domain )
                                                                                               .append( "}." )
                                                                                               .toString() );
        }

        // call close method of the current serverConfigure
        if( serverConfigure != null )
        {
            // If no configuration was ever created, close does nothing. The reference is kept, so
            // a later getContext or start returns the same closed instance.
            serverConfigure.close();
        }

        if( LOG.isDebugEnabled() )
        {
            LOG.debug( new StringBuilder( "END close the application context with name = {" ).append( name )
                                                                                             .append( "}, host = {" )
                                                                                             .append( host )
                                                                                             .append( "} and pricipal = {" )
                                                                                             .append( username )
                                                                                             .append( "} JAAS domain = {" )
                                                                                             .append( domain )
                                                                                             .append( "}." )
                                                                                             .toString() );
        }

    }

    /**
     * {@inheritDoc}
     *
     * @see com.inet.web.eis.EisContext#dispose()
     */
    @Override
    public void dispose() throws ApplicationServerException
    {
        if( LOG.isDebugEnabled() )
        {
            LOG.debug( new StringBuilder( "BEGIN dispose the application context with name = {" ).append( name )
                                                                                                .append( "}, host = {" )
                                                                                                .append( host )
                                                                                                .append( "} and pricipal = {" )
                                                                                                .append( username )
                                                                                                .append( "} JAAS domain = {" )
                                                                                                .append( domain )
                                                                                                .append( "}." )
                                                                                                .toString() );
        }

        // call dispose method of the current serverConfigure
        if( serverConfigure != null )
        {
            // If no configuration was ever created, dispose does nothing. The reference is not
            // cleared afterwards.
            serverConfigure.dispose();
        }

        if( LOG.isDebugEnabled() )
        {
            LOG.debug( new StringBuilder( "END dispose the application context with name = {" ).append( name )
                                                                                              .append( "}, host = {" )
                                                                                              .append( host )
                                                                                              .append( "} and principal = {" )
                                                                                              .append( username )
                                                                                              .append( "} JAAS domain = {" )
                                                                                              .append( domain )
                                                                                              .append( "}." )
                                                                                              .toString() );
        }

    }

    /**
     * {@inheritDoc}
     *
     * @see com.inet.web.eis.EisContext#getContext()
     */
    @Override
    public ApplicationServerConfigure getContext()
    {
        if( LOG.isDebugEnabled() )
        {
            LOG.debug( new StringBuilder( "BEGIN getContext with name = {" ).append( name )
                                                                            .append( "}, host = {" )
                                                                            .append( host )
                                                                            .append( "} and pricipal = {" )
                                                                            .append( username )
                                                                            .append( "} JAAS domain = {" )
                                                                            .append( domain )
                                                                            .append( "}." )
                                                                            .toString() );
        }

        // The configuration is created lazily on first use and then reused by getContext and
        // start.
        if( serverConfigure == null )
        {
            // get the corresponding application configuration object
            serverConfigure = ApplicationServerFactory.getApplicationServer( name,
                                                                             host,
                                                                             username,
                                                                             password,
                                                                             domain );
        }

        if( LOG.isDebugEnabled() )
        {
            LOG.debug( new StringBuilder( "END getContext with name = {" ).append( name )
                                                                          .append( "}, host = {" )
                                                                          .append( host )
                                                                          .append( "} and pricipal = {" )
                                                                          .append( username )
                                                                          .append( "} JAAS domain={" )
                                                                          .append( domain )
                                                                          .append( "}." )
                                                                          .toString() );
        }

        // This returns whatever the factory produced for name, host and credentials.
        return serverConfigure;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.inet.web.eis.EisContext#init()
     */
    @Override
    public void init() throws ApplicationServerException
    {

        if( LOG.isDebugEnabled() )
        {
            LOG.debug( new StringBuilder( "BEGIN init application server with name = {" ).append( name )
                                                                                         .append( "}, host = {" )
                                                                                         .append( host )
                                                                                         .append( "} and pricipal = {" )
                                                                                         .append( username )
                                                                                         .append( "} JAAS domain = {" )
                                                                                         .append( domain )
                                                                                         .append( "}." )
                                                                                         .toString() );
        }

        // Unlike getContext and start, init always asks the factory again and replaces any
        // configuration held so far.
        serverConfigure = ApplicationServerFactory.getApplicationServer( name,
                                                                         host,
                                                                         username,
                                                                         password,
                                                                         domain );
        if( LOG.isDebugEnabled() )
        {
            LOG.debug( new StringBuilder( "END init application server with name = {" ).append( name )
                                                                                       .append( "}, host = {" )
                                                                                       .append( host )
                                                                                       .append( "} and pricipal = {" )
                                                                                       .append( username )
                                                                                       .append( "} JAAS domain = {" )
                                                                                       .append( domain )
                                                                                       .append( "}." )
                                                                                       .toString() );
        }
    }

    /**
     * {@inheritDoc}
     *
     * @see com.inet.web.eis.EisContext#start()
     */
    @Override
    public ApplicationServerConfigure start() throws ApplicationServerException
    {
        if( LOG.isDebugEnabled() )
        {
            LOG.debug( new StringBuilder( "BEGIN start application server with name = {" ).append( name )
                                                                                          .append( "}, host = {" )
                                                                                          .append( host )
                                                                                          .append( "} and pricipal = {" )
                                                                                          .append( username )
                                                                                          .append( "} JAAS domain = {" )
                                                                                          .append( domain )
                                                                                          .append( "}." )
                                                                                          .toString() );
        }

        // This uses the same lazy creation as getContext, so calling start after init keeps the
        // configuration that init created.
        if( serverConfigure == null )
        {
            // get the corresponding application configuration object
            serverConfigure = ApplicationServerFactory.getApplicationServer( name,
                                                                             host,
                                                                             username,
                                                                             password,
                                                                             domain );
        }

        if( LOG.isDebugEnabled() )
        {
            LOG.debug( new StringBuilder( "END start application server with name = {" ).append( name )
                                                                                        .append( "}, host = {" )
                                                                                        .append( host )
                                                                                        .append( "} and pricipal = {" )
                                                                                        .append( username )
                                                                                        .append( "} JAAS domain = {" )
                                                                                        .append( domain )
                                                                                        .append( "}." )
                                                                                        .toString() );
        }
        // This is the same instance that getContext returns.
        return serverConfigure;
    }


}
