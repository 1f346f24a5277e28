package com.inet.web.security.acegi.ajax.support;

import com.inet.base.service.StringService;
import com.inet.web.security.WebOSAuthenticationException;
import com.inet.web.security.acegi.ajax.RewriteAuthenticationUrl;
import com.inet.web.security.ajax.AjaxResponse;
import com.inet.web.security.ajax.support.AjaxInterceptor;
import com.inet.web.security.ajax.support.AjaxResponseSupport;
import com.inet.web.security.ajax.util.AjaxResponseSender;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.acegisecurity.AuthenticationException;
import org.acegisecurity.context.SecurityContextHolder;
import org.acegisecurity.ui.AbstractProcessingFilter;
import org.acegisecurity.ui.AuthenticationEntryPoint;
import org.acegisecurity.util.PortResolverImpl;
import org.springframework.beans.factory.InitializingBean;

/**
 * The <code>AuthenticationEntryPoint</code> wrapper class.
 */
public class AuthenticationEntryPointWrapper implements AuthenticationEntryPoint, InitializingBean {

  /** Default encoding. */
  public final static String DEFAULT_ENCODING = "UTF-8";

  /** Header carrying the ghost request URL. */
  public static final String GHOST_REQUEST = "X-Ghost-Request";

  /** The wrapped entry point. */
  private AuthenticationEntryPoint authenticationEntryPoint;

  /** Ajax header name. */
  private String ajaxHeader;

  /** Rewrite Authentication URL. */
  private RewriteAuthenticationUrl rewriteAuthenticationUrl;

  /** Redirect mode. */
  private boolean supportRedirect;

  /** Ajax Interceptor. */
  private AjaxInterceptor ajaxInterceptor;

  /**
   * {@inheritDoc}
   */
  @Override
  public void commence(ServletRequest request, ServletResponse response, AuthenticationException e) throws IOException,
      ServletException {

    HttpServletRequest httpRequest = (HttpServletRequest) request;
    HttpServletResponse httpResponse = (HttpServletResponse) response;

    // ajaxInterceptor is only created in afterPropertiesSet, so this must not run before
    // initialization. Requests without the AJAX header, or without redirect support, go to the
    // wrapped entry point unchanged.
    if (ajaxInterceptor.isAjaxRequest( httpRequest) && isSupportRedirect()) {

      // Initial AJAX response.
      AjaxResponse ajaxResponse = new AjaxResponseSupport( DEFAULT_ENCODING);

      // Forward the call to authenticate URL.
      ajaxResponse.addAction( getRewriteAuthenticationUrl().rewriteUrl( authenticationEntryPoint, httpRequest,
          httpResponse));

      // get the GhostRequest.
      String ghostRequest = httpRequest.getHeader( GHOST_REQUEST);
      // The ghost URL is saved only when it is non-empty and stays on this server. getSession()
      // creates a session if none exists. Acegi reads its saved request from this session key
      // after login, so the user lands on the ghost URL instead of this AJAX call.
      if (StringService.hasLength( ghostRequest) && isSameServerUrl( httpRequest, ghostRequest)) {
        SavedGhostRequest savedGhostRequest = new SavedGhostRequest(httpRequest, new PortResolverImpl(), ghostRequest);
        httpRequest.getSession().setAttribute( AbstractProcessingFilter.ACEGI_SAVED_REQUEST_KEY, savedGhostRequest);
      }

      // The authentication is dropped before answering, so nothing from this request stays
      // authenticated in the context.
      SecurityContextHolder.getContext().setAuthentication( null);

      // Sending the ajax response to client.
      AjaxResponseSender.sendResponse( httpResponse, ajaxResponse);
    } else {
      authenticationEntryPoint.commence( httpRequest, httpResponse, e);
    }
  }

