/*
 * Drives the webapp's Acegi filter chain over HTTP with the Http helper, carrying the JSESSIONID
 * cookie from a login answer into later requests. Form logins go to /j_acegi_security_check and
 * are judged by their redirect target: the secure page on success, or the login page with error=1
 * on failure. Some tests also read or change server-side state directly, such as ModuleService,
 * the WebOS cache's security region and the signInService object. For the HTTP assertions to hold,
 * those objects must be the ones the webapp itself uses.
 */
package com.inet.web.webapp.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.inet.certificate.service.KeyPairService;
import com.inet.web.application.WebApplicationContext;
import com.inet.web.security.ChangePasswdService;
import com.inet.web.security.DataSecureLayerService;
import com.inet.web.security.ModuleService;
import com.inet.web.security.SecurityContext;
import com.inet.web.util.WebOsCacheHelper;
import com.inet.web.webapp.WebappServer;

import org.acegisecurity.context.SecurityContextHolder;
import org.acegisecurity.providers.UsernamePasswordAuthenticationToken;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * S1 to S4 and S7's password change through Acegi's filter chain of the running webapp, against the
 * sign-in stand-in's users (webos-signin.txt): guest has role USER, admin has ADMIN and USER.
 */
public class SecurityChainTest {

	private static String url;

	private static String login;

	private static String page;

	private static String adminPage;

	@BeforeClass
	public static void start() throws Exception {
		// All four URLs derive from the base URL returned by WebappServer.start().
		url = WebappServer.start();
		login = url + "/example/security/login.html";
		page = url + "/example/security/secure/index.html";
		adminPage = url + "/example/security/secure/admin/index.html";
	}

	private static Http login(String user, String password, String session) throws Exception {
		// Passing a session ties the login to an earlier exchange, so the chain can send the user
		// back to a request it saved for that session.
		return Http.post(url + "/j_acegi_security_check", session, "j_username", user, "j_password", password);
	}

	@Test
	public void aRightPasswordLogsInAndAWrongOneIsRefused() throws Exception {
		Http in = login("guest", "guest123", null);
		assertEquals(302, in.status);
		// A successful login with no saved request redirects to the secure index page.
		assertEquals(page, in.location);
		assertEquals(200, Http.get(page, in.session).status);

		Http refused = login("guest", "wrong", null);
		assertEquals(login + "?error=1", refused.location);
		// The refused login's cookie is not authenticated, so the secure page redirects to the
		// login page.
		assertEquals(login, Http.get(page, refused.session).location);
	}

	@Test
	public void aUrlRuledForARoleIsRefusedToAUserWithoutItAndServedToOneWithIt() throws Exception {
		// Without any session the admin page redirects to login instead of answering 403.
		assertEquals(login, Http.get(adminPage, null).location);
		// guest is authenticated but lacks ADMIN, so the chain answers 403 rather than
		// redirecting.
		assertEquals(403, Http.get(adminPage, login("guest", "guest123", null).session).status);
		assertEquals(200, Http.get(adminPage, login("admin", "admin123", null).session).status);
	}

	@Test
	public void logoutClearsTheSessionAndTheUsersModuleAndSecurityEntries() throws Exception {
		String session = login("admin", "admin123", null).session;
		// Gives admin a server key as well, so the logout runs with a DataSecureLayerService entry
		// present; afterwards only the module and security cache entries are checked.
		DataSecureLayerService.setServerKey("admin", KeyPairService.generateAES());
		assertNotNull(ModuleService.getInstance().get("admin"));
		assertNotNull(WebOsCacheHelper.getValue(SecurityContext.getSecurityRegion(), "admin", SecurityContext.class));

		// The logout URL answers with a redirect to the login page.
		assertEquals(login, Http.get(url + "/j_acegi_logout", session).location);

		assertNull(ModuleService.getInstance().get("admin"));
		assertNull(WebOsCacheHelper.getValue(SecurityContext.getSecurityRegion(), "admin", SecurityContext.class));
		assertEquals(login, Http.get(page, session).location);
	}

	@Test
	public void anAjaxRequestWithoutLoginGetsTheAjaxAnswerAndLandsOnItsGhostRequestAfterLogin() throws Exception {
		// X-Requested-With marks an Ajax call and X-Ghost-Request names the page to land on after
		// login; the cookie set by this answer carries that target into the login below.
		Http ajax = Http.get(page, null, "X-Requested-With", "XMLHttpRequest", "X-Ghost-Request", adminPage);
		assertEquals(200, ajax.status);
		assertTrue(ajax.contentType, ajax.contentType.startsWith("text/plain"));
		// Instead of a 302, the Ajax caller gets a 200 plain-text body that names the login page
		// as its redirect target.
		assertEquals("{type:\"redirect\",target:\"" + login + "\"}", ajax.body);

		// Logging in with the Ajax answer's session redirects to the ghost request, the admin
		// page, not to the default secure page.
		assertEquals(adminPage, login("admin", "admin123", ajax.session).location);
	}

	@Test
	public void aPasswordChangeIsSeenByTheNextLogin() throws Exception {
		ChangePasswdService passwords = WebApplicationContext.getInstance().getObject("signInService",
				ChangePasswdService.class);
		// the password is changed by the logged in user
		SecurityContextHolder.getContext().setAuthentication(
				new UsernamePasswordAuthenticationToken("guest", "guest123"));
		try {
			passwords.changePassword("guest123", "guest456");

			// The change made through the signInService object must reach the webapp's HTTP login
			// check, so the old password is refused there.
			assertEquals(login + "?error=1", login("guest", "guest123", null).location);
			assertEquals(page, login("guest", "guest456", null).location);
		} finally {
			// Restores the seeded password and clears the holder even when an assertion fails,
			// because the other tests log in as guest with guest123.
			passwords.resetPassword("guest", "guest123");
			SecurityContextHolder.clearContext();
		}
	}
}
