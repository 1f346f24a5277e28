/*
 * Supplies the principal and credentials for authentication by reading the username and password
 * entries from the current AcegiContext; each getter returns null when no context is present.
 */
package com.inet.web.secure.authenticate;

import com.inet.web.secure.context.AcegiContext;

/**
 * <p>
 * AcegiAuthentication
 * </p>
 *
 */
public class AcegiAuthentication implements IThirdPartyAuthentication {

  /* (non-Javadoc)
   * @see com.inet.web.secure.authenticate.IThirdPartyAuthentication#getCredentials()
   */
  public String getCredentials() {
    // The context is checked before reading so that a missing context yields null instead of a
    // NullPointerException.
    if (AcegiContext.getContext() == null) {
      return null;
    }
    return (String) AcegiContext.getContext().get(AcegiContext.PASSWORD);
  }

  /* (non-Javadoc)
   * @see com.inet.web.secure.authenticate.IThirdPartyAuthentication#getPrincipal()
   */
  public String getPrincipal() {
    if (AcegiContext.getContext() == null) {
      return null;
    }
    return (String) AcegiContext.getContext().get(AcegiContext.USERNAME);
  }
}
