package com.inet.web.cfg.beans;

import com.inet.base.property.BasicPropertyAccessor;
import com.inet.base.property.PropertyAccessor;
import com.inet.base.property.Setter;
import com.inet.base.util.ClassUtils;
import com.inet.base.util.StringUtils;
import com.inet.web.beans.factory.BeanFactory;
import com.inet.web.registry.AbstractBeanDefinition;
import com.inet.web.secure.authenticate.Authentication;
import com.inet.web.secure.authenticate.support.SimpleAuthentication;
import com.inet.web.secure.authenticate.support.UsernamePasswordCredentials;
import com.inet.web.util.BeanHelpers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Authentication bean descriptor. <br>
 * 
 * <pre><tt>
 * &lt;bean class=&quot;com.inet.web.cfg.beans.AuthenticationBeanDefinition&quot;&gt;
 *   &lt;property name=&quot;username&quot; value=&quot;&quot; /&gt; 					user name
 *   &lt;property name=&quot;password&quot; value=&quot;&quot; /&gt;					to get application server authentication password
 *   &lt;property name=&quot;bean&quot; value=&quot;&quot; /&gt;					    	namespace of user bean with Authentication
 *   &lt;property name=&quot;clazz&quot; value=&quot;&quot; /&gt;						name of Authentication class
 * &lt;/bean&gt;
 * </tt></pre>
 * 
 * 
 * 
 */
public class AuthenticationBeanDefinition extends AbstractBeanDefinition {

	private static final Logger			LOG = LoggerFactory.getLogger(AuthenticationBeanDefinition.class);

	/** Static authentication bean registry name. */
	public static final String			AUTHENTICATION_BEAN_DEFINITION_NAME			= AuthenticationBeanDefinition.class
																						.getName();

	private String password;

	private String username;

	private String bean;

	private String clazz;

	private Authentication authentication;

	/**
	 * Gets user name for web os authentication.
	 *
	 * @return web os user name for web os authentication.
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * Sets user name for web os authentication.
	 *
	 * @param username the user name.
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Gets Password for web os authentication.
	 *
	 * @return web os password for web os authentication.
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Sets password used for web os authentication.
	 *
	 * @param password the password.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Gets the Authentication bean namespace. The bean namespace could helps to find bean in
	 * application spring context.
	 *
	 * @return the Authentication bean namespace.
	 */
	public String getBean() {
		return bean;
	}

	/**
	 * Sets the Authentication bean namespace.
	 *
	 * @param bean the Authentication bean namespace.
	 */
	public void setBean(String bean) {
		this.bean = bean;
	}

	/**
	 * Gets the class name of Authentication.
	 *
	 * @return the class name of Authentication.
	 */
	public String getClazz() {
		return clazz;
	}

	/**
	 * Sets the Authentication class name.
	 *
	 * @param clazz the Authentication class name.
	 */
	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	/**
	 * Get the Authentication from defined rules.
	 * <ul>
	 * 	<li>get bean from context when configure rule contains bean namespace.</li> 
	 *  <li>create new instance of {@link Authentication} from defined class.</li> 
	 *  <li>create new instance of {@link SimpleAuthentication}</li>
	 * </ul>
	 *
	 * @param beanFactory bean factory.
	 * @return the authentication.
	 */
	public Authentication getAuthentication(BeanFactory beanFactory) {
		// The result is cached after the first successful resolution. Later calls ignore
		// beanFactory.
		if (authentication == null) {
			WebOsBeanDefinition webOsBeanDefinition = BeanHelpers.getWebOSBeanDefinition(beanFactory);
			if ((webOsBeanDefinition != null) &&
				(webOsBeanDefinition.getApplicationContext() != null) && StringUtils.hasLength(bean)) {
				try {
					// A bean obtained here is used as is: username and password are never applied
					// to it.
					authentication = (Authentication)webOsBeanDefinition.getApplicationContext().getBean(bean);
				} catch (Exception e) {
					LOG.warn("Could not load authentication from the given resource [{}].", bean);
				}
			}
			// A missing class is skipped silently. A failed instantiation or cast is only logged,
			// and the caller gets the default.
			if ((authentication == null) && StringUtils.hasLength(clazz) && ClassUtils.isPresent(clazz, getClass().getClassLoader())) {
				try {
					authentication = (Authentication)ClassUtils.forName(clazz, getClass().getClassLoader()).newInstance();
				} catch (Exception e) {
					LOG.warn("Could not create authentication from the class [{}].", clazz);
				}
				if (authentication != null) {
					// An exact class match: subclasses of SimpleAuthentication take the reflective
					// branch below.
					if (authentication.getClass().equals(SimpleAuthentication.class)) {
						// Without a username, no credentials are set even when a password is
						// given. The password may be null here.
						if (StringUtils.isset(username)) {
							UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(username, password);
							((SimpleAuthentication)authentication).setCredentials(credentials);
						}
					} else { //do inject
						// Values are injected through "username" and "password" setters when the
						// class has them. A missing setter is skipped without a warning.
						Class<?> componentType = authentication.getClass();
						PropertyAccessor accessor = new BasicPropertyAccessor();
						Setter setter = null;
						if (StringUtils.isset(username)) {
							setter = accessor.getSetter(componentType, "username"); //$NON-NLS-1$
							if (setter != null) {
								setter.setValue(authentication, username);
							}
						}
						if (StringUtils.isset(password)) {
							setter = accessor.getSetter(componentType, "password"); //$NON-NLS-1$
							if (setter != null) {
								setter.setValue(authentication, password);
							}
						}
					}
				}
			}
		}
		// The fallback is not cached and carries no credentials, so each call returns a new
		// instance until a bean or class resolves.
		return authentication == null ? new SimpleAuthentication() : authentication;
	}

/* (non-Javadoc)
 * @see com.inet.web.registry.BeanDefinition#getName()
 */
	@Override
	public String getName() {
		return AUTHENTICATION_BEAN_DEFINITION_NAME;
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append(getClass().getName()).append("[").append("Name: ").append(AUTHENTICATION_BEAN_DEFINITION_NAME);
		// When a bean namespace is set, the credentials and class name are left out. The password
		// is always masked.
		if (StringUtils.hasLength(bean)) {
			buf.append("; Bean: ").append(bean);
		} else {
			if (StringUtils.isset(username)) {
				buf.append("; User name: ").append(username);
			}
			if (StringUtils.isset(password)) {
				buf.append("; Password: ").append("[PROTECTED]");
			}
			if (StringUtils.hasLength(clazz)) {
				buf.append("; Authentication Class: ").append(clazz);
			}

		}
		buf.append("]");
		return buf.toString();
	}

}
