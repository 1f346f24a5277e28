package com.inet.web.bf.process.paperwork;

import com.inet.wfe.business.paperwork.CommunicationFacadeRemoteSL;
import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.facade.AbstractEJBFacade;

/**
 * Fixes the facade type to CommunicationFacadeRemoteSL. AbstractEJBFacade does the lookup under the given
 * JNDI name.
 */
public class CommunicationBF extends AbstractEJBFacade<CommunicationFacadeRemoteSL> {

	public CommunicationBF(AbstractApplicationServerProvider appProvider, String jndiName) {
		super(appProvider, jndiName, "remote");
	}

}
