/*
 * Types the object that inherited getFacade looks up under the given JNDI name as
 * GridFacadeRemoteSL.
 */
package com.inet.web.bf.document;

import com.inet.grid.business.GridFacadeRemoteSL;
import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.facade.AbstractEJBFacade;

public class DocumentContentBF extends AbstractEJBFacade<GridFacadeRemoteSL> {

	public DocumentContentBF(AbstractApplicationServerProvider appProvider, String jndiName) {
		// Scope is fixed to remote; only the JNDI name varies.
		super(appProvider, jndiName, "remote");
	}

}
