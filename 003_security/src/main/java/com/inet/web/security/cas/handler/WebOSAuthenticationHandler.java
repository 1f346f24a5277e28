package com.inet.web.security.cas.handler;

import com.inet.web.security.AuthenticationService;
import com.inet.web.security.SimplePrincipal;
import com.inet.web.security.WebOSAuthenticationException;

import org.jasig.cas.authentication.handler.AuthenticationException;
import org.jasig.cas.authentication.handler.BadUsernameOrPasswordAuthenticationException;
import org.jasig.cas.authentication.handler.support.AbstractUsernamePasswordAuthenticationHandler;
import org.jasig.cas.authentication.principal.UsernamePasswordCredentials;

/**
 * Custom authentication handler for using iWebOS authentication backend.
 */
public class WebOSAuthenticationHandler extends AbstractUsernamePasswordAuthenticationHandler {

    /**
     * Stays null when the default constructor is used, until setAuthenticationService is called,
     * typically by the bean registry.
     */
    private AuthenticationService authenticationService;

    /**
     * Default constructor for this instance.
     */
    public WebOSAuthenticationHandler() {
    }

    /**
     * The constructor for this instance.
     *
     * @param authenticationService the authentication service implementation, this may be a bean from bean registry
     */
    public WebOSAuthenticationHandler(AuthenticationService authenticationService) {
        this.authenticationService = authenticationService;
    }

    /**
     * Perform authentication against the specified credentials.
     *
     * @param credentials the credentials to use in the authentication process. Cannot be null.
     * @return true if authentication is successful, false otherwise.
     * @throws AuthenticationException if the authentication service rejects the credentials
     */
    @Override
    protected boolean authenticateUsernamePasswordInternal(UsernamePasswordCredentials credentials)
            throws AuthenticationException {
        try {
            // Only the username goes into the principal. A false result rejects the login without
            // an exception.
            return authenticationService.authenticate(new SimplePrincipal(credentials.getUsername()),
                    credentials.getPassword());
        } catch (WebOSAuthenticationException e) {
            // Translated so CAS treats a backend failure as bad credentials. Any other runtime
            // exception is not caught and passes through.
            throw new BadUsernameOrPasswordAuthenticationException(e);
        }
    }

    /**
     * Returns the authentication service bean which implements
     * the access to authentication service.
     *
     * @return the authentication service bean
     */
    public AuthenticationService getAuthenticationService() {
        return authenticationService;
    }

    /**
     * Sets the authentication service bean, provided
     * as authentication-service-ref in this instance
     * configuration bean in bean registry
     *
     * @param authenticationService the authentication service bean
     */
    public void setAuthenticationService(AuthenticationService authenticationService) {
        this.authenticationService = authenticationService;
    }
}
