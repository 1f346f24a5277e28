package com.inet.web.security;

/**
 * Defines the interface of the authentication service which is used to validate
 * user by using some specific authentication technology.
 * 
 */
public interface AuthenticationService {

    /**
     * Checks the login of specific user is valid with the credentials.
     * 
     * @param userName the user name.
     * @param credentials user's credentials.
     * @throws WebOSAuthenticationException on any error occurs when checking
     *             user's credentials.
     * @return <code>true</code> if the login of the user is valid.
     */
    public boolean authenticate(Principal userName, Object credentials)
            throws WebOSAuthenticationException;
}
