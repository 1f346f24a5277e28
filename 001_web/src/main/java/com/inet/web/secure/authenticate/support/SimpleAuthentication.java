/*
 * Holds one PasswordCredentials object, supplied by injection through the constructor or later
 * through setCredentials, and derives the principal from it. After the no-argument constructor,
 * both getters return null until credentials are set.
 */
package com.inet.web.secure.authenticate.support;

import com.google.inject.Inject;
import com.inet.web.secure.authenticate.Authentication;
import com.inet.web.secure.authenticate.PasswordCredentials;
import com.inet.web.secure.authenticate.Principal;

/**
 * Simple authentication support.
 */
public class SimpleAuthentication implements Authentication {
  
  private PasswordCredentials credentials;
  
  public SimpleAuthentication() {
  }
  
  @Inject
  public SimpleAuthentication(PasswordCredentials credentials) {
    this.credentials = credentials;
  }
  
  public PasswordCredentials getCredentials() {
    return credentials;
  }
  
  public Principal getPrincipal() {
    return credentials == null ? null : credentials.getPrincipal();
  }
  
  public void setCredentials(PasswordCredentials credentials) {
    this.credentials = credentials;
  }
  
}
