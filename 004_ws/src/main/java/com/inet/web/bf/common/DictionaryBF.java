package com.inet.web.bf.common;

import com.inet.documentum.ejb.business.DictionaryFacadeRemoteSL;
import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.facade.AbstractEJBFacade;

/**
 * Fixes the facade type to DictionaryFacadeRemoteSL. AbstractEJBFacade does the lookup under the given
 * JNDI name.
 */
public class DictionaryBF extends AbstractEJBFacade<DictionaryFacadeRemoteSL> {

	public DictionaryBF(AbstractApplicationServerProvider appProvider, String jndiName) {
		super(appProvider, jndiName, "remote");
	}

}
