/*
 * Binds the EJB facade base to the GridFacadeRemoteSL interface, looked up under the given JNDI
 * name with a "remote" argument.
 */
package com.inet.web.common.upload.bf;

import com.inet.grid.business.GridFacadeRemoteSL;
import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.facade.AbstractEJBFacade;

public class DistributedUploadFacadeBF extends AbstractEJBFacade<GridFacadeRemoteSL> {

	public DistributedUploadFacadeBF(
			AbstractApplicationServerProvider appProvider, String jndiName) {
		super(appProvider, jndiName, "remote");
	}

}
