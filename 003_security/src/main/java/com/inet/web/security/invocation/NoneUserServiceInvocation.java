package com.inet.web.security.invocation;

import com.inet.web.exception.WebOsException;

/**
 * Empty implement, default the method do nothing.
 */
public class NoneUserServiceInvocation implements UserServiceInvocation {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void afterLoadUserInvocation(String username) throws WebOsException {
		// do nothing.
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void beforeLoadUserInvocation(String username) throws WebOsException {
		// do nothing.
	}
}
