package com.inet.web.cfg;

import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.cache.CacheProvider;
import com.inet.web.secure.authenticate.Authentication;

import org.springframework.context.ApplicationContext;

/**
 * The general settings of WebOS. <br>
 *
 *
 */
public final class Settings {

	/**
	 * Stays false unless buildSettings reads a true "iwebos.integrated_with_spring". While false,
	 * every Spring bean lookup in SettingsFactory is skipped.
	 */
	private boolean integratedWithSpring = false;

	/**
	 * After buildSettings this is never null. It holds either the configured provider or a
	 * NoCacheProvider when caching is off. A Settings set up by hand may still hold null.
	 */
	private CacheProvider cacheProvider = null;

	private boolean useCache = false;

	/**
	 * Null when "iwebos.cache.prefix" is absent, because the factory passes null as the default.
	 */
	private String cacheRegionPrefix;

	private Authentication authentication;

	private AbstractApplicationServerProvider serverProvider;

	/**
	 * Copied from the factory even when Spring integration is off, so it may be null or set
	 * independently of integratedWithSpring.
	 */
	private ApplicationContext applicationContext;

	/**
	 * The factory default is 0 when "iwebos.web.client.security.mode" is absent.
	 */
	private int clientMode;

	/**
	 * The factory default is 128 when "iwebos.web.client.security.key.size" is absent.
	 */
	private int clientKeySize;

	/**
	 * The factory default is an empty string, never null.
	 */
	private String contentLocator;

	/**
	 * Non instantiable.
	 */
	Settings() {
		// Package-private, so only classes in com.inet.web.cfg, such as SettingsFactory, can
		// create instances.
		super();
	}

	/**
	 * Get the information about cache provider associated with this session (may be {@code null}).
	 *
	 * @return cache provider.
	 */
	public CacheProvider getCacheProvider() {
		return this.cacheProvider;
	}

	/**
	 * Set the information about cache provider associated with this session.
	 *
	 * @param cacheProvider cache provider.
	 */
	public void setCacheProvider(CacheProvider cacheProvider) {
		this.cacheProvider = cacheProvider;
	}

	/**
	 * Must return {@code true} if WebOS is integrated with Spring framework, {@code false} otherwise.
	 *
	 * @return the integration state with Spring.
	 */
	public boolean isIntegratedWithSpring() {
		return integratedWithSpring;
	}

	/**
	 * Set the integration state with Spring.
	 *
	 * @param integratedWithSpring new integration state with Spring.
	 */
	public void setIntegratedWithSpring(boolean integratedWithSpring) {
		this.integratedWithSpring = integratedWithSpring;
	}

	/**
	 * Must return {@code true} if WebOS caching is enabled, {@code false} otherwise.
	 *
	 * @return the {@code true} if caching is enabled.
	 */
	public boolean isUseCache() {
		return useCache;
	}

	/**
	 * Enable/disable caching.
	 *
	 * @param useCache {@code true} if caching is enabled.
	 */
	public void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}

	/**
	 * The cache region namespace prefix.
	 *
	 * @return cache region namespace prefix.
	 */
	public String getCacheRegionPrefix() {
		return cacheRegionPrefix;
	}

	/**
	 * Sets the cache region namespace prefix.
	 *
	 * @param cacheRegionPrefix cache region prefix.
	 */
	public void setCacheRegionPrefix(String cacheRegionPrefix) {
		this.cacheRegionPrefix = cacheRegionPrefix;
	}

	/**
	 * Sets the authentication credentials used for the application server authentication.
	 *
	 * @param authentication the user identity information.
	 */
	public void setAuthentication(Authentication authentication) {
		this.authentication = authentication;
	}

	/**
	 * Get the user identity information used for the application server authentication.
	 *
	 * @return the user identity information.
	 */
	public Authentication getAuthentication() {
		return authentication;
	}

	/**
	 * Gets the application server provider.
	 *
	 * @return the application server provider.
	 */
	public AbstractApplicationServerProvider getServerProvider() {
		return serverProvider;
	}

	/**
	 * Sets the application server provider.
	 *
	 * @param serverProvider the application server provider.
	 */
	public void setServerProvider(AbstractApplicationServerProvider serverProvider) {
		this.serverProvider = serverProvider;
	}

	/**
	 * Gets the spring application context.
	 *
	 * @return spring application context.
	 */
	public ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	/**
	 * Sets the application context.
	 *
	 * @param applicationContext spring application context.
	 */
	public void setApplicationContext(ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}

	/**
	 * Gets the content locator.
	 *
	 * @return the content locator.
	 */
	public String getContentLocator() {
		return contentLocator;
	}

	/**
	 * Sets the content locator.
	 *
	 * @param contentLocator the content locator.
	 */
	public void setContentLocator(String contentLocator) {
		this.contentLocator = contentLocator;
	}

	/**
	 * Sets the client security mode.
	 *
	 * @param clientMode the client security mode.
	 */
	public void setClientMode(int clientMode) {
		this.clientMode = clientMode;
	}

	/**
	 * Gets the client security mode.
	 *
	 * @return the client security mode.
	 */
	public int getClientMode() {
		return clientMode;
	}

	/**
	 * Gets the client security key size.
	 *
	 * @return the client security key size.
	 */
	public int getClientKeySize() {
		return clientKeySize;
	}

	/**
	 * Sets the client security key size.
	 *
	 * @param clientKeySize the client security key size.
	 */
	public void setClientKeySize(int clientKeySize) {
		this.clientKeySize = clientKeySize;
	}

}
