package com.inet.web.application.config;

import com.inet.base.util.StringUtils;
import com.inet.web.application.exception.ApplicationServerException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * A factory class to create proper configuration for a spacific application server.
 *
 *
 */
public final class ApplicationServerFactory {

    /**
     * An application server configuration class names' pattern.
     */
    private static final String APPLICATION_SERVER
            = "com.inet.web.application.config.%sApplicationServerConfigure";

    /**
     * A default application server configuration.
     */
    private static final String DEFAULT_APPLICATION_SERVER
            = "com.inet.web.application.config.JbossApplicationServerConfigure";

    /**
     * @param name application server name
     * @param host application server host
     * @return return a proper configuration class for specific application server.
     * @throws ApplicationServerException if failed to find proper configuration class
     * for specific application server.
     */
    public static ApplicationServerConfigure getApplicationServer( final String name, final String host )
                                                                                                    throws
                                                                                                    ApplicationServerException {
        // Without a security manager, the reflective creation runs directly. With one,
        // doPrivileged runs it with this class's permissions, so callers need no permission for
        // class loading or reflection.
        if ( System.getSecurityManager() == null ) {
            return createApplicationServer( name, host );
        } else {
            // PrivilegedAction.run declares no checked exceptions, so the
            // ApplicationServerException thrown by createApplicationServer must be unchecked to
            // pass through here.
            return AccessController.doPrivileged( new PrivilegedAction<ApplicationServerConfigure>() {

                @Override
                public ApplicationServerConfigure run() {
                    return createApplicationServer( name, host );
                }
            } );
        }
    }

    /**
     * @param name        application server name
     * @param host        application server host
     * @param principal   application server user name
     * @param credentials application server user password
     * @param jaasDomain  application server jaas domain
     * @return return a proper configuration class for specific application server.
     * @throws ApplicationServerException if failed to find proper configuration class
     * for specific application server.
     */
    public static ApplicationServerConfigure getApplicationServer( final String name,
                                                                   final String host,
                                                                   final String principal,
                                                                   final String credentials,
                                                                   final String jaasDomain )
                                                                                             throws
                                                                                             ApplicationServerException {
        // Same as the host-only variant, but it selects the four-argument constructor so the
        // credentials and JAAS domain reach initialization.
        if ( System.getSecurityManager() == null ) {
            return createApplicationServer( name, host, principal, credentials, jaasDomain );
        } else {
            return AccessController.doPrivileged( new PrivilegedAction<ApplicationServerConfigure>() {

                @Override
                public ApplicationServerConfigure run() {
                    return createApplicationServer( name, host, principal, credentials, jaasDomain );
                }
            } );
        }
    }

    /**
     * A private method to create an application server configuration class.
     *
     * @param name        application server name
     * @param host        application server host
     * @return Application server configure.
     * @throws ApplicationServerException if failed to find proper configuration class
     * for specific application server.
     */
    @SuppressWarnings( "unchecked" )
    private static ApplicationServerConfigure createApplicationServer( String name, String host )
                                                                                                      throws
                                                                                                      ApplicationServerException {

        // adjust the application server
        String appClassName = getApplicationServer( name );
        // Every reflective failure below is rethrown as ApplicationServerException with the cause
        // attached. A name without a matching class surfaces as ClassNotFoundException.
        try {
            // create application server configuration.
            Class<ApplicationServerConfigure> appConfigure
                    = ( Class<ApplicationServerConfigure> ) Class.forName( appClassName );
            // getConstructor finds only public constructors, so each configuration class needs a
            // public constructor taking a single String host.
            Constructor<ApplicationServerConfigure> appConfConstructor
                    = appConfigure.getConstructor( new Class[]{ String.class }
            );
            // Exceptions thrown by the constructor arrive wrapped in InvocationTargetException.
            // Context creation and login failures are caught and logged inside initialization and
            // do not reach this point.
            return appConfConstructor.newInstance( host );
        } catch ( ClassNotFoundException cnfex ) {
            throw new ApplicationServerException( cnfex.getMessage(), cnfex );
        } catch ( SecurityException sex ) {
            throw new ApplicationServerException( sex.getMessage(), sex );
        } catch ( NoSuchMethodException nsmex ) {
            throw new ApplicationServerException( nsmex.getMessage(), nsmex );
        } catch ( IllegalArgumentException iaex ) {
            throw new ApplicationServerException( iaex.getMessage(), iaex );
        } catch ( InstantiationException iex ) {
            throw new ApplicationServerException( iex.getMessage(), iex );
        } catch ( IllegalAccessException iaex ) {
            throw new ApplicationServerException( iaex.getMessage(), iaex );
        } catch ( InvocationTargetException itex ) {
            throw new ApplicationServerException( itex.getMessage(), itex );
        }
    }

