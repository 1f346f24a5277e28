package com.inet.web.transaction;

import com.google.inject.Inject;
import com.inet.web.application.config.ApplicationServerConfigure;

public class JbossTransactionManagerLookup extends AbstractTransactionManagerLookup {

	/**
	 * This implementation want inject the Guice dependency.
	 * 
	 * @param serverConfigure the injected application server configuration object.
	 */
	@Inject
	public JbossTransactionManagerLookup(final ApplicationServerConfigure serverConfigure) {
		super(serverConfigure);
	}

	@Override
	protected String getTransactionManagerName() {
		return "java:/TransactionManager"; //$NON-NLS-1$
	}

	@Override
	protected String getUserTransactionName() {
		// A relative name without the "java:" prefix. It is resolved against the configured naming
		// context.
		return "UserTransaction"; //$NON-NLS-1$
	}

}
