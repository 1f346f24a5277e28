package com.inet.web.security;

import com.inet.web.exception.WebOsException;
import com.inet.web.security.acl.Module;
import com.inet.web.security.meta.UserServiceInvocation;
import com.inet.web.security.user.User;

import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Template for user services: findByName is final and wraps the abstract lookup with debug
 * logging, so subclasses supply only findUserByName.
 */
public abstract class AbstractUserService implements UserService {

	protected final Logger log = Logger.getLogger(getClass());

	/**
	 * Get the user account information.
	 * 
	 * @param name
	 *            The user account name, it is a nonempty string.
	 * @return The user's object from the user name.
	 * 
	 * @throws WebOSUsernameNotFoundException
	 *             If an WebOS specific error.
	 * @throws WebOsException
	 *             If an obvious WebOS error.
	 */
	@Override
	@UserServiceInvocation
	public final User findByName(final String name) throws WebOSUsernameNotFoundException, WebOsException {
		// The guard keeps the message string from being built when debug logging is off.
		if (log.isDebugEnabled()) {
			log.debug("BEGIN findByName from the given name {" + name + "}.");
		}

		final User result = this.findUserByName(name);

		if (log.isDebugEnabled()) {
			log.debug("END the user information corresponding with {" + name + "} is {" + result + "}.");
		}

		return result;
	}

	@Override
	public List<Module> findModulesByName(final String username) throws WebOSUsernameNotFoundException, WebOsException {
		// The default grants no modules and returns an empty list, never null; subclasses may
		// override it.
		return Collections.emptyList();
	}

	/**
	 * Find user information by its name.
	 * 
	 * @param name
	 *            The user's name.
	 * @return A user's object corresponding with the given name.
	 * 
	 * @throws WebOSAuthenticationException
	 *             If an WebOS specific error.
	 * @throws WebOsException
	 *             If an obvious WebOS error.
	 */
	protected abstract User findUserByName(String name) throws WebOSAuthenticationException, WebOsException;

}
