package com.inet.web.security.cfg.beans;

import com.inet.base.logging.INetLogger;
import com.inet.base.service.ClassService;
import com.inet.web.beans.factory.BeanFactory;
import com.inet.web.cfg.beans.WebOsBeanDefinition;
import com.inet.web.registry.AbstractBeanDefinition;
import com.inet.web.security.invocation.RoleInvocation;
import com.inet.web.util.BeanHelpers;

/**
 * The role invocation bean definition.
 * 
 * @see  com.inet.web.security.invocation.RoleInvocation
 */
@SuppressWarnings("serial")
public class RoleInvocationBeanDefinition extends AbstractBeanDefinition {

	private static final INetLogger logger = INetLogger.getLogger(RoleInvocationBeanDefinition.class);

	/**
	 * The default bean name of this definition.
	 */
	public static final String ROLE_INVOCATION_DEFINITION_BEAN_NAME = RoleInvocationBeanDefinition.class.getName();

	/**
	 * The bean type.
	 */
	private static final String BEAN_TYPE = "bean";

	/** The type */
	private String type;

	/**
	 * The invocation name.
	 */
	private String invocationName;

	/**
	 * {@inheritDoc}
	 */
	public String getName() {
		// Every instance reports this same class-based name, whatever its type and invocation
		// name.
		return ROLE_INVOCATION_DEFINITION_BEAN_NAME;
	}

	/**
	 * Gt the type.
	 */
	public String getType() {
		return type;
	}

	/**
	 * Set the type.
	 * 
	 * @param type the type.
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Set the name of invocation.
	 * 
	 * @param invocationName the invocation name.
	 */
	public void setInvocationName(String invocationName) {
		this.invocationName = invocationName;
	}

	/**
	 * Get the name of invocation.
	 */
	public String getInvocationName() {
		return invocationName;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {

		StringBuilder builder = new StringBuilder();
		builder.append(getClass().getName()).append("[").append("Name: ").append(ROLE_INVOCATION_DEFINITION_BEAN_NAME).append("; Type: ").append(type).append("; Invocation Name: ").append(invocationName).append("]");
		return builder.toString();
	}

	/**
	 * Create the instance of role invocation.
	 * 
	 * @return the <code>RoleInvocation</code> object.
	 */
	public RoleInvocation getInvocation(BeanFactory beanFactory) {

		RoleInvocation invocation = null;
		// Only the exact string "bean" selects a lookup in the application context. Any other
		// type, including null, treats invocationName as a class name.
		if (BEAN_TYPE.equals(type)) {

			WebOsBeanDefinition beanDefinition = BeanHelpers.getWebOSBeanDefinition(beanFactory);
			try {
				// If the lookup or the cast fails, the failure is logged and the result stays
				// null, so callers must accept a null invocation.
				invocation = (RoleInvocation) beanDefinition.getApplicationContext().getBean(invocationName);
			} catch (Exception e) {
				logger.warning("could not load bean: [" + invocationName + "], message: [" + e.getMessage() + "]", e);
			}

		} else {

			try {
				// A class that is not present gives null with no warning. Only failures while
				// instantiating or casting are logged.
				if (ClassService.isPresent(invocationName, RoleInvocationBeanDefinition.class.getClassLoader())) {
					invocation = (RoleInvocation) ClassService.forName(invocationName, RoleInvocationBeanDefinition.class.getClassLoader()).newInstance();
				}
			} catch (Exception e) {
				logger.warning("could not create instance: [" + invocationName + "], message: [" + e.getMessage() + "]", e);
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Role invocation: [" + invocation + "]");
		}

		return invocation;
	}
}
