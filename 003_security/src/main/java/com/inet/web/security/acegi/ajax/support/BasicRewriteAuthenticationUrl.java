package com.inet.web.security.acegi.ajax.support;

import com.inet.base.logging.INetLogger;
import com.inet.base.service.StringService;
import com.inet.web.security.acegi.ajax.RewriteAuthenticationUrl;
import com.inet.web.security.ajax.AjaxAction;
import com.inet.web.security.ajax.action.RedirectAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.acegisecurity.ui.AuthenticationEntryPoint;
import org.acegisecurity.ui.webapp.AuthenticationProcessingFilterEntryPoint;
import org.acegisecurity.util.PortMapper;
import org.acegisecurity.util.PortMapperImpl;
import org.acegisecurity.util.PortResolver;
import org.acegisecurity.util.PortResolverImpl;

/**
 * The basic <code>RewriteAuthenticationUrl</code> implementation.
 */
public class BasicRewriteAuthenticationUrl implements RewriteAuthenticationUrl {

  /** Port mapper. */
  private static final PortMapper PORT_MAPPER = new PortMapperImpl();

  /** Port Resolver. */
  private static final PortResolver PORT_RESOLVER = new PortResolverImpl();

  /** logger */
  private final static INetLogger logger = INetLogger.getLogger( BasicRewriteAuthenticationUrl.class);

  /** The login URL. */
  private String loginUrl;

  /** Force HTTPS. */
  private boolean forceHttps;

  /**
   * {@inheritDoc}
   */
  public AjaxAction rewriteUrl(AuthenticationEntryPoint authenticationEntryPoint, HttpServletRequest request,
      HttpServletResponse response) {

    String scheme = request.getScheme();
    String serverName = request.getServerName();
    int serverPort = PORT_RESOLVER.getServerPort( request);
    String contextPath = request.getContextPath();
    boolean includePort = true;
    // The scheme is compared case-sensitively, so any other value keeps its port in the URL.
    boolean inHttp = "http".equals( scheme);
    boolean inHttps = "https".equals( scheme);
    boolean httpsRequest = false;
    Integer httpsPort = null;

    StringBuilder contextUrl = new StringBuilder();

    // Default ports are left out of the URL.
    if (inHttp && (serverPort == 80)) {
      includePort = false;
    } else if (inHttps && (serverPort == 443)) {
      includePort = false;
    }

    // An HTTP port with no HTTPS mapping, for example 9000, keeps the plain scheme and the
    // original ":9000".
    if (forceHttps && inHttp) {
      httpsPort = PORT_MAPPER.lookupHttpsPort( new Integer( serverPort));

      if (httpsPort != null) {
        httpsRequest = true;
        includePort = (httpsPort.intValue() != 443);
      }
    }

    // determine the login url.
    String loginFormUrl = determineLoginUrl( authenticationEntryPoint);
    // httpsPort is non-null here, because httpsRequest is only set after a successful lookup.
    if (httpsRequest) {
      contextUrl.append( "https://").append( serverName).append( includePort ? (":" + httpsPort) : "").append(
          contextPath).append( loginFormUrl);
    } else {
      contextUrl.append( scheme).append( "://").append( serverName).append(
          includePort ? (":" + serverPort) : "").append( contextPath).append( loginFormUrl);
    }

    if (logger.isDebugEnabled()) {
      logger.debug( "Redirect URL: [" + contextUrl + "]");
    }

    return new RedirectAction( contextUrl.toString());
  }

  /**
   * Return the login URL.
   * 
   * @return String The login URL.
   */
  public String getLoginUrl() {
    return loginUrl;
  }

  /**
   * Set the login URL.
   * 
   * @param loginUrl The login URL.
   */
  public void setLoginUrl(String loginUrl) {
    this.loginUrl = loginUrl;
  }

  /**
   * Return the HTTPS authentication.
   * 
   * @return boolean The HTTPS flag.
   */
  public boolean isForceHttps() {
    return forceHttps;
  }

  /**
   * Set the force HTTPS authentication to indicate force the HTTPS by the rewrite URL or not.
   * 
   * @param forceHttps The HTTPS flag.
   */
  public void setForceHttps(boolean forceHttps) {
    this.forceHttps = forceHttps;
  }

  /**
   * Return the <code>loginForm</code> URL.
   * 
   * @param authenticationEntryPoint <code>AuthenticationEntryPoint</code> object.
   * @return String The login form URL.
   */
  protected String determineLoginUrl(AuthenticationEntryPoint authenticationEntryPoint) {

    // determine the login URL.
    String loginFormUrl;

    // is valid property.
    if (StringService.hasLength( loginUrl)) {
      // A configured loginUrl overrides anything on the entry point.
      loginFormUrl = loginUrl;
    } else if (authenticationEntryPoint.getClass().equals( AuthenticationProcessingFilterEntryPoint.class)) {
      // Only the exact AuthenticationProcessingFilterEntryPoint class is accepted, not subclasses.
      // Anything else fails here, when a request is handled, not at startup.
      AuthenticationProcessingFilterEntryPoint authenticationProcessingFilterEntryPoint = (AuthenticationProcessingFilterEntryPoint) authenticationEntryPoint;
      loginFormUrl = authenticationProcessingFilterEntryPoint.getLoginFormUrl();
    } else {
      throw new IllegalStateException( "Could not determine login URL from the given authentication entry point: ["
          + authenticationEntryPoint + "].");
    }
    return loginFormUrl;
  }
}
