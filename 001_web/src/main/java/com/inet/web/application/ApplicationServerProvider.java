package com.inet.web.application;

import com.google.inject.Inject;
import com.google.inject.internal.Nullable;
import com.google.inject.name.Named;
import com.inet.web.secure.authenticate.Authentication;

/**
 * The Class ApplicationServerProvider.
 */
public class ApplicationServerProvider 
	extends AbstractApplicationServerProvider {

    /**
     * Instantiates a new application server provider.
     */
    public ApplicationServerProvider() {
    	// Server name "jboss" at "localhost:1099" with no credentials, so getContext yields the
    	// anonymous context unless an authentication is set later.
    	this(AbstractApplicationServerProvider.DEFAULT_NAME_CONF, 
    			AbstractApplicationServerProvider.DEFAULT_HOST_CONF, 
				null, 
				null, 
				null, 
				null);
    }

    /**
     * Instantiates a new application server provider.
     * 
     * @param host 							the host
     */
    public ApplicationServerProvider(final String host) {
    	this(AbstractApplicationServerProvider.DEFAULT_NAME_CONF, 
				host, 
				null, 
				null, 
				null, 
				null);
    }

    /**
     * Instantiates a new application server provider.
     * 
     * @param host 							the host
     * @param domain 						the domain
     * @param authentication 				the authentication
     */
    public ApplicationServerProvider(final String host, final String domain, final Authentication authentication) {
    	// With no username or password, a per-user context depends entirely on the
    	// authentication's principal and credentials.
    	this(AbstractApplicationServerProvider.DEFAULT_NAME_CONF, 
    			host, 
    			null, 
    			null, 
    			domain, 
    			authentication, 
    			null);
    }

    /**
     * Instantiates a new application server provider.
     * 
     * @param name 							the name
     * @param host 							the host
     */
    public ApplicationServerProvider(final String name, final String host) {
    	this(name, 
    			host, 
    			null, 
    			null, 
    			null, 
    			null, 
    			null);
    }

    /**
     * Instantiates a new application server provider.
     * 
     * @param name 							the name
     * @param host 							the host
     * @param domain 						the domain
     * @param authentication 				the authentication
     */
    public ApplicationServerProvider(final String name, 
    		final String host, 
    		final String domain, 
    		final Authentication authentication) {
    	this(name, 
    			host, 
    			null, 
    			null, 
    			domain, 
    			authentication, 
    			null);
    }

    
    /**
     * Instantiates a new application server provider.
     * 
     * @param name 							the name
     * @param host 							the host
     * @param username 						the username
     * @param password 						the password
     * @param domain 						the domain
     * @param authentication 				the authentication
     */
    public ApplicationServerProvider(final String name, 
    		final String host, 
    		final String username, 
    		final String password, 
    		final String domain, 
    		final Authentication authentication) {
    	this(name, 
    			host, 
    			username, 
    			password, 
    			domain, 
    			authentication, 
    			null);
    }
    
    /**
     * Instantiates a new application server provider.
     * 
     * @param name 							the name
     * @param host 							the host
     * @param username 						the username
     * @param password 						the password
     * @param domain 						the domain
     * @param authentication 				the authentication
     * @param applicationPath 				the application path
     */
    @Inject
    public ApplicationServerProvider(@Named("server_name") @Nullable final String name,
    		@Named("server_host") final String host,
    		@Named("server_username") @Nullable final String username,
    		@Named("server_password") @Nullable final String password,
    		@Named("server_domain") @Nullable final String domain,
    		@Named("server_auth") @Nullable final Authentication authentication,
    		@Named("server_path") @Nullable final String applicationPath) {
    	// The fields must be set before getAnonymousContext, because its task reads name and host
    	// from them. Only server_host lacks @Nullable, so Guice will not inject null for it.
    	setName(name);
    	setHost(host);
    	setUsername(username);
    	setPassword(password);
    	setDomain(domain);
    	setAuthentication(authentication);
    	setApplicationPath(applicationPath);
    	// The anonymous context is built eagerly, and any failure escapes from the constructor.
    	// Because it is cached statically, a provider built later with another host gets the first
    	// one's context.
    	getAnonymousContext();
    }
}
