/*
 * Reads the map returned by SpringSecurityContext.getContext() and builds new
 * username-and-password credentials from its USERNAME and PASSWORD entries on every call. It
 * returns null when no context map is present. getPrincipal derives from those credentials, so it
 * is null whenever they are.
 */
package com.inet.web.secure.authenticate.support;

import com.inet.web.secure.authenticate.Authentication;
import com.inet.web.secure.authenticate.PasswordCredentials;
import com.inet.web.secure.authenticate.Principal;
import com.inet.web.secure.context.SpringSecurityContext;

import java.util.Map;

/**
 * Spring Security authentication support.
 */
public class SpringSecurityAuthentication implements Authentication {
  
  public PasswordCredentials getCredentials() {
    if (SpringSecurityContext.getContext() == null) {
      return null;
    }
    Map<String, String> context = SpringSecurityContext.getContext();
    return new UsernamePasswordCredentials(context.get(SpringSecurityContext.USERNAME),
        context.get(SpringSecurityContext.PASSWORD));
  }
  
  public Principal getPrincipal() {
    PasswordCredentials credentials = getCredentials();
    return credentials == null ? null : credentials.getPrincipal();
  }
  
}
