/*
 * Checks the two places CAS tickets are kept in the WebOS cache: the Acegi ticket cache on the
 * client side, which stores authentication tokens by their service ticket, and the CAS ticket
 * registry on the server side. Both tests need the context from SecurityTestContext, which
 * supplies the cache. Each test stores a ticket, reads it back, removes it, and expects nothing to
 * be found afterwards.
 */
package com.inet.web.security.cas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.inet.web.security.acegi.cas.cache.WebOSBasedTicketCache;
import com.inet.web.security.cas.ticket.registry.WebOSTicketRegistry;
import com.inet.web.security.SecurityTestContext;

import java.util.Collections;

import org.acegisecurity.GrantedAuthority;
import org.acegisecurity.GrantedAuthorityImpl;
import org.acegisecurity.providers.cas.CasAuthenticationToken;
import org.acegisecurity.userdetails.User;
import org.jasig.cas.authentication.ImmutableAuthentication;
import org.jasig.cas.authentication.principal.SimplePrincipal;
import org.jasig.cas.authentication.principal.SimpleWebApplicationServiceImpl;
import org.jasig.cas.ticket.TicketGrantingTicket;
import org.jasig.cas.ticket.TicketGrantingTicketImpl;
import org.jasig.cas.ticket.support.TimeoutExpirationPolicy;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The CAS tickets kept in the WebOS cache, on the client side (Acegi's ticket cache) and on
 * the server side (CAS's ticket registry).
 */
public class CasTicketsTest {

	@BeforeClass
	public static void start() {
		SecurityTestContext.start();
	}

	@Test
	public void theTicketCacheReturnsWhatItWasGiven() {
		WebOSBasedTicketCache cache = new WebOSBasedTicketCache();
		GrantedAuthority[] authorities = { new GrantedAuthorityImpl("ROLE_USER") };
		// "ST-1" is the service ticket the cache files the token under; "PGTIOU-1" is the proxy
		// granting ticket IOU.
		CasAuthenticationToken token = new CasAuthenticationToken("key", "anna", "ST-1", authorities, new User("anna",
				"secret", true, true, true, true, authorities), Collections.EMPTY_LIST, "PGTIOU-1");

		cache.putTicketInCache(token);
		// Looked up by the service ticket id alone, the cache returns a token equal to the one
		// stored.
		assertEquals(token, cache.getByTicketId("ST-1"));

		cache.removeTicketFromCache(token);
		assertNull(cache.getByTicketId("ST-1"));
	}

	@Test
	public void theRegistryKeepsWhatCasChangesOnATicketItHandedOut() {
		WebOSTicketRegistry registry = new WebOSTicketRegistry();
		// The ticket times out after 60000 ms, far longer than the test runs.
		registry.addTicket(new TicketGrantingTicketImpl("TGT-1", new ImmutableAuthentication(new SimplePrincipal(
				"anna")), new TimeoutExpirationPolicy(60000)));

		((TicketGrantingTicket) registry.getTicket("TGT-1")).grantServiceTicket("ST-1",
				new SimpleWebApplicationServiceImpl("http://localhost:8080/webos"), new TimeoutExpirationPolicy(60000),
				false);

		// The count is read from a fresh getTicket, so it is 1 only if granting "ST-1" on the
		// ticket handed out before changed what the registry holds.
		assertEquals(1, registry.getTicket("TGT-1").getCountOfUses());
		registry.deleteTicket("TGT-1");
		// After deletion the registry returns null for the id rather than throwing.
		assertNull(registry.getTicket("TGT-1"));
	}
}
