package com.inet.web.cfg.beans;

import com.inet.web.registry.AbstractBeanDefinition;

import org.springframework.context.ApplicationContext;

/**
 * Holds the Spring application context that the WebOS context is integrated with.
 */
public class WebOsBeanDefinition extends AbstractBeanDefinition {

	private static final long serialVersionUID = 4462094236624384165L;

	/** Static WebOS bean registry name. */
	public static final String WEBOS_BEAN_DEFINITION_NAME = WebOsBeanDefinition.class.getName();

	/** the Spring application context; not serialized. */
	private transient ApplicationContext applicationContext;

	@Override
	public String getName() {
		return WEBOS_BEAN_DEFINITION_NAME;
	}

	/**
	 * Gets the Spring application context.
	 *
	 * @return the Spring application context.
	 */
	public ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	/**
	 * Sets the Spring application context.
	 *
	 * @param applicationContext the Spring application context.
	 */
	public void setApplicationContext(ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append(getClass().getName()).append("[").append("Name: ").append(WEBOS_BEAN_DEFINITION_NAME)
			.append("; Application Context: ").append(applicationContext == null ? null : applicationContext.getDisplayName())
			.append("]");
		return buf.toString();
	}
}
