/*
 * Exposes the principal and the password credentials of an authentication.
 */
package com.inet.web.secure.authenticate;

public interface Authentication {
  
  public Principal getPrincipal();
  
  public PasswordCredentials getCredentials();
  
}
