package com.inet.web.transaction;

import com.inet.web.application.config.ApplicationServerConfigure;

public class WebsphereTransactionManagerLookup extends AbstractTransactionManagerLookup {

	/**
	 * @param serverConfigure the application server configuration object.
	 */
	public WebsphereTransactionManagerLookup(final ApplicationServerConfigure serverConfigure) {
		super(serverConfigure);
	}

	@Override
	protected String getTransactionManagerName() {
		// WebSphere does not bind its transaction manager in the naming service.
		return ""; //$NON-NLS-1$
	}

	@Override
	protected String getUserTransactionName() {
		return "java:comp/UserTransaction"; //$NON-NLS-1$
	}

}
