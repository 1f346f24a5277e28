package com.inet.web.security.invocation;

/**
 * Empty implement, default the method do nothing.
 */
public class NoneRoleInvocation implements RoleInvocation {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object[] process(Object[] inputArgs) {
		// Returns the caller's own array unchanged, not a copy.
		return inputArgs;
	}

}
