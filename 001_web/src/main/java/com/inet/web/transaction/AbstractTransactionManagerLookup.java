package com.inet.web.transaction;

import com.inet.base.util.StringUtils;
import com.inet.web.application.config.ApplicationServerConfigure;
import com.inet.web.transaction.exception.WebOsTransactionException;

import javax.naming.NamingException;
import javax.transaction.TransactionManager;
import javax.transaction.UserTransaction;

/**
 * Both objects are resolved by name through the configured naming context. Subclasses only supply
 * the two names.
 */
public abstract class AbstractTransactionManagerLookup implements TransactionManagerLookup {

	private ApplicationServerConfigure serverConfigure;

	protected AbstractTransactionManagerLookup(final ApplicationServerConfigure serverConfigure) {
		this.serverConfigure = serverConfigure;
	}

	/**
	 * Returns null, not an exception, when there is no configuration, no context or an empty name.
	 * Only a failed lookup throws.
	 */
	public TransactionManager getTransactionManager() throws WebOsTransactionException {

		if (this.serverConfigure == null) {
			return null;
		}
		if (this.serverConfigure.getContext() == null) {
			return null;
		}
		// An empty name marks the lookup as unsupported on this server.
		if (!StringUtils.hasLength(this.getTransactionManagerName())) {
			return null;
		}
		try {
			return (TransactionManager) this.serverConfigure.getContext().lookup(this.getTransactionManagerName());
		} catch (NamingException nex) {
			// The NamingException is kept as the cause.
			throw new WebOsTransactionException("could not find the transaction manager", nex); //$NON-NLS-1$
		}
	}

	public UserTransaction getUserTransaction() throws WebOsTransactionException {

		if (this.serverConfigure == null) {
			return null;
		}
		if (this.serverConfigure.getContext() == null) {
			return null;
		}
		if (!StringUtils.hasLength(this.getUserTransactionName())) {
			return null;
		}
		try {
			return (UserTransaction) this.serverConfigure.getContext().lookup(this.getUserTransactionName());
		} catch (NamingException nex) {
			throw new WebOsTransactionException("Could not find the user transaction", nex); //$NON-NLS-1$
		}
	}

	protected ApplicationServerConfigure getApplicationServerConfigure() {
		return this.serverConfigure;
	}

	/**
	 * The transaction manager name.
	 * 
	 * @return the Java Naming name for the transaction manager or a empty string if the lookup not supported.
	 */
	protected abstract String getTransactionManagerName();

	/**
	 * The user transaction name.
	 * 
	 * @return the Java Naming name for the user transaction of a empty string if the lockup not supported.
	 */
	protected abstract String getUserTransactionName();

}
