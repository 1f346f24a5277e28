package com.inet.web.cfg;

import com.inet.base.util.ClassUtils;
import com.inet.base.util.StringUtils;
import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.application.ApplicationServerProvider;
import com.inet.web.cache.CacheProvider;
import com.inet.web.cache.provider.NoCacheProvider;
import com.inet.web.exception.WebOsException;
import com.inet.web.secure.authenticate.Authentication;
import com.inet.web.secure.authenticate.support.SimpleAuthentication;
import com.inet.web.secure.authenticate.support.UsernamePasswordCredentials;
import com.inet.web.util.PropertiesUtils;

import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

/**
 * Builds the WebOS {@link Settings settings}. <br>
 *
 *
 */
public class SettingsFactory {

	private static final long serialVersionUID = 3341464595712415555L;

	private static final Logger LOG = LoggerFactory.getLogger(SettingsFactory.class);

	/**
	 * Used when "iwebos.cache.provider_class" is absent and no Spring bean supplies the provider.
	 */
	private static final String DEF_CACHE_PROVIDER = NoCacheProvider.class.getName();

	private static final String DEF_AUTHENTICATION = SimpleAuthentication.class.getName();

	/**
	 * Null when the no-arg constructor is used. Every namespace lookup then logs a warning and
	 * falls back to the configured or default class name.
	 */
	private ApplicationContext applicationContext;

	/**
	 * Protected non instantiable.
	 */
	protected SettingsFactory() {
		super();
	}

	/**
	 * Protected constructor.
	 *
	 * @param applicationContext the spring application context.
	 */
	protected SettingsFactory(ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}

	/**
	 * Gets the spring application context.
	 *
	 * @return the spring application context.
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
	 * Builds the WebOS configuration settings.
	 *
	 * @param properties configuration properties.
	 * @return WebOS configuration settings.
	 */
	public Settings buildSettings(Properties properties) {
		// The order matters: the authentication has to exist before the server provider, which
		// receives it as an argument.
		Settings settings = new Settings();

		// WebOS is the integrated with Spring framework.
		boolean isSpringIntegration = PropertiesUtils.getBoolean(Environment.INTEGRATED_WITH_SPRING, properties);
		if (LOG.isDebugEnabled()) {
			LOG.debug("Integrated with Spring framework [{}].", enabledDisabled(isSpringIntegration));
		}
		settings.setIntegratedWithSpring(isSpringIntegration);
		// Copied whether or not Spring integration is enabled.
		settings.setApplicationContext(this.applicationContext);

		// WebOS is the used cache mechanism.
		boolean isUseCache = PropertiesUtils.getBoolean(Environment.USE_CACHE, properties);
		if (LOG.isDebugEnabled()) {
			LOG.debug("Use cache [{}].", enabledDisabled(isUseCache));
		}
		settings.setUseCache(isUseCache);

		// WebOS cache region prefix.
		String regionPrefix = PropertiesUtils.getString(Environment.CACHE_REGION_PREFIX, properties, null);
		if (LOG.isDebugEnabled()) {
			LOG.debug("Cache region prefix [{}].", (regionPrefix == null ? "" : regionPrefix));
		}
		settings.setCacheRegionPrefix(regionPrefix);

		// WebOS Cache provider.
		if (isUseCache) {
			settings.setCacheProvider(createCacheProvider(isSpringIntegration, properties));
		} else {
			settings.setCacheProvider(new NoCacheProvider());
		}

		// Authentication used for access to WebOS Server.
		Authentication authentication = createAuthentication(isSpringIntegration, properties);
		settings.setAuthentication(authentication);

		// Application server provider.
		settings.setServerProvider(createServerProvider(isSpringIntegration, authentication, properties));

		// Content locator.
		String contetLocator = PropertiesUtils.getString(Environment.WEB_CONTENT_LOCATOR, properties, "");
		if (LOG.isDebugEnabled()) {
			LOG.debug("Contain locator [{}].", contetLocator);
		}
		settings.setContentLocator(contetLocator);

		// Client security mode.
		int clientMode = PropertiesUtils.getInt(Environment.WEB_CLIENT_SECURITY_MODE, properties, 0);
		if (LOG.isDebugEnabled()) {
			LOG.debug("Client security mode [{}].", clientMode);
		}
		settings.setClientMode(clientMode);

		// The client security key size.
		int clientKeySize = PropertiesUtils.getInt(Environment.WEB_CLIENT_SECURITY_KEY_SIZE, properties, 128);
		if (LOG.isDebugEnabled()) {
			LOG.debug("Client security key size [{}].", clientKeySize);
		}
		settings.setClientKeySize(clientKeySize);

		return settings;
	}