    /**
     * A private method to create an application server configuration class.
     *
     * @param name        application server name
     * @param host        application server host
     * @param principal   application server user name
     * @param credentials application server user password
     * @param jaasDomain  application server jaas domain
     * @return Application server configure.
     * @throws ApplicationServerException if failed to find proper configuration class
     * for specific application server.
     */
    @SuppressWarnings( "unchecked" )
    private static ApplicationServerConfigure createApplicationServer( String name,
                                                                       String host,
                                                                       String principal,
                                                                       String credentials,
                                                                       String jaasDomain )
                                                                                                 throws
                                                                                                 ApplicationServerException {

        // adjust the application server
        String appClassName = getApplicationServer( name );
        try {
            // create application server configuration.
            Class<ApplicationServerConfigure> appConfigure
                    = ( Class<ApplicationServerConfigure> ) Class.forName( appClassName );
            // The argument order is host, username, password, domain, matching the
            // AbstractApplicationServerConfigure constructor.
            Constructor<ApplicationServerConfigure> appConfConstructor
                    = appConfigure.getConstructor( new Class[]{ String.class, String.class, String.class, String.class }
            );
            return appConfConstructor.newInstance( host, principal, credentials, jaasDomain );
        } catch ( ClassNotFoundException cnfex ) {
            throw new ApplicationServerException( cnfex.getMessage(), cnfex );
        } catch ( SecurityException sex ) {
            throw new ApplicationServerException( sex.getMessage(), sex );
        } catch ( NoSuchMethodException nsmex ) {
            throw new ApplicationServerException( nsmex.getMessage(), nsmex );
        } catch ( IllegalArgumentException iaex ) {
            throw new ApplicationServerException( iaex.getMessage(), iaex );
        } catch ( InstantiationException iex ) {
            throw new ApplicationServerException( iex.getMessage(), iex );
        } catch ( IllegalAccessException iaex ) {
            throw new ApplicationServerException( iaex.getMessage(), iaex );
        } catch ( InvocationTargetException itex ) {
            throw new ApplicationServerException( itex.getMessage(), itex );
        }
    }

    /**
     * @param name a name of specific application server.
     * @return a proper class name for configuration of specific application server.
     */
    private static String getApplicationServer( String name )
    {

        // be sure that we have the application server name.
        if ( !StringUtils.hasLength( name ) ) {
            // No name selects the JBoss configuration.
            return DEFAULT_APPLICATION_SERVER;
        }

        // Only the first letter is upper case in the class name, so any spelling maps to the same
        // class. Both "GLASSFISH" and "glassfish" become "Glassfish", giving
        // com.inet.web.application.config.GlassfishApplicationServerConfigure.
        String lname = name.toLowerCase();

        // create the class name out of the name of application server.
        String appName = new StringBuilder().append( lname.substring( 0, 1 ).toUpperCase() ).append(
                lname.substring( 1 ) ).toString();

        // "jboss" yields JbossApplicationServerConfigure. There is no list of known servers, so a
        // name whose class does not exist fails only at Class.forName.
        return String.format( APPLICATION_SERVER, appName );
    }

}
