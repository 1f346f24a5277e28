package com.inet.web.secure.context;

import java.util.Hashtable;
import java.util.Map;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * This class is a simple environment context for the system. Read the current security
 * informatin, like user name, password and any roles.
 */
public class SpringSecurityContext {
	public static final String USERNAME = "PRINCIPAL";
	public static final String PASSWORD = "CREDENTIALS";
	public static final String ROLE_PREFIX = "ROLE_";
	public static final String AUTHENTICATED = "AUTHENTICATED";
	public static final String SECURITY_TOKEN = "USERTOKEN_";

	/**
	 * Returns null without authentication, otherwise a new map. The UserDetails user name replaces
	 * auth.getName() under PRINCIPAL.
	 */
	public static Map<String, String> getContext() {
		final Authentication auth = SecurityContextHolder.getContext().getAuthentication();

		if (auth == null) {
			return null;
		}
		// Hashtable rejects null values, so every name, role and password put here must be
		// non-null.
		final Map<String, String> env = new Hashtable<String, String>();

		env.put(USERNAME, auth.getName());
		// Stored as "true" or "false".
		env.put(AUTHENTICATED, String.valueOf(auth.isAuthenticated()));

		// init roles
		if (auth.getAuthorities() != null) {
			for (final GrantedAuthority granted : auth.getAuthorities()) {
				final String role = granted.getAuthority();
				if (role.startsWith(ROLE_PREFIX)) {
					// "ROLE_USER" becomes key and value "USER". Other authorities keep their full
					// name as both key and value.
					env.put(role.substring(ROLE_PREFIX.length()), role.substring(ROLE_PREFIX.length()));
				} else {
					env.put(role, role);
				}
			}
		}

		// check for fill user properties..
		if (auth.getPrincipal() instanceof UserDetails) {
			final UserDetails details = (UserDetails) auth.getPrincipal();
			// The password is null once the credentials were erased after login.
			if (details.getPassword() != null) {
				env.put(PASSWORD, details.getPassword());
			}
			env.put(USERNAME, details.getUsername());
		}

		return env;
	}

	/**
	 * Only the first matching authority counts: "USERTOKEN_x9" yields "x9". Returns null without
	 * authentication or without a match.
	 */
	public static String getSecurityTokenData() {

		final Authentication auth = SecurityContextHolder.getContext().getAuthentication();

		if (auth == null || auth.getAuthorities() == null) {
			return null;
		}
		for (final GrantedAuthority granted : auth.getAuthorities()) {
			final String role = granted.getAuthority();
			if (role.startsWith(SECURITY_TOKEN)) {
				return role.substring(SECURITY_TOKEN.length());
			}
		}

		return null;
	}

	/**
	 * Clear the current environment context.
	 */
	public static void clear() {

		if (SecurityContextHolder.getContext() != null) {
			SecurityContextHolder.clearContext();
		}
	}

	/**
	 * Hidden constructor.
	 */
	private SpringSecurityContext() {

	}

}
