package com.inet.web.cfg.beans;

import com.google.inject.Inject;
import com.inet.base.util.ClassUtils;
import com.inet.base.util.StringUtils;
import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.application.ApplicationServerProvider;
import com.inet.web.application.config.ApplicationServerConfigure;
import com.inet.web.beans.factory.BeanFactory;
import com.inet.web.jmx.MbeanServerProvider;
import com.inet.web.jmx.support.CommonMbeanServerProvider;
import com.inet.web.jmx.support.WeblogicMbeanServerProvider;
import com.inet.web.registry.AbstractBeanDefinition;
import com.inet.web.secure.authenticate.Authentication;
import com.inet.web.secure.authenticate.support.SimpleAuthentication;
import com.inet.web.util.BeanHelpers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * WebOS configuration bean registry.
 * 
 * <pre><tt>
 * &lt;bean class=&quot;com.inet.web.cfg.beans.ApplicationServerBeanDefinition&quot;&gt;
 *   attributes for WebOS Server
 *   &lt;property name=&quot;host&quot; value=&quot;&quot; /&gt;  									
 *   &lt;property name=&quot;port&quot; value=&quot;&quot; /&gt; 									
 *   &lt;property name=&quot;serverName&quot; value=&quot;&quot; /&gt;								
 *   &lt;property name=&quot;username&quot; value=&quot;&quot; /&gt;								
 *   &lt;property name=&quot;credentials&quot; value=&quot;&quot; /&gt;								
 *   &lt;property name=&quot;namespace&quot; value=&quot;&quot; /&gt;									
 *   
 *   attributes to get Authentication
 *   &lt;property name=&quot;authenticationClass&quot; value=&quot;&quot; /&gt;						
 *   &lt;property name=&quot;authenticationNamespace&quot; value=&quot;&quot; /&gt;					
 *   
 *   attributes to create property for JAAS authentication
 *   &lt;property name=&quot;securityMode&quot; value=&quot;&quot; /&gt;								
 *   &lt;property name=&quot;domain&quot; value=&quot;&quot; /&gt;			 										
 * &lt;/bean&gt;
 * </tt></pre>
 * 
 * @see ApplicationServerProvider
 * @see Authentication
 * @see SimpleAuthentication
 * @see MbeanServerProvider
 * 
 * 
 */
public class ApplicationServerBeanDefinition extends AbstractBeanDefinition {

	/** Static application server bean registry name. */
	public static final String					APPLICATION_SERVER_BEAN_DEFINITION_NAME			= ApplicationServerBeanDefinition.class.getName();

	/**
	 * Once the three lazy fields below are set, they are never recomputed. Later beanFactory
	 * arguments are ignored.
	 */
	private static final Logger					LOG	= LoggerFactory.getLogger(ApplicationServerBeanDefinition.class);

	private String host;

	/**
	 * Defaults to 0. With host "srv" and port 1099 the provider gets "srv:1099"; with neither set
	 * it gets "null:0".
	 */
	private int port;

	private String serverName;

	private String username;

	/**
	 * Set through setCredentials, so the bean property is named "credentials", not "password".
	 */
	private String password;

	private boolean securityMode;

	private String authenticationClass;

	private String domain;

	private String authenticationNamespace;

	private String namespace;

	private Authentication authentication;

	private AbstractApplicationServerProvider applicationServerProvider;

	private MbeanServerProvider mbeanServerProvider;

	/**
	 * Creates an empty application server bean definition.
	 */
	@Inject
	public ApplicationServerBeanDefinition() {
		super();
	}

	@Override
	public String getName() {
		return APPLICATION_SERVER_BEAN_DEFINITION_NAME;
	}

	/**
	 * Gets the host.
	 *
	 * @return the host. 
	 */
	public String getHost() {
		return host;
	}

	/**
	 * Sets the host.
	 *
	 * @param host the host.
	 */
	public void setHost(String host) {
		this.host = host;
	}

	/**
	 * Gets the port
	 *
	 * @return the port.
	 */
	public int getPort() {
		return port;
	}

