package com.inet.web.bf.process.paperwork;

import com.inet.wfe.business.paperwork.DocumentReferenceFacadeRemoteSL;
import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.facade.AbstractEJBFacade;

/**
 * Fixes the facade type to DocumentReferenceFacadeRemoteSL. AbstractEJBFacade does the lookup under the given
 * JNDI name.
 */
public class DocumentReferenceBF extends AbstractEJBFacade<DocumentReferenceFacadeRemoteSL> {

	public DocumentReferenceBF(AbstractApplicationServerProvider appProvider, String jndiName) {
		super(appProvider, jndiName, "remote");
	}

}
