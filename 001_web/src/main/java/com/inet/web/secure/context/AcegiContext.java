/*
 * Reads the current thread's Acegi Authentication from SecurityContextHolder and exposes it either
 * as a flat string map of user name, password, authenticated flag and roles, or as the value of a
 * token authority; clear() discards the holder's context.
 */
package com.inet.web.secure.context;

import com.inet.base.util.CommonUtils;

import java.util.Hashtable;
import java.util.Map;

import org.acegisecurity.Authentication;
import org.acegisecurity.GrantedAuthority;
import org.acegisecurity.adapters.PrincipalAcegiUserToken;
import org.acegisecurity.context.SecurityContextHolder;
import org.acegisecurity.userdetails.UserDetails;

public class AcegiContext {
	public static final String USERNAME = "PRINCIPAL";
	public static final String PASSWORD = "CREDENTIALS";
	public static final String ROLE_PREFIX = "ROLE_";
	public static final String AUTHENTICATED = "AUTHENTICATED";
	public static final String SECURITY_TOKEN = "USERTOKEN_";

	public static Map<String, String> getContext() {

		final Authentication auth = SecurityContextHolder.getContext().getAuthentication();

		if (auth == null) {
			return null;
		}
		final Map<String, String> env = new Hashtable<String, String>();

		env.put(USERNAME, auth.getName());
		env.put(AUTHENTICATED, String.valueOf(CommonUtils.getAnswer(auth.isAuthenticated())));

		// init roles
		if (auth.getAuthorities() != null) {
			for (final GrantedAuthority granted : auth.getAuthorities()) {
				final String role = granted.getAuthority();
				// A prefixed role is stored without its prefix as both key and value, e.g.
				// "ROLE_ADMIN" becomes "ADMIN" -> "ADMIN"; other authorities, including token
				// ones, keep their full name.
				if (role.startsWith(ROLE_PREFIX)) {
					env.put(role.substring(ROLE_PREFIX.length()), role.substring(ROLE_PREFIX.length()));
				} else {
					env.put(role, role);
				}
			}
		}

		// Overwrites the name from the first step with the token's name and adds its credentials
		// as the password.
		if (auth instanceof PrincipalAcegiUserToken) {
			final PrincipalAcegiUserToken pcl = (PrincipalAcegiUserToken) auth;
			env.put(USERNAME, pcl.getName());
			env.put(PASSWORD, (String) pcl.getCredentials());
		}

		// check for fill user properties..
		if (auth.getPrincipal() instanceof UserDetails) {
			// UserDetails values are written last, so they replace any name and password set by
			// the token branch above.
			final UserDetails details = (UserDetails) auth.getPrincipal();
			env.put(PASSWORD, details.getPassword());
			env.put(USERNAME, details.getUsername());
		}

		return env;
	}

	public static String getSecurityTokenData() {
		final Authentication auth = SecurityContextHolder.getContext().getAuthentication();

		if (auth == null || auth.getAuthorities() == null) {
			return null;
		}
		for (final GrantedAuthority granted : auth.getAuthorities()) {
			final String role = granted.getAuthority();
			// Returns only the first matching authority, stripped of its prefix, e.g.
			// "USERTOKEN_abc" gives "abc"; null when none matches.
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
	private AcegiContext() {

	}

}
