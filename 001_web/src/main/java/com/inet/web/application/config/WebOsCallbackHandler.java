package com.inet.web.application.config;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * A JAAS callback handler that answers the name and password callbacks with the given user name
 * and password.
 */
public class WebOsCallbackHandler implements CallbackHandler {

    private final String username;

    private final String password;

    /**
     * @param username user name
     * @param password user password, may be null
     */
    public WebOsCallbackHandler( String username, String password ) {
        this.username = username;
        this.password = password;
    }

    @Override
    public void handle( Callback[] callbacks ) throws IOException, UnsupportedCallbackException {
        for ( Callback callback : callbacks ) {
            if ( callback instanceof NameCallback ) {
                ( (NameCallback) callback ).setName( username );
            } else if ( callback instanceof PasswordCallback ) {
                ( (PasswordCallback) callback ).setPassword( password == null ? null : password.toCharArray() );
            } else {
                throw new UnsupportedCallbackException( callback );
            }
        }
    }
}
