package com.inet.web.transaction;

import com.google.inject.Inject;
import com.inet.web.application.config.ApplicationServerConfigure;

public class OracleTransactionManagerLookup extends AbstractTransactionManagerLookup {

	/**
	 * This implementation want inject the Guice dependency.
	 * 
	 * @param serverConfigure the injected application server configuration object.
	 */
	@Inject
	public OracleTransactionManagerLookup(final ApplicationServerConfigure serverConfigure) {
		super(serverConfigure);
	}

	@Override
	protected String getTransactionManagerName() {
		// Only this name differs from the Glassfish and Sun lookups. The user transaction name is
		// the same.
		return "java:comp/pm/TransactionManager"; //$NON-NLS-1$
	}

	@Override
	protected String getUserTransactionName() {
		return "java:comp/UserTransaction"; //$NON-NLS-1$
	}

}
