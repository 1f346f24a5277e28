// Stand-in for the maker's base library class com.inet.base.locator.ServiceLocator.
package com.inet.base.locator;

import com.inet.base.Disposable;

import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Looks up services in the naming context made from one JNDI environment.
 */
public class ServiceLocator implements Disposable {

	private final Hashtable<Object, Object> environment;
	private Context context;

	ServiceLocator(Properties environment) {
		this.environment = new Hashtable<Object, Object>(environment);
	}

	/**
	 * Looks up a service. The name looked up is <code>name + "/" + scope</code> when a scope is
	 * given, else <code>name</code>.
	 *
	 * @param name the JNDI name of the service.
	 * @param scope the scope (e.g. "remote" or "local"), may be empty.
	 * @return the bound object.
	 * @throws NamingException if the name is not bound or the context can not be made.
	 */
	public Object lookup(String name, String scope) throws NamingException {
		String fullName = (scope == null || scope.length() == 0 ? name : name + "/" + scope);
		return getContext().lookup(fullName);
	}

	private synchronized Context getContext() throws NamingException {
		if (context == null) {
			context = new InitialContext(environment);
		}
		return context;
	}

	/**
	 * Closes the naming context; a later lookup opens a new one.
	 */
	@Override
	public synchronized void dispose() {
		if (context != null) {
			try {
				context.close();
			} catch (NamingException ignore) {
				// closing is best effort.
			}
			context = null;
		}
	}
}