	/**
	 * Sets the port.
	 *
	 * @param port the port.
	 */
	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * Gets the username.
	 *
	 * @return the username.
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * Sets the username.
	 *
	 * @param username the username.
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Gets password.
	 *
	 * @return password.
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Sets password.
	 *
	 * @param credentials password.
	 */
	public void setCredentials(String credentials) {
		this.password = credentials;
	}

	/**
	 * Gets the name space.
	 *
	 * @return the namespace.
	 */
	public String getNamespace() {
		return namespace;
	}

	/**
	 * Sets the namespace.
	 *
	 * @param namespace the namespace.
	 */
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	/**
	 * Gets the name of authentication class.
	 *
	 * @return the name of authentication class.
	 */
	public String getAuthenticationClass() {
		return authenticationClass;
	}

	/**
	 * Sets the name of authentication class.
	 *
	 * @param authenticationClass the name of authentication class.
	 */
	public void setAuthenticationClass(String authenticationClass) {
		this.authenticationClass = authenticationClass;
	}

	/**
	 * Gets the namespace of authentication.
	 *
	 * @return the namespace of authentication.
	 */
	public String getAuthenticationNamespace() {
		return authenticationNamespace;
	}

	/**
	 * Sets the namespace of authentication.
	 *
	 * @param authenticationNamespace the namespace of authentication.
	 */
	public void setAuthenticationNamespace(String authenticationNamespace) {
		this.authenticationNamespace = authenticationNamespace;
	}

	/**
	 * Gets the security mode state.
	 *
	 * @return the security mode state.
	 */
	public boolean isSecurityMode() {
		return securityMode;
	}

	/**
	 * Sets the security mode state.
	 *
	 * @param securityMode the security mode state.
	 */
	public void setSecurityMode(boolean securityMode) {
		this.securityMode = securityMode;
	}

	/**
	 * Sets domain information.
	 *
	 * @param domain the domain information.
	 */
	public void setDomain(String domain) {
		this.domain = domain;
	}

	/**
	 * Gets domain information.
	 *
	 * @return  domain information.
	 */
	public String getDomain() {
		return this.domain;
	}

	/**
	 * Gets the server name.
	 *
	 * @return the server name.
	 */
	public String getServerName() {
		return this.serverName;
	}

	/**
	 * Sets the server name.
	 *
	 * @param serverName the server name.
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * Lazy create Mbean service.
	 *
	 * @param beanFactory bean factory.
	 * @return the Mbean server provider or {@code null} if it could not be created.
	 */
	public MbeanServerProvider createMBeanProvider(BeanFactory beanFactory) {
		// A null result is not cached, so a later call retries once the provider and its context
		// exist.
		if (mbeanServerProvider == null) {
			AbstractApplicationServerProvider serverProvider = getApplicationServerProvider(beanFactory);
			if ((serverProvider == null) || (serverProvider.getContext() == null)) {
				return null;
			}
			// When the inner context is null, the field stays null and null is returned.
			ApplicationServerConfigure applicationServerConfigure = serverProvider.getContext().getContext();
			if (applicationServerConfigure != null) {
				// An exact, case-sensitive match. Any other value, including null, gets the common
				// provider.
				if ("weblogic".equals(serverName)) {
					mbeanServerProvider = new WeblogicMbeanServerProvider(applicationServerConfigure);
				} else { 
					mbeanServerProvider = new CommonMbeanServerProvider(applicationServerConfigure);
				}
			}
		}
		return mbeanServerProvider;
	}

