package com.inet.web.transaction;

import com.inet.web.application.config.ApplicationServerConfigure;

public class JonasTransactionManagerLookup extends AbstractTransactionManagerLookup {

	/**
	 * @param serverConfigure the application server configuration object.
	 */
	public JonasTransactionManagerLookup(final ApplicationServerConfigure serverConfigure) {
		super(serverConfigure);
	}

	@Override
	protected String getTransactionManagerName() {
		// JOnAS binds one object that is both the user transaction and the transaction manager.
		return "java:comp/UserTransaction"; //$NON-NLS-1$
	}

	@Override
	protected String getUserTransactionName() {
		return "java:comp/UserTransaction"; //$NON-NLS-1$
	}

}
