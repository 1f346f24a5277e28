package com.inet.web.bf.onegate;

import com.inet.wfe.business.onegate.ReceivingRecordFacadeRemoteSL;
import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.facade.AbstractEJBFacade;

/**
 * Fixes the facade type to ReceivingRecordFacadeRemoteSL. AbstractEJBFacade does the lookup under the given
 * JNDI name.
 */
public class ReceivingRecordBF extends AbstractEJBFacade<ReceivingRecordFacadeRemoteSL> {

	public ReceivingRecordBF(AbstractApplicationServerProvider appProvider, String jndiName) {
		super(appProvider, jndiName, "remote");
	}

}
