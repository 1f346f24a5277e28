package com.inet.web.bf.process.paperwork;

import com.inet.wfe.business.paperwork.ElectronicDocumentFacadeRemoteSL;
import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.facade.AbstractEJBFacade;

/**
 * Fixes the facade type to ElectronicDocumentFacadeRemoteSL. AbstractEJBFacade does the lookup under the given
 * JNDI name.
 */
public class ElectronicDocumentBF extends AbstractEJBFacade<ElectronicDocumentFacadeRemoteSL> {

	public ElectronicDocumentBF(AbstractApplicationServerProvider appProvider, String jndiName) {
		super(appProvider, jndiName, "remote");
	}

}
