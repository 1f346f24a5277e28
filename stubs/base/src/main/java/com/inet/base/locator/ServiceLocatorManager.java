// Stand-in for the maker's base library class com.inet.base.locator.ServiceLocatorManager.
package com.inet.base.locator;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Keeps one {@link ServiceLocator} per JNDI environment.
 */
public final class ServiceLocatorManager {

	private static final ServiceLocatorManager INSTANCE = new ServiceLocatorManager();

	private final Map<Properties, ServiceLocator> locators = new HashMap<Properties, ServiceLocator>();

	private ServiceLocatorManager() {
	}

	public static ServiceLocatorManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Gets the locator of the given environment, made on first use.
	 *
	 * @param environment the JNDI environment.
	 * @return the locator.
	 */
	public synchronized ServiceLocator getServiceLocator(Properties environment) {
		Properties key = copy(environment);
		ServiceLocator locator = locators.get(key);
		if (locator == null) {
			locator = new ServiceLocator(key);
			locators.put(key, locator);
		}
		return locator;
	}

	/**
	 * Forgets the locator of the given environment (the caller disposes it).
	 *
	 * @param environment the JNDI environment.
	 */
	public synchronized void removeServiceLocator(Properties environment) {
		if (environment != null) {
			locators.remove(copy(environment));
		}
	}

	private static Properties copy(Properties environment) {
		Properties key = new Properties();
		if (environment != null) {
			key.putAll(environment);
		}
		return key;
	}
}
