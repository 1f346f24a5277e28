package com.inet.web.transaction;

import com.google.inject.Inject;
import com.inet.web.application.config.ApplicationServerConfigure;

/**
 * Uses "java:appserver/TransactionManager" and "java:comp/UserTransaction", the same two names as
 * the Sun lookup.
 */
public class GlassfishTransactionManagerLookup extends AbstractTransactionManagerLookup {

	/**
	 * This implementation want inject the Guice dependency.
	 * 
	 * @param serverConfigure the injected application server configuration object.
	 */
	@Inject
	public GlassfishTransactionManagerLookup(final ApplicationServerConfigure serverConfigure) {
		super(serverConfigure);
	}

	@Override
	protected String getTransactionManagerName() {
		return "java:appserver/TransactionManager"; //$NON-NLS-1$
	}

	@Override
	protected String getUserTransactionName() {
		return "java:comp/UserTransaction"; //$NON-NLS-1$
	}
}
