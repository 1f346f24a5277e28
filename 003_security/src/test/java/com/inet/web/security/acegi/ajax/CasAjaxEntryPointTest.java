/*
 * Checks how the AJAX wrapper around the Acegi CAS entry point answers a request that needs a
 * login, and how several actions are joined into one answer. The first test sets up the CAS entry
 * point with a login URL and service properties, wraps it with the CAS URL rewriter and redirect
 * support, and reads the body written to the mock response. The second builds an answer from two
 * redirect actions and compares its rendering.
 */
package com.inet.web.security.acegi.ajax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.inet.web.security.acegi.ajax.support.AuthenticationEntryPointWrapper;
import com.inet.web.security.acegi.ajax.support.CasRewriteAuthenticationUrl;
import com.inet.web.security.ajax.action.RedirectAction;
import com.inet.web.security.ajax.support.AjaxResponseSupport;

import java.util.Arrays;
import java.util.HashSet;

import org.acegisecurity.InsufficientAuthenticationException;
import org.acegisecurity.ui.cas.CasProcessingFilterEntryPoint;
import org.acegisecurity.ui.cas.ServiceProperties;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * With CAS, an AJAX request is answered with the CAS login URL to go to, with the service and
 * renew parameters the CAS entry point asks for.
 */
public class CasAjaxEntryPointTest {

	@Test
	public void anAjaxRequestGetsTheCasLoginUrlWithServiceAndRenew() throws Exception {
		ServiceProperties service = new ServiceProperties();
		service.setService("http://localhost:8080/webos/j_acegi_cas_security_check");
		service.setSendRenew(true);
		CasProcessingFilterEntryPoint cas = new CasProcessingFilterEntryPoint();
		cas.setLoginUrl("https://localhost:8443/cas/login");
		cas.setServiceProperties(service);
		AuthenticationEntryPointWrapper wrapper = new AuthenticationEntryPointWrapper();
		wrapper.setAuthenticationEntryPoint(cas);
		wrapper.setRewriteAuthenticationUrl(new CasRewriteAuthenticationUrl());
		wrapper.setSupportRedirect(true);
		// No Spring container runs here, so the step it would take after the properties are set is
		// called by hand.
		wrapper.afterPropertiesSet();
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/webos/example/security/secure/index.html");
		// This header marks the request as AJAX, so the wrapper writes a redirect answer instead
		// of leaving the redirect to the CAS entry point.
		request.addHeader("X-Request-With", "XMLHttpRequest");
		MockHttpServletResponse response = new MockHttpServletResponse();

		wrapper.commence(request, response, new InsufficientAuthenticationException("no login"));

		String body = response.getContentAsString();
		String prefix = "{type:\"redirect\",target:\"https://localhost:8443/cas/login?";
		assertTrue(body, body.startsWith(prefix) && body.endsWith("\"}"));
		// The order of the query parameters is not fixed, so they are compared as sets: the prefix
		// is cut off, the last two characters "} dropped, and the rest split at "&". The service
		// URL comes back encoded, ":" as %3A and "/" as %2F.
		assertEquals(new HashSet<String>(Arrays.asList("renew=true",
				"service=http%3A%2F%2Flocalhost%3A8080%2Fwebos%2Fj_acegi_cas_security_check")), new HashSet<String>(
				Arrays.asList(body.substring(prefix.length(), body.length() - 2).split("&"))));
	}

	@Test
	public void theActionsOfOneAnswerAreJoinedByACommaWithinTheBraces() {
		AjaxResponseSupport answer = new AjaxResponseSupport();
		answer.addAction(new RedirectAction("/a"));
		answer.addAction(new RedirectAction("/b"));

		// Two actions give one pair of braces with the second action's fields after a comma, not
		// two objects.
		assertEquals("{type:\"redirect\",target:\"/a\",type:\"redirect\",target:\"/b\"}", answer.render());
	}
}
