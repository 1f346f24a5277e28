package com.inet.web.bf.process.paperwork;

import com.inet.wfe.business.paperwork.ProcessingInfoFacadeRemoteSL;
import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.facade.AbstractEJBFacade;

/**
 * Fixes the facade type to ProcessingInfoFacadeRemoteSL. AbstractEJBFacade does the lookup under the given
 * JNDI name.
 */
public class ProcessingInfoBF extends AbstractEJBFacade<ProcessingInfoFacadeRemoteSL> {

	public ProcessingInfoBF(AbstractApplicationServerProvider appProvider, String jndiName) {
		super(appProvider, jndiName, "remote");
	}

}
