package com.inet.web.application.config;

import com.google.inject.Inject;
import com.google.inject.internal.Nullable;
import com.google.inject.name.Named;
import com.inet.base.util.MethodUtils;
import com.inet.base.util.StringUtils;
import com.inet.web.transaction.JbossTransactionManagerLookup;
import com.inet.web.transaction.TransactionManagerLookup;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.Principal;

import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A configuration class to hold JBoss specific properties.
 *
 *
 */
public class JbossApplicationServerConfigure extends AbstractApplicationServerConfigure {

    private static final Logger LOG = LoggerFactory.getLogger(JbossApplicationServerConfigure.class);

    /**
     * A context factory depending on the Jboss application server version.
     */
    private static final String CONTEXT_FACTORY = "org.jnp.interfaces.NamingContextFactory";

    /**
     * A context factory prefixes depending on the Jboss application server patch version.
     */
    private static final String PKG_PREFIXES = "org.jboss.naming:org.jnp.interfaces";

    /**
     * A default application host to use for all JBoss versions.
     */
    private static final String DEFAULT_APPLICATION_HOST = "localhost:1099";

    /**
     * The JBoss callback handler.
     */
    private static final String SECURITY_ASSOCIATION_HANDLER = "org.jboss.security.auth.callback.SecurityAssociationHandler";

    /**
     * The simple principal class.
     */
    private static final String SIMPLE_PRINCIPAL = "org.jboss.security.SimplePrincipal";

    /**
     * The security association class.
     */
    private static final String SECURITY_ASSOCIATION = "org.jboss.security.SecurityAssociation";

    /**
     * Built by login and reused by rebind, which creates it anew when it is null or names another
     * user. Because the field has no initializer, a value set during the base constructor survives
     * subclass construction.
     */
    private Principal principalObject;

    /**
     * @param host application host
     */
    public JbossApplicationServerConfigure(String host ) {
        super(host );
    }

    /**
     * @param host        application host
     * @param principal   a user name
     * @param credentials a user password
     * @param jaasDomain  a security domain
     */
    @Inject
    public JbossApplicationServerConfigure( @Named("server_host") String host,
                                            @Named("server_username") @Nullable String principal,
                                            @Named("server_password") @Nullable String credentials,
                                            @Named("server_domain") @Nullable String jaasDomain ) {
        super( host, principal, credentials, jaasDomain );
    }

    /*
     * (non-Javadoc)
     * @see com.inet.web.application.config.AbstractApplicationServerConfigure#
     *      getHost(java.lang.String)
     */
    @Override
    protected String getHost(String host ) {
        // Used as the provider URL unchanged; unlike the other configurations, no scheme prefix is
        // added.
        if ( !StringUtils.hasLength(host ) ) {
            return DEFAULT_APPLICATION_HOST;
        }

        return host;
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
        // Same factory as getContextFactory, so adding a principal does not change the factory.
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
        return new JbossTransactionManagerLookup( this );
    }

    /*
     * (non-Javadoc)
     *
     * @see com.inet.web.application.config.AbstractApplicationServerConfigure#
     * getPkgPrefixes()
     */
    @Override
    protected String getPkgPrefixes() {
        // A colon-separated list of package prefixes, added to the environment as
        // URL_PKG_PREFIXES.
        return PKG_PREFIXES;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.inet.web.application.config.AbstractApplicationServerConfigure#
     * login(java.lang.String, java.lang.String)
     */
    @Override
    public void login(String principal, String credentials ) {

        // be sure that we have a credentials for this application context.
        if ( !StringUtils.hasLength(principal) ) {
            return;
        }

        // Unlike the base login, a missing domain does not stop this method. The principal object
        // and security association are set either way, and the JAAS login happens only when a
        // domain exists.
        try {

            // Creating JBoss simple principal object by @Reflection
            Class<?> principalClazz = Class.forName(SIMPLE_PRINCIPAL);
            // JBoss classes are loaded by name, so there is no compile-time dependency on them; if
            // they are missing, the exception is caught below and only logged.
            Constructor<?> constructor = principalClazz.getConstructor(String.class);
            principalObject = (Principal) constructor.newInstance(principal);

            // only login to the JAAS domain if we have one.
            if ( StringUtils.hasLength(getDomain() ) ) {

                // Create JBoss security association callback handler by @Reflection
                Class<?> handlerClazz = Class.forName(SECURITY_ASSOCIATION_HANDLER);
                // The handler class needs a public no-argument constructor.
                Object callbackHandler = handlerClazz.newInstance();
                Method method = MethodUtils.find(handlerClazz,
                    "setSecurityInfo", new Class[]{Principal.class, Object.class});
                MethodUtils.invoke(method, callbackHandler,
                    new Object[]{principalObject, credentials == null ? null : credentials.toCharArray()});

                // Login context and login to the application server context.
                LoginContext context
                        = new LoginContext(getDomain(), (CallbackHandler) callbackHandler);
                context.login();
                // Stored only after a successful JAAS login.
                setLoginContext(context);
            }

            // set the security association by @Reflection
            Class<?> securityAssociation = Class.forName(SECURITY_ASSOCIATION);
            Method principalMethod = MethodUtils.find(securityAssociation,
                    "setPrincipal", new Class[]{Principal.class} );
            // These are static methods, hence the null target. The association is set after the
            // JAAS login, and also when no domain exists.
            principalMethod.invoke(null, new Object[] {principalObject } );

            Method credentialMethod = MethodUtils.find(securityAssociation, "setCredential", 
					new Class[] { Object.class });
            if (credentialMethod != null) {
            	// The password is passed as a char array, and a null password is passed as null.
            	credentialMethod.invoke(null, new Object[] {credentials == null ? null : credentials.toCharArray() });
            }

        } catch (Exception ex) {
            LOG.warn("Could not login to Jboss JAAS domain [{}], message [{}].", getDomain(), ex);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.inet.web.application.config.AbstractApplicationServerConfigure#rebind
     * (java.lang.String, java.lang.String)
     */
    @Override
    protected void rebind(String principal, String credentials ) {

        // be sure that we have a credentials for this application context.
        if ( !StringUtils.hasLength(principal) ) {
            return;
        }

        // Re-applies the security association only; no JAAS login happens here. The base rebind()
        // still calls login first while no login context exists, which without a domain means on
        // every call.
        try {
            // set the security association by @Reflection
            Class<?> securityAssociation = Class.forName(SECURITY_ASSOCIATION);
            Method principalMethod = MethodUtils.find(securityAssociation,
                     "setPrincipal", new Class[] {Principal.class} );
            Method credentialMethod = MethodUtils.find(securityAssociation,
                     "setCredential",  new Class[] {Object.class} );

            // be sur to have a principal object of this user.
            if ( principalObject == null || !principal.equals( principalObject.getName() ) ) {

                // Creating JBoss simple principal object by reflection
                Class<?> principalClazz = Class.forName(SIMPLE_PRINCIPAL);
                Constructor<?> constructor = principalClazz.getConstructor(String.class);
                principalObject = (Principal) constructor.newInstance(principal);
            }

            // A null lookup result skips that setter.
            if ( principalMethod != null) {
                principalMethod.invoke(null, new Object[] {principalObject } );
            }

            if ( credentialMethod != null) {
                credentialMethod.invoke(null, new Object[]
                	{credentials == null ? null : credentials.toCharArray() } );
            }

        } catch ( Exception ex ) {
            // Failures are only logged; the caller is not told.
            LOG.warn( "Could not rebind the application context, message [{}].", ex );
        }

    }

}
