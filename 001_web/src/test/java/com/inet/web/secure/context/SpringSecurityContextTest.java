/*
 * Puts an authenticated UsernamePasswordAuthenticationToken, whose principal is a Spring Security
 * User with ROLE_USER, into the SecurityContextHolder and erases its credentials.
 * SpringSecurityAuthentication must still give the principal's name and a null password, and
 * SpringSecurityContext must map "USER" to "USER".
 */
package com.inet.web.secure.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.inet.web.secure.authenticate.PasswordCredentials;
import com.inet.web.secure.authenticate.support.SpringSecurityAuthentication;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.User;

/**
 * The identity of a Spring Security login whose credentials were erased afterwards.
 */
public class SpringSecurityContextTest {

	@After
	public void clear() {
		// Resets the shared security context after each test so a login does not leak into later
		// tests.
		SpringSecurityContext.clear();
	}

	@Test
	public void erasedPasswordStillGivesThePrincipal() {
		User user = new User("admin", "admin123", true, true, true, true,
				Collections.<GrantedAuthority> singletonList(new GrantedAuthorityImpl("ROLE_USER")));
		// The token is built with null credentials and the authorities of the user, which makes it
		// authenticated.
		UsernamePasswordAuthenticationToken login = new UsernamePasswordAuthenticationToken(user, null, user.getAuthorities());
		// Erasing credentials after login is the case under test: the name must still come through
		// while no password is available.
		login.eraseCredentials();
		SecurityContextHolder.getContext().setAuthentication(login);

		PasswordCredentials credentials = new SpringSecurityAuthentication().getCredentials();

		assertEquals("admin", credentials.getPrincipal().getName());
		assertNull(credentials.getPassword());
		// The ROLE_USER authority appears as "USER" both as key and as value, without the ROLE_
		// prefix.
		assertEquals("USER", SpringSecurityContext.getContext().get("USER"));
	}
}
