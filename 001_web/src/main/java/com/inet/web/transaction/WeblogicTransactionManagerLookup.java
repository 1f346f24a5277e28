/*
 * Supplies the naming names under which the inherited lookup fetches the transaction manager and
 * user transaction; unlike the other lookups shown, its constructor carries no @Inject.
 */
package com.inet.web.transaction;

import com.inet.web.application.config.ApplicationServerConfigure;

public class WeblogicTransactionManagerLookup extends AbstractTransactionManagerLookup {

	/**
	 * @param serverConfigure the application server configuration object.
	 */
	public WeblogicTransactionManagerLookup(final ApplicationServerConfigure serverConfigure) {
		super(serverConfigure);
	}

	@Override
	protected String getTransactionManagerName() {
		// Non-empty, so the base class does not skip this lookup for an empty name.
		return "javax.transaction.TransactionManager"; //$NON-NLS-1$
	}

	@Override
	protected String getUserTransactionName() {
		return "javax.transaction.UserTransaction"; //$NON-NLS-1$
	}

}
