package com.inet.web.bf.admin.onegate;

import com.inet.wfe.business.onegate.OGWorkflowFacadeRemoteSL;
import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.facade.AbstractEJBFacade;

/**
 * Fixes the facade type to OGWorkflowFacadeRemoteSL. AbstractEJBFacade does the lookup under the given
 * JNDI name.
 */
public class OGWorkflowBF extends AbstractEJBFacade<OGWorkflowFacadeRemoteSL> {

	public OGWorkflowBF(AbstractApplicationServerProvider appProvider, String jndiName) {
		super(appProvider, jndiName, "remote");
	}

}
