package com.inet.web.security.cfg.beans;

import com.inet.base.logging.INetLogger;
import com.inet.base.service.ClassService;
import com.inet.web.beans.factory.BeanFactory;
import com.inet.web.cfg.beans.WebOsBeanDefinition;
import com.inet.web.registry.AbstractBeanDefinition;
import com.inet.web.security.invocation.UserServiceInvocation;
import com.inet.web.util.BeanHelpers;

/**
 * The <code>UserServiceInvocationBeanDefinition</code> is basic class of the register info.
 * 
 * @see com.inet.web.security.invocation.UserServiceInvocation
 */
@SuppressWarnings("serial")
public class UserServiceInvocationBeanDefinition extends AbstractBeanDefinition {

	private static final INetLogger logger = INetLogger.getLogger(UserServiceInvocationBeanDefinition.class);

	/**
	 * The default bean name of this definition.
	 */
	public static final String USER_SERVICE_INVOCATION_BEAN_DEFINITION_NAME = UserServiceInvocationBeanDefinition.class.getName();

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
		// All instances share this name, so only one such definition can be looked up under it.
		return USER_SERVICE_INVOCATION_BEAN_DEFINITION_NAME;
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
		builder.append(getClass().getName()).append("[").append("Name: ").append(USER_SERVICE_INVOCATION_BEAN_DEFINITION_NAME).append("; Type: ").append(type).append("; Invocation Name: ").append(invocationName).append("]");
		return builder.toString();
	}

	/**
	 * Create the instance of user service invocation.
	 * 
	 * @return the <code>UserServiceInvocation</code> object.
	 */
	public UserServiceInvocation getInvocation(BeanFactory beanFactory) {

		// The result stays null unless one branch yields an instance. The aspect treats null as
		// "no callback".
		UserServiceInvocation invocation = null;
		// the invocation comes from the spring bean factory
		if ("bean".equals(type)) {

			// Reached only when type equals "bean" exactly. Any other value, null included, takes
			// the class-name path below.
			WebOsBeanDefinition beanDefinition = BeanHelpers.getWebOSBeanDefinition(beanFactory);
			try {
				// A missing bean or a bean of the wrong type is logged here, and null is returned.
				invocation = (UserServiceInvocation) beanDefinition.getApplicationContext().getBean(invocationName);
			} catch (Exception e) {
				logger.warning("could not load bean: [" + invocationName + "], message: [" + e.getMessage() + "]", e);
			}

		} else {
			try {
				// An absent class is skipped without a log entry. The class needs an accessible
				// no-argument constructor, otherwise the failure is logged and null is returned.
				if (ClassService.isPresent(invocationName, UserServiceInvocationBeanDefinition.class.getClassLoader())) {
					invocation = (UserServiceInvocation) ClassService.forName(invocationName, UserServiceInvocationBeanDefinition.class.getClassLoader()).newInstance();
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