	/**
	 * Instantiates {@link CacheProvider cache provider}
	 *
	 * @param isSpringIntegration is WebOS integrated with Spring framework.
	 * @param properties configuration properties.
	 * @return cache provider instance.
	 * @throws WebOsException when cache provider could not be instantiated.
	 */
	@SuppressWarnings("unchecked")
	protected CacheProvider createCacheProvider(boolean isSpringIntegration, Properties properties) throws WebOsException {
		// The Spring bean is used only when integration is on and the namespace is non-empty. A
		// null context or a null bean falls back to the class name. Exceptions from getBean,
		// including a failed cast, are not caught here and reach the caller.
		String namespace = properties.getProperty(Environment.CACHE_NAMESPACE);
		if (isSpringIntegration && StringUtils.hasLength(namespace)) {
			if (LOG.isDebugEnabled()) {
				LOG.debug("The WebOS cache provider namespace [{}].", namespace);
			}
			if (applicationContext == null) {
				LOG.warn("The spring ApplicationContext has not set.");
			} else {
				CacheProvider provider = (CacheProvider)applicationContext.getBean(namespace);
				if (provider != null) {
					if (LOG.isDebugEnabled()) {
						LOG.debug("WebOS cache provider [{}].", provider.getClass().getName());
					}
					return provider;
				}
			}
		}
		String cacheProviderClassName = PropertiesUtils.getString(Environment.CACHE_PROVIDER, properties, DEF_CACHE_PROVIDER);
		if (LOG.isDebugEnabled()) {
			LOG.debug("WebOS cache provider [{}].", cacheProviderClassName);
		}
		try {
			// Any failure here is wrapped in a WebOsException naming the class: the class is
			// missing, it has no accessible no-arg constructor, or it is not a CacheProvider (the
			// cast fails).
			Class<CacheProvider> providerClass = (Class<CacheProvider>)ClassUtils.forName(cacheProviderClassName);
			return providerClass.newInstance();
		} catch (Exception error) {
			throw new WebOsException(new StringBuilder("Could not instantiate CacheProvider {").append(cacheProviderClassName).append("}.").toString(), error);
		}
	}

	/**
	 * Creates authentication credentials for the WebOS application server.
	 *
	 * @param isSpringIntegration is WebOS integrated with Spring framework.
	 * @param properties configuration properties.
	 * @return authentication credentials for the WebOS application server.
	 * @throws WebOsException when authentication Class could not be instantiated.
	 */
	@SuppressWarnings("unchecked")
	protected Authentication createAuthentication(boolean isSpringIntegration, Properties properties) throws WebOsException {
		// The same lookup rules as createCacheProvider apply, with the same uncaught getBean
		// exceptions.
		String namespace = properties.getProperty(Environment.APPLICATION_SERVER_AUTHENTICATION_NAMESPACE);
		if (isSpringIntegration && StringUtils.hasLength(namespace)) {
			if (LOG.isDebugEnabled()) {
				LOG.debug("WebOS application server authentication namespace [{}].", namespace);
			}
			if (applicationContext == null) {
				LOG.warn("The spring ApplicationContext has not set.");
			} else {
				Authentication authentication = (Authentication)applicationContext.getBean(namespace);
				if (authentication != null) {
					if (LOG.isDebugEnabled()) {
						LOG.debug("WebOS application server authentication [{}].", authentication.getClass().getName());
					}
					return authentication;
				}
			}
		}
		String authenticationClassName = PropertiesUtils.getString(Environment.APPLICATION_SERVER_AUTHENTICATION, properties, DEF_AUTHENTICATION);
		if (LOG.isDebugEnabled()) {
			LOG.debug("WebOS application server authentication [{}].", authenticationClassName);
		}
		try {
			Class<Authentication> authenticationClass = (Class<Authentication>)ClassUtils.forName(authenticationClassName);
			Authentication authenticate = authenticationClass.newInstance();
			// This also matches subclasses of SimpleAuthentication. Both values default to "", so
			// the credentials never carry null strings. Other Authentication types get no
			// credentials from the properties.
			if (authenticate instanceof SimpleAuthentication) {
				String password = PropertiesUtils.getString(Environment.APPLICATION_SERVER_PASSWORD, properties, "");
				String username = PropertiesUtils.getString(Environment.APPLICATION_SERVER_USERNAME, properties, "");
				if (LOG.isDebugEnabled()) {
					// The password is never written to the log.
					LOG.debug("WebOS application server username: [{}] password: [PROTECTED].", username);
				}
				((SimpleAuthentication)authenticate).setCredentials(new UsernamePasswordCredentials(username, password));
			}
			return authenticate;
		} catch (Exception error) {
			throw new WebOsException(new StringBuilder("could not instantiate Authenticate {").append(authenticationClassName).append("}.").toString(), error);
		}
	}