	/**
	 * Gets the application server provider. 
	 * The following algorithm is used for getting server provider:
	 * <ul>
	 * 	<li> Gets instance from spring context.</li>
	 *  <li> Create new instance of {@link ApplicationServerProvider application server provider} 
	 *  based on provided parameters.</li>
	 * </ul>
	 *
	 * @param beanFactory bean factory.
	 * @return the application server provider.
	 */
	public AbstractApplicationServerProvider getApplicationServerProvider(BeanFactory beanFactory) {
		// A namespace whose bean lookup fails is logged and the provider is still built from host,
		// port and credentials.
		if (applicationServerProvider == null) {
			WebOsBeanDefinition webOsBeanDefinition = BeanHelpers.getWebOSBeanDefinition(beanFactory);
			if ((webOsBeanDefinition != null) && (webOsBeanDefinition.getApplicationContext() != null) && StringUtils.hasLength(namespace)) {
				try {
					applicationServerProvider = (AbstractApplicationServerProvider)webOsBeanDefinition.getApplicationContext().getBean(namespace);
				} catch (Exception e) {
					LOG.warn("Could not load application server provider from the given resource: [{}].", namespace);
				}
			}
			if (applicationServerProvider == null) {
				// The authentication comes from getAuthentication, so its Spring bean or class is
				// resolved at this point.
				applicationServerProvider = new ApplicationServerProvider(this.serverName, String.format("%s:%d", this.host, this.port),
					this.username, this.password, this.domain, getAuthentication(beanFactory));
				applicationServerProvider.setSecurityMode(this.securityMode);
			}
		}
		return this.applicationServerProvider;
	}

	/**
	 * Get the Authentication of this application server definition. 
	 * If application spring context has bean resource with {@link #authenticationNamespace} namespace
	 * then will be used this bean. Otherwise will be created instance of class {@link #authenticationClass}.
	 * By default will be created instance of {@link SimpleAuthentication}.
	 *
	 * @param beanFactory bean factory.
	 * @return the authentication of this application server definition.
	 */
	public Authentication getAuthentication(BeanFactory beanFactory) {
		// The SimpleAuthentication fallback returned at the end is not cached. While nothing
		// resolves, each call yields a new instance without credentials.
		if (authentication == null) {
			WebOsBeanDefinition webOsBeanDefinition = BeanHelpers.getWebOSBeanDefinition(beanFactory);
			if ((webOsBeanDefinition != null) &&
				(webOsBeanDefinition.getApplicationContext() != null) && StringUtils.hasLength(authenticationNamespace)) {
				try {
					authentication = (Authentication)webOsBeanDefinition.getApplicationContext().getBean(authenticationNamespace);
				} catch (Exception e) {
					LOG.warn("Could not load authentication from the given resource [{}].", authenticationNamespace);
				}
			}
			// isPresent avoids an exception for a missing class, and that case is skipped without
			// a warning. A class that is not an Authentication fails the cast and is logged.
			if ((authentication == null) && StringUtils.hasLength(authenticationClass) && 
				ClassUtils.isPresent(authenticationClass, getClass().getClassLoader())) {
				try {
					authentication = (Authentication)ClassUtils.forName(authenticationClass, getClass().getClassLoader()).newInstance();
				} catch (Exception e) {
					LOG.warn("Could not create authentication from the class [{}].", authenticationClass);
				}
			}
		}
		return authentication == null ? new SimpleAuthentication() : authentication;
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append(getClass().getName()).append("[").append("Name: ").append(APPLICATION_SERVER_BEAN_DEFINITION_NAME)
			.append("; Security Mode: ").append(securityMode)
			.append("; JAAS Domain: ").append(domain)
			.append("; Server Name: ").append(serverName);
		// With a namespace set, host, port, credentials and authentication class are left out. The
		// password is always masked.
		if (StringUtils.hasLength(namespace)) {
			buf.append("; Namespace: ").append(namespace);
			if (StringUtils.hasLength(authenticationNamespace)) {
				buf.append("; Authentication Namespace: ").append(authenticationNamespace);
			}
		} else {
			buf.append("; Server Host: ").append(host)
				.append("; Server Port: ").append(port);
			if (StringUtils.hasLength(username)) {
				buf.append("; Server User name: ").append(username);
			}
			if (StringUtils.hasLength(password)) {
				buf.append("; Server Password: ").append("[PROTECTED]");
			}
			if (StringUtils.hasLength(authenticationClass)) {
				buf.append("; Authentication Class: ").append(authenticationClass);
			}
		}
		buf.append("]");

		return buf.toString();
	}
}
