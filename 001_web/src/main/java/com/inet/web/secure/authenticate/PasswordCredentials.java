/*
 * Credentials that additionally carry a password as a plain String.
 */
package com.inet.web.secure.authenticate;

public interface PasswordCredentials extends Credentials {
  
  public String getPassword();
  
}
