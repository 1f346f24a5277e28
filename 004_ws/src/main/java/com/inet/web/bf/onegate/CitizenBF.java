package com.inet.web.bf.onegate;

import com.inet.wfe.business.onegate.CitizenFacadeRemoteSL;
import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.facade.AbstractEJBFacade;

/**
 * Fixes the facade type to CitizenFacadeRemoteSL. AbstractEJBFacade does the lookup under the given
 * JNDI name.
 */
public class CitizenBF extends AbstractEJBFacade<CitizenFacadeRemoteSL> {

	public CitizenBF(AbstractApplicationServerProvider appProvider, String jndiName) {
		super(appProvider, jndiName, "remote");
	}

}
