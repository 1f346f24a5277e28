package com.inet.web.security.invocation;

import com.inet.web.exception.WebOsException;

/**
 * The call back interface before/after find a user from provider.
 */
public interface UserServiceInvocation {

	/**
	 * The call invocation before load the user.
	 * 
	 * @param username the user name to load.
	 * @throws WebOsException the exception while exceptional case.
	 */
	void beforeLoadUserInvocation(String username) throws WebOsException;

	/**
	 * The call invocation after load the user.
	 * 
	 * @param username the user name be loaded.
	 * @throws WebOsException the exception while exceptional case.
	 */
	void afterLoadUserInvocation(String username) throws WebOsException;
}
