package com.inet.web.bf.admin.onegate;

import com.inet.wfe.business.onegate.AdministrativeProcedureFacadeRemoteSL;
import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.facade.AbstractEJBFacade;

/**
 * Fixes the facade type to AdministrativeProcedureFacadeRemoteSL. AbstractEJBFacade does the lookup under the given
 * JNDI name.
 */
public class AdministrativeProcedureBF extends AbstractEJBFacade<AdministrativeProcedureFacadeRemoteSL> {

	public AdministrativeProcedureBF(AbstractApplicationServerProvider appProvider, String jndiName) {
		super(appProvider, jndiName, "remote");
	}

}