  /**
   * Return whether the given URL is relative or points to the server of the current request.
   * 
   * @param request The current HTTP Servlet request.
   * @param url The URL to check.
   * @return boolean true if the URL stays on the current server.
   */
  private boolean isSameServerUrl(HttpServletRequest request, String url) {
    // Examples: "/app/page" has no scheme or authority and passes. "//host/x" has no scheme but
    // does have an authority, so its host is compared. "mailto:x" fails on its scheme.
    try {
      URI uri = new URI(url);
      String scheme = uri.getScheme();
      if (scheme == null && uri.getRawAuthority() == null) {
        return true;
      }
      if (scheme != null && !"http".equalsIgnoreCase( scheme) && !"https".equalsIgnoreCase( scheme)) {
        return false;
      }
      return uri.getHost() != null && uri.getHost().equalsIgnoreCase( request.getServerName());
    } catch (URISyntaxException ex) {
      // An unparseable URL counts as foreign, so nothing is saved.
      return false;
    }
  }

  /**
   * Return the AJAX header name.
   * 
   * @return String The AJAX header name.
   */
  public String getAjaxHeader() {
    return ajaxHeader;
  }

  /**
   * Set the AJAX header name.
   * 
   * @param ajaxHeader The AJAX header name.
   */
  public void setAjaxHeader(String ajaxHeader) {
    this.ajaxHeader = ajaxHeader;
  }

  /**
   * Set the <code>AuthenticationEntryPoint</code>.
   * 
   * @param authenticationEntryPoint
   */
  public void setAuthenticationEntryPoint(AuthenticationEntryPoint authenticationEntryPoint) {
    this.authenticationEntryPoint = authenticationEntryPoint;
  }

  /**
   * Return the <code>AuthenticationEntryPoint</code>
   * 
   * @return AuthenticationEntryPoint the <code>AuthenticationEntryPoint</code>
   */
  public AuthenticationEntryPoint getAuthenticationEntryPoint() {
    return authenticationEntryPoint;
  }

  /**
   * Return the redirect mode.
   * 
   * @return boolean Return the redirect support.
   */
  protected boolean isSupportRedirect() {
    // An exact NoneRewriteAuthenticationUrl disables the AJAX path, but its subclasses do not.
    // Because afterPropertiesSet installs one when no rewriter is set, supportRedirect alone has
    // no effect.
    return supportRedirect
        && rewriteAuthenticationUrl != null
        && (!rewriteAuthenticationUrl.getClass().equals( NoneRewriteAuthenticationUrl.class));
  }

  /**
   * Set the redirect mode to indicate that redirect the request to the login or not.<br>
   * <i><b>Important:</b> the default behavior to commence called</i>
   * 
   * @param supportRedirect - if true the request redirect to login. Default is false.
   */
  public void setSupportRedirect(boolean supportRedirect) {
    this.supportRedirect = supportRedirect;
  }

  /**
   * Set the <code>RewriteAuthenticationUrl</code> class.
   * 
   * @param rewriteAuthenticationUrl <code>RewriteAuthenticationUrl</code> class.
   */
  public void setRewriteAuthenticationUrl(RewriteAuthenticationUrl rewriteAuthenticationUrl) {
    this.rewriteAuthenticationUrl = rewriteAuthenticationUrl;
  }

  /**
   * Return the <code>RewriteAuthenticationUrl</code>.
   * 
   * @return <code>RewriteAuthenticationUrl</code>
   */
  public RewriteAuthenticationUrl getRewriteAuthenticationUrl() {
    return rewriteAuthenticationUrl;
  }

  /**
   * {@inheritDoc}
   */
  public void afterPropertiesSet() throws Exception {

    // The entry point is mandatory. The header name defaults to "X-Request-With". The interceptor
    // is built last from the final header name, so a later setAjaxHeader does not change AJAX
    // detection.
    if (authenticationEntryPoint == null) {
      throw new WebOSAuthenticationException( "Invalidate authentication entry point.");
    }
    if (!StringService.hasLength( ajaxHeader)) {
      this.ajaxHeader = AjaxInterceptor.DEFAULT_AJAX_HEADER;
    }

    if (rewriteAuthenticationUrl == null) {
      rewriteAuthenticationUrl = new NoneRewriteAuthenticationUrl();
    }

    this.ajaxInterceptor = new AjaxInterceptor( ajaxHeader);
  }
}
