package com.inet.web.application.config;

import com.inet.base.IDisposable;
import com.inet.base.ejb.ServiceLocator;
import com.inet.web.application.exception.ApplicationServerException;

import java.util.Properties;

import javax.naming.Context;
import javax.security.auth.Subject;
import javax.transaction.TransactionManager;
import javax.transaction.UserTransaction;

/**
 * Interface which provide all functions of an application server. Because a
 * application server should be support EJB it will be possible to store
 * <code>ServiceLocator</code> objects of the bean-services in here as well.
 * 
 * @see ServiceLocator
 * 
 */
public interface IApplicationServerConfigure extends IDisposable {

	/**
	 * Returns the configured <code>Context</code>.
	 * 
	 * @return configured <code>Context</code>.
	 */
	public Context getContext();

	/**
	 * The principal, the 'user', is an additional security method with the
	 * server JNDI account. This is the name of the JNDI account.
	 * 
	 * @return the name of the account.
	 */
	public String getPrincipal();

	/**
	 * The credentials is a member can encapsulate the password.
	 * 
	 * @return the password.
	 */
	public String getCredentials();

	/**
	 * Get the user transaction of the application server.
	 * 
	 * @return the user transaction of the application server.
	 */
	public UserTransaction getTransaction() throws ApplicationServerException;

	/**
	 * Get the transaction manager, which shall cast to the specified
	 * application server transaction manager.
	 * 
	 * @return the transaction manager, which shall cast to the specified
	 *         application server transaction manager.
	 */
	public TransactionManager getTransactionManager();

	/**
	 * The environment of the application server for the JNDI lookup.
	 * 
	 * @return the environment.
	 */
	public Properties getEnvironment();

	/**
	 * Returns the service locator for the JNDI access.
	 * 
	 * @return the service locator.
	 */
	public ServiceLocator getLocator();

	/**
	 * Internal close the services.
	 * 
	 * @throws ApplicationServerException
	 *             the exception from the application server.
	 */
	public void close() throws ApplicationServerException;

	/**
	 * Get the <code>Subject</code> using the mechanism of the Java
	 * Authentication and Authorization Service (JAAS).
	 * 
	 * @return the <code>Subject</code>. May be <code>null</code>.
	 */
	public Subject getSubject();

	/**
	 * Do the login for the application server by the mechanism of the Java
	 * Authentication and Authorization Service (JAAS) with the configured
	 * principal and credentials.
	 */
	public void login();

	/**
	 * Do the login for the application server by the mechanism of the Java
	 * Authentication and Authorization Service (JAAS). If the login data was
	 * set up before, it will be overwritten.
	 * 
	 * @param principal
	 *            the principal to login.
	 * @param credential
	 *            the credential to login.
	 */
	public void login(String principal, String credential);

	/**
	 * Do the logout for the application server by the mechanism of the Java
	 * Authentication and Authorization Service (JAAS).
	 */
	public void logout();

	/**
	 * Log in again if a principal is set.
	 */
	public void rebind();
}
