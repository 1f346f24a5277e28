package com.inet.web.security.invocation;

import com.inet.web.exception.WebOSException;

/**
 * Empty implement, default the method do nothing.
 */
public class NoneUserServiceInvocation implements UserServiceInvocation {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void afterLoadUserInvocation(String username) throws WebOSException {
		// do nothing.
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void beforeLoadUserInvocation(String username) throws WebOSException {
		// do nothing.
	}
}
