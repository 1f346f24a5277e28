/*
 * Builds the AJAX redirect to a CAS login page. It requires a CAS entry point, encodes that entry
 * point's configured service URL through the response, and sends it as the "service" parameter. It
 * adds "renew"="true" only when the service properties ask for renewal. The resulting
 * RedirectAction points at the CAS login URL and uses the wrapper's UTF-8 encoding.
 */
package com.inet.web.security.acegi.ajax.support;

import com.inet.base.logging.INetLogger;
import com.inet.web.security.acegi.ajax.RewriteAuthenticationUrl;
import com.inet.web.security.ajax.AjaxAction;
import com.inet.web.security.ajax.action.RedirectAction;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.acegisecurity.ui.AuthenticationEntryPoint;
import org.acegisecurity.ui.cas.CasProcessingFilterEntryPoint;

/**
 * Specific implementation to use with acegi security <code>CasProcessingFilterEntryPoint</code>.
 */
public class CasRewriteAuthenticationUrl implements RewriteAuthenticationUrl {

  /** logger */
  private final static INetLogger logger = INetLogger.getLogger( CasRewriteAuthenticationUrl.class);

  /**
   * {@inheritDoc}
   */
  public AjaxAction rewriteUrl(AuthenticationEntryPoint authenticationEntryPoint, HttpServletRequest request,
      HttpServletResponse response) {

    if (logger.isDebugEnabled()) {
      logger.debug( new StringBuilder().append( "Authentication entry point: [").append( authenticationEntryPoint).append(
          "]").toString());
    }

    // Any other entry point type fails here, and so does null, because instanceof is false for
    // null; the login URL and service properties exist only on the CAS type.
    if (!(authenticationEntryPoint instanceof CasProcessingFilterEntryPoint)) {
      throw new IllegalStateException( "Invalid process filter entry point.");
    }
    CasProcessingFilterEntryPoint casAuthenticationEntryPoint = (CasProcessingFilterEntryPoint) authenticationEntryPoint;

    // encodeURL lets the servlet container add the session id to the service URL when it tracks
    // sessions by URL rewriting.
    String serviceUrl = response.encodeURL( casAuthenticationEntryPoint.getServiceProperties().getService());

    Map parameters = new HashMap();
    parameters.put( "service", serviceUrl);
    // Without renewal the map holds only the service entry.
    if (casAuthenticationEntryPoint.getServiceProperties().isSendRenew()) {
      parameters.put( "renew", "true");
    }

    return new RedirectAction( casAuthenticationEntryPoint.getLoginUrl(), parameters,
        AuthenticationEntryPointWrapper.DEFAULT_ENCODING);
  }
}