	/**
	 * Creates the WebOS application server provider using the configuration parameters.
	 *
	 * @param isSpringIntegration is WebOS integrated with Spring framework.
	 * @param authentication the default authentication
	 * @param properties configuration properties.
	 * @return application server provider.
	 * @throws WebOsException when server provider could not be created.
	 */
	protected AbstractApplicationServerProvider createServerProvider(boolean isSpringIntegration, Authentication authentication, Properties properties)
		throws WebOsException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Create WebOS application server provider.");
		}

		String namespace = properties.getProperty(Environment.APPLICATION_SERVER_PROVIDER_NAMESPACE);
		if (isSpringIntegration && StringUtils.hasLength(namespace)) {
			if (LOG.isDebugEnabled()) {
				LOG.debug("The application server provider namespace [{}].", namespace);
			}
			if (applicationContext == null) {
				LOG.warn("The spring ApplicationContext has not set.");
			} else {
				AbstractApplicationServerProvider serverProvider = (AbstractApplicationServerProvider)applicationContext.getBean(namespace);
				if (serverProvider != null) {
					if (LOG.isDebugEnabled()) {
						LOG.debug("WebOS ApplicationServerProvider loaded [{}].", serverProvider.getClass().getName());
					}
					return serverProvider;
				}
			}
		}

		// Defaults are "jboss" and "localhost:1099". The host string keeps the port in the form
		// host:port.
		String serverName = PropertiesUtils.getString(Environment.APPLICATION_SERVER_NAME, properties, AbstractApplicationServerProvider.DEFAULT_NAME_CONF);
		if (LOG.isDebugEnabled()) {
			LOG.debug("The application server name [{}].", serverName);
		}

		String hostWithPort = PropertiesUtils.getString(Environment.APPLICATION_SERVER_HOST, properties, AbstractApplicationServerProvider.DEFAULT_HOST_CONF);
		if (LOG.isDebugEnabled()) {
			LOG.debug("The application server hot [{}].", hostWithPort);
		}
		// Read raw, so these are null when absent, unlike createAuthentication, which defaults
		// both to "".
		String serverUsername = properties.getProperty(Environment.APPLICATION_SERVER_USERNAME);
		if (LOG.isDebugEnabled()) {
			LOG.debug("The application server user name: [{}]", serverUsername);
		}
		String serverPassword = properties.getProperty(Environment.APPLICATION_SERVER_PASSWORD);
		if (LOG.isDebugEnabled()) {
			LOG.debug("The application server password: [PROTECTED]");
		}
		boolean securityMode = PropertiesUtils.getBoolean(Environment.APPLICATION_SERVER_SECURITY_MODE, properties);
		if (LOG.isDebugEnabled()) {
			LOG.debug("The application server security mode [{}].", enabledDisabled(securityMode));
		}
		String jaasDomain = properties.getProperty(Environment.APPLICATION_SERVER_SECURITY_JAAS_DOMAIN);
		if (LOG.isDebugEnabled()) {
			LOG.debug("The application server security JAAS domain [{}].", jaasDomain);
		}
		// Security mode is not a constructor argument and has to be applied on the next line after
		// construction.
		ApplicationServerProvider serverProvider =
			new ApplicationServerProvider(serverName, hostWithPort, serverUsername, serverPassword, jaasDomain, authentication);
		serverProvider.setSecurityMode(securityMode);
		if (LOG.isDebugEnabled()) {
			LOG.debug("WebOS ApplicationServerProvider loaded.");
		}
		return serverProvider;
	}

	/**
	 * Gets the word <tt>enabled</tt> or <tt>disabled</tt> depending of state parameter.
	 *
	 * @param state the state.
	 * @return <tt>enabled</tt> or <tt>disabled</tt> word.
	 */
	private String enabledDisabled(boolean state) {
		return (state ? "enabled" : "disabled");
	}

}
