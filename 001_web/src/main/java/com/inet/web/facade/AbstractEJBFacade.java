package com.inet.web.facade;

import com.inet.base.ejb.exception.EJBException;
import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.lookup.JndiLookupSupport;

/**
 * Provides the base of the business facades: looks the remote EJB facade up by its JNDI name
 * and scope through the application server provider.
 *
 * @param <T> the remote facade interface
 */
public abstract class AbstractEJBFacade<T> {

	/** the application server provider */
	private final AbstractApplicationServerProvider appProvider;
	/** the JNDI name of the facade */
	private final String jndiName;
	/** the scope of the facade (remote or local) */
	private final String scope;

	/**
	 * Creates the facade.
	 *
	 * @param appProvider the application server provider
	 * @param jndiName the JNDI name of the facade
	 * @param scope the scope of the facade
	 */
	protected AbstractEJBFacade(AbstractApplicationServerProvider appProvider, String jndiName, String scope) {
		this.appProvider = appProvider;
		this.jndiName = jndiName;
		this.scope = scope;
	}

	/**
	 * @return the remote facade looked up from the application server
	 * @throws EJBException when the facade can not be looked up
	 */
	@SuppressWarnings("unchecked")
	public T getFacade() throws EJBException {
		try {
			return (T) JndiLookupSupport.getInstance(appProvider.getContext().getContext()).lookup(jndiName, scope);
		} catch (RuntimeException ex) {
			throw new EJBException("could not look up the facade [" + jndiName + "].", ex);
		}
	}
}
