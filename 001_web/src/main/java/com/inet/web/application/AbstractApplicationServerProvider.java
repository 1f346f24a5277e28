package com.inet.web.application;

import com.inet.base.Disposable;
import com.inet.base.concurrent.CollectionFactory;
import com.inet.base.concurrent.ConcurrentMap;
import com.inet.base.util.StringUtils;
import com.inet.web.application.config.ApplicationServerConfigure;
import com.inet.web.application.eis.ApplicationServerContextProvider;
import com.inet.web.application.exception.ApplicationServerException;
import com.inet.web.eis.ContextProvider;
import com.inet.web.eis.EisContext;
import com.inet.web.secure.authenticate.Authentication;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class AbstractApplicationServerProvider.
 */
public abstract class AbstractApplicationServerProvider 
	implements Disposable {

    /** The Constant LOG. */
    private static final Logger LOG = LoggerFactory.getLogger(AbstractApplicationServerProvider.class);
    /** The Constant DEFAULT_HOST_CONF. */
	public static final String DEFAULT_HOST_CONF = "localhost:1099";
	/** The Constant DEFAULT_NAME_CONF. */
    public static final String DEFAULT_NAME_CONF = "jboss";
    /** The Constant DEFAULT_PRINCIPAL. */
    private static final String DEFAULT_PRINCIPAL = "INET#DEFAULT_PRICIPAL_ANONYMOUS";
	/** The Constant CONTEXT_PROVIDER. */
	private static final ContextProvider<ApplicationServerConfigure> CONTEXT_PROVIDER = new ApplicationServerContextProvider();
    /** The Constant contexts. */
	private static final ConcurrentMap contexts = CollectionFactory.createConcurrentMap(16);

    
    /** The host. */
    private String host;
    
    /** The name. */
    private String name;
    
    /** The username. */
    private String username;
    
    /** The password. */
    private String password;
    
    /** The domain. */
    private String domain;
    
    /** The security mode. */
    private boolean securityMode = Boolean.FALSE;
    
    /** The authentication. */
    private Authentication authentication;
    
    /** The application path. */
    private String applicationPath;
    
    
    /**
     * Gets the password.
     * 
     * @return the password
     */
    public String getPassword() {
        return password;
    }
    
    
    /**
     * Sets the password.
     * 
     * @param password the new password
     */
    public void setPassword(String password) {
        this.password = password;
    }
    
    
    /**
     * Gets the host.
     * 
     * @return the host
     */
    public String getHost() {
        return host;
    }
    
    
    /**
     * Sets the host.
     * 
     * @param host the new host
     */
    public void setHost(String host) {
        this.host = host;
    }
    
    
    /**
     * Gets the name.
     * 
     * @return the name
     */
    public String getName() {
        return name;
    }
    
    
    /**
     * Sets the name.
     * 
     * @param name 							the new name
     */
    public void setName(String name) {
        this.name = name;
    }
    
    
    /**
     * Gets the username.
     * 
     * @return the username
     */
    public String getUsername() {
        return username;
    }
    
    
    /**
     * Sets the username.
     * 
     * @param username 						the new username
     */
    public void setUsername(String username) {
        this.username = username;
    }
    
    /**
     * Gets the domain.
     * 
     * @return the domain
     */
    public String getDomain() {
        return domain;
    }
    
    
    /**
     * Sets the domain.
     * 
     * @param domain 						the new domain
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }
    
    
    /**
     * Sets the security mode.
     * 
     * @param securityMode 					the new security mode
     */
    public void setSecurityMode(boolean securityMode) {
        this.securityMode = securityMode;
    }
    
    /**
     * Checks if is security mode.
     * 
     * @return true, if is security mode
     */
    public boolean isSecurityMode() {
        return securityMode;
    }
    
    
    /**
     * Sets the authentication.
     * 
     * @param authentication 				the new authentication
     */
    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }
    
    /**
     * Gets the authentication.
     * 
     * @return the authentication
     */
    public Authentication getAuthentication() {
        return authentication;
    }
    
    
    /**
     * Sets the application path.
     * 
     * @param applicationPath 				the new application path
     */
    public void setApplicationPath(String applicationPath) {
        this.applicationPath = applicationPath;
    }
    
    /**
     * Gets the application path.
     * 
     * @return the application path
     */
    public String getApplicationPath() {
        return applicationPath;
    }
    
    
    /**
     * Gets the principal name of the application server context: the authentication's principal
     * when present, otherwise the configured username.
     * 
     * @return the principal name
     */
    public String getPrincipal() {
    	if(authentication != null && authentication.getPrincipal() != null) {
    		return authentication.getPrincipal().getName();
    	}
    	return getUsername();
    }
    
    /**
     * Gets the context.
     * 
     * @return the context
     * @throws ApplicationServerException 	the application server exception
     */
    public EisContext<ApplicationServerConfigure> getContext() throws ApplicationServerException {
    	// The authentication's principal, when present, takes precedence over the configured
    	// username. dispose derives the name the same way, so it removes the entry this method
    	// created.
    	final String serverPrincipal;
    	if(authentication != null && authentication.getPrincipal() != null) {
    		serverPrincipal = authentication.getPrincipal().getName();
    	} else {
    		serverPrincipal = getUsername();
    	}
    	// A per-user context needs both a non-empty principal and security mode. Otherwise every
    	// caller shares the one anonymous context.
    	if(StringUtils.hasLength(serverPrincipal) && isSecurityMode()) {
    		return getSecurityContext(serverPrincipal, Boolean.TRUE);
    	} else {
    		return getAnonymousContext();
    	}
    }

    /**
     * Dispose application server context.
     * 
     * @throws ApplicationServerException 	the application server exception
     */
    @Override
    public void dispose() throws ApplicationServerException {
    	// Dispose the current user context
    	final String serverPrincipal;
    	if(authentication != null && authentication.getPrincipal() != null) {
    		serverPrincipal = authentication.getPrincipal().getName();
    	} else {
    		serverPrincipal = getUsername();
    	}
    	// A null or empty principal makes this do nothing, so the anonymous context stays cached.
    	removeSecurityContext(serverPrincipal);
    }

    /**
     * Dispose all application server context.
     * 
     * @throws ApplicationServerException 	the application server exception
     */
    public void disposeAll() throws ApplicationServerException {
    	// The keys include the anonymous entry, so this disposes the anonymous context as well as
    	// the user contexts.
    	for(Object principal : contexts.keySet()) {
    		removeSecurityContext((String) principal);
    	}
    	// Clearing afterwards drops, without disposing, any entry the loop left behind.
    	contexts.clear();
    }
    
    /**
     * Gets the anonymous context.
     * 
     * @return the context
     * @throws ApplicationServerException 	the application server exception
     */
    protected EisContext<ApplicationServerConfigure> getAnonymousContext() throws ApplicationServerException {
    	// Initialize the anonymous application server provider
    	Future<EisContext<ApplicationServerConfigure>> future = (Future<EisContext<ApplicationServerConfigure>>) contexts.get(DEFAULT_PRINCIPAL);
    	if(future == null) {
    		// Name and host are read when the task runs, not when the provider was built. Empty
    		// values fall back to "jboss" and "localhost:1099".
    		Callable<EisContext<ApplicationServerConfigure>> evaluate = new Callable<EisContext<ApplicationServerConfigure>>() {
    			/**
    			 * {@inheritDoc}
    			 */
    			@Override
    			public EisContext<ApplicationServerConfigure> call() throws Exception {
    				final String serverName;
    				if (StringUtils.hasLength(getName())) {
    					serverName = getName();
    				} else {
    					serverName = DEFAULT_NAME_CONF;
    				}
    				final String serverHost;
    				if(StringUtils.hasLength(getHost())) {
    					serverHost = getHost();
    				} else {
    					serverHost = DEFAULT_HOST_CONF;
    				}
					return CONTEXT_PROVIDER.initContext(serverName, serverHost);
    			}
    		};
    		
    		final FutureTask<EisContext<ApplicationServerConfigure>> futureTask = new FutureTask<EisContext<ApplicationServerConfigure>>(evaluate);
    		// putIfAbsent lets only the first caller register its task. A racing caller gets the
    		// winner's future and blocks in get() until that initialization ends, so the anonymous
    		// context is initialized once.
    		future = (Future<EisContext<ApplicationServerConfigure>>) contexts.putIfAbsent(DEFAULT_PRINCIPAL, futureTask);
    		if (future == null) {
    			future = futureTask;
    			// The task runs on the calling thread. An exception from initContext is stored in
    			// the future and comes back from get() as ExecutionException.
    			futureTask.run();
    		}
    	}
    	try {
			// The map is static, so this anonymous context is shared by every provider instance,
			// whatever host or name later instances were given.
			return future.get();
		} catch (CancellationException cex) {
			contexts.remove(DEFAULT_PRINCIPAL, future);
			throw new ApplicationServerException("Could not create default application server.", cex);
		} catch (ExecutionException eex) {
			contexts.remove(DEFAULT_PRINCIPAL, future);
			throw new ApplicationServerException("Could not create default application server.", eex);
		} catch (InterruptedException iex) {
			Thread.currentThread().interrupt();
			throw new ApplicationServerException("Could not create default application server.", iex);
		}
    }

    /**
     * Gets the security context.
     * 
     * @param username 						the username
     * @param initialization 				the initialization
     * @return the security context
     * @throws ApplicationServerException 	the application server exception
     */
    protected EisContext<ApplicationServerConfigure> getSecurityContext(final String username, boolean initialization) throws ApplicationServerException {
    	// Contexts are cached by username alone, across all provider instances. A later call for
    	// the same username reuses the first context even if host, password or domain have changed
    	// since.
    	Future<EisContext<ApplicationServerConfigure>> future = (Future<EisContext<ApplicationServerConfigure>>) contexts.get(username);
    	// With initialization false nothing is created, and a missing entry yields null below.
    	if(future == null && initialization) {
    		final Callable<EisContext<ApplicationServerConfigure>> evaluate = new Callable<EisContext<ApplicationServerConfigure>>() {
    			/**
    			 * {@inheritDoc}
    			 */
    			@Override
    			public EisContext<ApplicationServerConfigure> call() throws Exception {
    				final String serverName;
    				if(StringUtils.hasLength(getName())) {
    					serverName = getName();
    				} else {
    					serverName = DEFAULT_NAME_CONF;
    				}
    				final String serverHost;
    				if(StringUtils.hasLength(getHost())) {
    					serverHost = getHost();
    				} else {
    					serverHost = DEFAULT_HOST_CONF;
    				}
    				final String password;
    				// Credentials of the authentication take precedence over the configured
    				// password. The domain has no such fallback.
    				if(authentication != null && authentication.getCredentials() != null) {
    					password = authentication.getCredentials().getPassword();
    				} else {
    					password = getPassword();
    				}
    				final String domain = getDomain();
    				return CONTEXT_PROVIDER.initContext(serverName, serverHost, username, password, domain);
    			}
    		};
    		
    		final FutureTask<EisContext<ApplicationServerConfigure>> futureTask = new FutureTask<EisContext<ApplicationServerConfigure>>(evaluate);
    		future = (Future<EisContext<ApplicationServerConfigure>>) contexts.putIfAbsent(username, futureTask);
    		if (future == null) {
    			future = futureTask;
    			futureTask.run();
    		}
    	}
    	
    	if(future == null) {
    		return null;
    	}
    	
    	try {
			return future.get();
		} catch (CancellationException cex) {
			// The two-argument remove drops only this cancelled or failed future, not a newer one
			// another thread registered, so a later call can retry.
			contexts.remove(username, future);
			throw new ApplicationServerException("Could not create default application server.", cex);
		} catch (ExecutionException eex) {
			contexts.remove(username, future);
			throw new ApplicationServerException("Could not create default application server.", eex);
		} catch (InterruptedException iex) {
			Thread.currentThread().interrupt();
			throw new ApplicationServerException("Could not create default application server.", iex);
		}
    }

    /**
     * Removes the security context.
     * 
     * @param principal 					the principal
     */
    protected void removeSecurityContext(String principal){
    	// Null or empty principals are ignored.
    	if(!StringUtils.hasLength(principal)) {
    		return;
    	}
    	final Future<EisContext<ApplicationServerConfigure>> future = (Future<EisContext<ApplicationServerConfigure>>) contexts.get(principal);
    	if (future != null) {
    		EisContext<ApplicationServerConfigure> context = null;
    		try {
				// Waiting here lets a context that is still initializing finish, so it is disposed
				// rather than dropped in flight. Failures are only logged, and the entry is still
				// removed.
				context = future.get();
			} catch (CancellationException cex) {
				LOG.warn("Could not remove the security context, message [{}].", cex);
			} catch (ExecutionException eex) {
				LOG.warn("Could not remove the security context, message [{}]", eex);
			} catch (InterruptedException iex) {
				Thread.currentThread().interrupt();
				LOG.warn("Could not remove the security context, message [{}]", iex);
			}
    		// Removing by key and future leaves alone any replacement that another thread
    		// registered meanwhile.
    		contexts.remove(principal, future);
    		if(context != null) {
    			try {
    				// Dispose errors are logged, not thrown, so disposeAll carries on with the
    				// remaining principals.
    				context.dispose();
    			} catch (Exception ex) {
    				LOG.warn("Could not dispose the security context, message [{}]", ex);
    			}
    			context = null;
    		}
    	}
    }
}
