/*
 * Yields no redirect action. AuthenticationEntryPointWrapper installs this class when no rewriter
 * is set, and then hands every request to the wrapped entry point instead of taking the AJAX path.
 */
package com.inet.web.security.acegi.ajax.support;

import com.inet.web.security.acegi.ajax.RewriteAuthenticationUrl;
import com.inet.web.security.ajax.AjaxAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.acegisecurity.ui.AuthenticationEntryPoint;

/**
 * A none <code>RewriteAuthenticationUrl</code> implementation.
 */
public class NoneRewriteAuthenticationUrl implements RewriteAuthenticationUrl {

  /**
   * {@inheritDoc}
   */
  public AjaxAction rewriteUrl(AuthenticationEntryPoint authenticationEntryPoint, HttpServletRequest request,
      HttpServletResponse response) {
    // Null for every request; no argument is read.
    return null;
  }
}
