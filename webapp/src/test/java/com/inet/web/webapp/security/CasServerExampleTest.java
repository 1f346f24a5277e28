/*
 * Exercises the ticket endpoint at /example/cas over plain HTTP. A login POST returns a ticket in
 * the response body, and later get, list and logout requests name that ticket in their parameters.
 * No session cookie is passed anywhere, because each request carries everything the endpoint
 * needs.
 */
package com.inet.web.webapp.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.inet.web.webapp.WebappServer;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * S5 on the server side, through the example that plays CAS's part (/example/cas): credentials
 * checked by WebOSAuthenticationHandler, tickets kept by WebOSTicketRegistry in the WebOS cache.
 */
public class CasServerExampleTest {

	private static String cas;

	@BeforeClass
	public static void start() throws Exception {
		// The endpoint URL is built from the base URL that WebappServer.start() returns, once for
		// the whole class.
		cas = WebappServer.start() + "/example/cas";
	}

	private static Http login(String user, String password) throws Exception {
		// Passes no session, so each login is a fresh exchange; the action field picks the
		// operation on the shared endpoint.
		return Http.post(cas, null, "action", "login", "username", user, "password", password);
	}

	@Test
	public void rightCredentialsGetATicketAndWrongOnesAreRefused() throws Exception {
		Http right = login("admin", "admin123");
		assertEquals(200, right.status);
		assertTrue(right.body, right.body.startsWith("TGT-"));

		assertEquals(401, login("admin", "wrong").status);
		assertEquals(401, login("nobody", "admin123").status);
	}

	@Test
	public void aTicketAddedIsFoundListedAndGoneAfterDelete() throws Exception {
		// trim drops whitespace around the ticket in the body, so it can go into query strings and
		// be compared with list lines.
		String ticket = login("guest", "guest123").body.trim();

		assertEquals(ticket + " guest", Http.get(cas + "?action=get&ticket=" + ticket, null).body.trim());
		// The list answer has one ticket per line, so the body is split on newlines and searched
		// for an exact element.
		assertTrue(Arrays.asList(Http.get(cas + "?action=list", null).body.split("\n")).contains(ticket));

		Http.post(cas, null, "action", "logout", "ticket", ticket);
		// After logout the same get answers 404 rather than a 200 with an empty body.
		assertEquals(404, Http.get(cas + "?action=get&ticket=" + ticket, null).status);
		assertFalse(Arrays.asList(Http.get(cas + "?action=list", null).body.split("\n")).contains(ticket));
	}
}
