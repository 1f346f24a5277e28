package com.inet.web.bf.permission;

import com.inet.documentum.ejb.business.UserFacadeRemoteSL;
import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.facade.AbstractEJBFacade;

/**
 * Fixes the facade type to UserFacadeRemoteSL. AbstractEJBFacade does the lookup under the given
 * JNDI name.
 */
public class UserBF extends AbstractEJBFacade<UserFacadeRemoteSL> {

	public UserBF(AbstractApplicationServerProvider appProvider, String jndiName) {
		super(appProvider, jndiName, "remote");
	}

}
