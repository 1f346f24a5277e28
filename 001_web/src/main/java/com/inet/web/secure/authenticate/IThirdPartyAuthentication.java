package com.inet.web.secure.authenticate;

/**
 * <p>
 * IThirdPartyAuthentication
 * </p>
 *
 */
public interface IThirdPartyAuthentication {

  /**
   * Return the principal for authentication.
   * 
   * @return the principal.
   */
  public String getPrincipal();

  /**
   * Return the credentials for authentication.
   * 
   * @return the credentials.
   */
  public String getCredentials();
}
