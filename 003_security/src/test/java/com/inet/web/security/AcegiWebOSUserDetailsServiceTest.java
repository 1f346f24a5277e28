/*
 * Checks that loading a user through the Acegi user details service goes through the given
 * UserService, turns the user's roles into authorities, leaves the user's modules in
 * ModuleService, and runs the configured invocation before and after the lookup, also when the
 * lookup throws. The anonymous UserService knows only "anna" and writes each lookup into CALLS,
 * the same list the invocation writes to, so one list shows the order of all three steps.
 */
package com.inet.web.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.inet.web.security.acegi.basic.AcegiWebOSUserDetailsService;
import com.inet.web.security.acl.Component;
import com.inet.web.security.acl.Module;
import com.inet.web.security.acl.Role;
import com.inet.web.security.acl.basic.WebOSComponent;
import com.inet.web.security.acl.basic.WebOSModule;
import com.inet.web.security.acl.basic.WebOSRole;
import com.inet.web.security.invocation.UserServiceInvocation;
import com.inet.web.security.user.User;
import com.inet.web.security.user.basic.WebOSUser;
import com.inet.web.security.util.Helpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.acegisecurity.userdetails.UserDetails;
import org.acegisecurity.userdetails.UsernameNotFoundException;
import org.junit.Before;
import org.junit.Test;

/**
 * The user details loaded through the UserService, its modules cached, and the
 * UserServiceInvocation of the security section (test iwebos.xml) run around findByName by the
 * woven aspect.
 */
public class AcegiWebOSUserDetailsServiceTest {

	/** the calls the aspect and the user service make, in order */
	static final List<String> CALLS = new ArrayList<String>();

	/** the user-service-invocation named in the test iwebos.xml */
	public static class RecordingInvocation implements UserServiceInvocation {

		/**
		 * Each entry carries the user name, so a test can tell which lookup a hook call belongs
		 * to.
		 */
		public void beforeLoadUserInvocation(String username) {
			CALLS.add("before " + username);
		}

		public void afterLoadUserInvocation(String username) {
			CALLS.add("after " + username);
		}
	}

	/**
	 * The lookup is recorded before the name check, so a failing lookup still leaves a "find"
	 * entry between the two hook entries.
	 */
	private final UserService users = new AbstractUserService() {

		@Override
		protected User findUserByName(String name) {
			CALLS.add("find " + name);
			if (!"anna".equals(name)) {
				throw new WebOSUsernameNotFoundException(name);
			}
			// The role "clerk" is expected back as the authority ROLE_CLERK.
			return new WebOSUser("anna", "secret", "A1", false, Arrays.<Role>asList(new WebOSRole("clerk")));
		}

		@Override
		public List<Module> findModulesByName(String username) {
			// Only a read right on the inbox is granted, so any other action on it, such as
			// delete, must be refused.
			Component read = new WebOSComponent("inbox", Helpers.getComponent("webos", "mail", "inbox", "read")
					.toString(), 'Y');
			return Arrays.<Module>asList(new WebOSModule("mail", 'Y', Arrays.asList(read)));
		}
	};

	private final AcegiWebOSUserDetailsService<UserService> service = new AcegiWebOSUserDetailsService<UserService>(users);

	@Before
	public void start() {
		SecurityTestContext.start();
		// CALLS is static and outlives each test, so it is emptied after the context start to hold
		// only this test's calls.
		CALLS.clear();
	}

	@Test
	public void loadsTheUserWithItsRolesCachesItsModulesAndRunsTheInvocationAroundFindByName() {
		UserDetails user = service.loadUserByUsername("anna");

		// "before" ahead of "find" and "after" behind it shows the invocation wraps the lookup
		// rather than running beside it.
		assertEquals(Arrays.asList("before anna", "find anna", "after anna"), CALLS);
		assertEquals("secret", user.getPassword());
		assertEquals("ROLE_CLERK", user.getAuthorities()[0].getAuthority());
		// The test never hands the modules to ModuleService itself, so these answers show that
		// loadUserByUsername stored them under "anna".
		assertTrue(ModuleService.getInstance().isAvailable("anna", "mail"));
		assertTrue(ModuleService.getInstance().canPerform("anna", "webos", "mail", "inbox", "read"));
		assertFalse(ModuleService.getInstance().canPerform("anna", "webos", "mail", "inbox", "delete"));
	}

	@Test
	public void anUnknownUserIsNotFoundAndTheInvocationStillRunsAfterTheLookup() {
		try {
			service.loadUserByUsername("bob");
			fail("bob is no user");
		} catch (UsernameNotFoundException e) {
			// The assertion sits in the catch block, so "after bob" must be recorded even though
			// the lookup threw.
			assertEquals(Arrays.asList("before bob", "find bob", "after bob"), CALLS);
		}
	}
}
