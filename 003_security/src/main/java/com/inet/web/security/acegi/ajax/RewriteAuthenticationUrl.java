package com.inet.web.security.acegi.ajax;

import com.inet.web.security.ajax.AjaxAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.acegisecurity.ui.AuthenticationEntryPoint;

/**
 * The rewrite a login URL, it depends on what kind of framework is your authentication framework CAS, OpenId... For
 * example : for the Acegi security you can create 2 implements {@link BasicRewriteAuthenticationUrl} and
 * {@link CasRewriteAuthenticationUrl}.
 */
public interface RewriteAuthenticationUrl {

  /**
   * Rewrite the login URL.
   *
   * @param entryPoint the authentication entry point see
   *          {@link org.acegisecurity.ui.AuthenticationEntryPoint} and javadoc.
   * @param request the current request.
   * @param response the current response.
   * @return the redirect URL or null if the entry point doesn't support redirect.
   */
  AjaxAction rewriteUrl(AuthenticationEntryPoint entryPoint, HttpServletRequest request, HttpServletResponse response);
}
