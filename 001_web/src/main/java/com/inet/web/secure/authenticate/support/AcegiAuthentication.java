/*
 * Builds password credentials from the USERNAME and PASSWORD entries of the map returned by
 * AcegiContext.getContext(). A new credentials object is created on every call. Both methods
 * return null while no context map is present, and the principal is taken from those fresh
 * credentials.
 */
package com.inet.web.secure.authenticate.support;

import com.inet.web.secure.authenticate.Authentication;
import com.inet.web.secure.authenticate.PasswordCredentials;
import com.inet.web.secure.authenticate.Principal;
import com.inet.web.secure.context.AcegiContext;

import java.util.Map;

/**
 * Acegi authentication support.
 */
public class AcegiAuthentication implements Authentication {
  
  public PasswordCredentials getCredentials() {
    if (AcegiContext.getContext() == null) {
      return null;
    }
    Map<String, String> context = AcegiContext.getContext();
    return new UsernamePasswordCredentials(context.get(AcegiContext.USERNAME),
        context.get(AcegiContext.PASSWORD));
  }
  
  public Principal getPrincipal() {
    PasswordCredentials credentials = getCredentials();
    return credentials == null ? null : credentials.getPrincipal();
  }
  
}
