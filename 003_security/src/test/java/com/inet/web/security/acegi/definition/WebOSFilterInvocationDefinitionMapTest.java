/*
 * Checks that the URL rules the filter invocation map reads from its mapping service never leave a
 * URL without rules. A mapping service that throws must make the lookup throw too. A lookup made
 * while another thread rereads the rules must still see the rules of the earlier read: a subclass
 * holds the rereading thread in the middle of the rebuild with two latches.
 */
package com.inet.web.security.acegi.definition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.inet.web.security.WebOSAuthenticationException;
import com.inet.web.security.acegi.definition.basic.WebOSFilterInvocationDefinitionMap;
import com.inet.web.security.acl.Role;
import com.inet.web.security.acl.basic.WebOSRole;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.acegisecurity.ConfigAttributeDefinition;
import org.acegisecurity.SecurityConfig;
import org.junit.Test;

/**
 * The URL rules read from the mapping service, when that service fails and while they are read again.
 */
public class WebOSFilterInvocationDefinitionMapTest {

	private static Map<String, List<Role>> mapping() {
		Map<String, List<Role>> mapping = new LinkedHashMap<String, List<Role>>();
		mapping.put("/a/**", Arrays.<Role>asList(new WebOSRole("a")));
		mapping.put("/b/**", Arrays.<Role>asList(new WebOSRole("b")));
		return mapping;
	}

	@Test(expected = WebOSAuthenticationException.class)
	public void aFailingMappingServiceFailsTheLookupInsteadOfLeavingTheUrlOpen() {
		new WebOSFilterInvocationDefinitionMap(() -> {
			throw new WebOSAuthenticationException("the mapping store is down");
		}, "ROLE_").lookupAttributes("/b/index.html");
	}

	@Test
	public void aLookupWhileTheRulesAreReadAgainSeesAllFormerRules() throws Exception {
		final CountDownLatch reloading = new CountDownLatch(1);
		final CountDownLatch looked = new CountDownLatch(1);
		// Only the thread named "reload" is held, at the role checked as "B", so the first lookup
		// on the test thread passes straight through.
		final WebOSFilterInvocationDefinitionMap map = new WebOSFilterInvocationDefinitionMap(() -> mapping(), "ROLE_") {
			@Override
			protected SecurityConfig createSecurityConfig(Role role) {
				if ("reload".equals(Thread.currentThread().getName()) && "B".equals(role.getName(""))) {
					reloading.countDown();
					try {
						looked.await();
					} catch (InterruptedException e) {
						throw new IllegalStateException(e);
					}
				}
				return super.createSecurityConfig(role);
			}
		};
		// The first lookup reads the rules once, so the later lookup has former rules to fall back
		// on.
		assertNotNull(map.lookupAttributes("/b/index.html"));
		Thread reload = new Thread(() -> map.getConfigAttributeDefinitions(), "reload");
		reload.start();
		// Waits until the reload thread is held at "B", that is, part-way through rebuilding the
		// rules.
		reloading.await();

		ConfigAttributeDefinition during = map.lookupAttributes("/b/index.html");
		looked.countDown();
		reload.join();

		assertNotNull(during);
		// The lookup during the reload gets ROLE_B for "/b/index.html", the rule of the earlier
		// read, not an empty answer.
		assertEquals("ROLE_B", during.getConfigAttributes().next().toString());
	}
}
