package com.inet.web.transaction;

import com.google.inject.Inject;
import com.inet.web.application.config.ApplicationServerConfigure;

/**
 * Same two names as the Glassfish lookup. The user transaction also comes from
 * "java:comp/UserTransaction".
 */
public class SunTransactionManagerLookup extends AbstractTransactionManagerLookup {

	/**
	 * This implementation want inject the Guice dependency.
	 * 
	 * @param serverConfigure the injected application server configuration object.
	 */
	@Inject
	public SunTransactionManagerLookup(final ApplicationServerConfigure serverConfigure) {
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
