package com.inet.web.transaction;

import com.inet.web.transaction.exception.WebOsTransactionException;

import javax.transaction.TransactionManager;
import javax.transaction.UserTransaction;

/**
 * This is the lookup for the transaction manager and the user transaction. Both objects are optional
 * and for same application server not supported! The transaction manager is must for register to any application server.
 */
public interface TransactionManagerLookup {

	/**
	 * From the application server the Transaction manager service.
	 * 
	 * @return the transaction manager object.
	 * @throws WebOsTransactionException
	 */
	TransactionManager getTransactionManager() throws WebOsTransactionException;

	/**
	 * Retrieve the user transaction object from the application server. Not all application servers
	 * support a user transaction service. In this case return <code>null</code>.
	 * 
	 * @return the user transcation object or <code>null</code> if not supported from this application server.
	 * @throws WebOsTransactionException is somethings goes wrong.
	 */
	UserTransaction getUserTransaction() throws WebOsTransactionException;
}
