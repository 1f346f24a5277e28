package com.inet.web.context.support;

import com.google.inject.Inject;
import com.inet.web.beans.NoSuchBeanDefinitionException;
import com.inet.web.beans.factory.config.ConfigurableListableBeanFactory;
import com.inet.web.beans.factory.support.DefaultListableBeanFactory;
import com.inet.web.context.WebOsApplicationContext;
import com.inet.web.registry.BeanDefinition;
import com.inet.web.registry.BeanDefinitionRegistry;
import com.inet.web.registry.BeanDefinitionStoreException;

/**
 * Context that owns a DefaultListableBeanFactory and also acts as a registry writing straight into
 * that factory.
 */
public class GenericWebOsApplicationContext extends AbstractWebOsApplicationContext implements BeanDefinitionRegistry {
	
	private final DefaultListableBeanFactory beanFactory;

	/**
	 * 
	 * Description: Create a new GenericWebOsApplicationContext with no parent.
	 */
	public GenericWebOsApplicationContext() {
		this.beanFactory = new DefaultListableBeanFactory();
	}

	public GenericWebOsApplicationContext(DefaultListableBeanFactory beanFactory) {
		// A null factory is replaced by a fresh one, so getBeanFactory never returns null.
		if (beanFactory != null) {
			this.beanFactory = beanFactory;
		}
		else {
			this.beanFactory = new DefaultListableBeanFactory();
		}
	}

	/**
	 * 
	 * Description: Create a new GenericWebOsApplicationContext with the given parent.
     * @param parent the parent application context
	 */
	public GenericWebOsApplicationContext(WebOsApplicationContext parent) {
		// The factory must exist before setParent, because setParent links it to the parent.
		this();
		this.setParent(parent);
	}

	@Inject
	public GenericWebOsApplicationContext(DefaultListableBeanFactory beanFactory, WebOsApplicationContext parent) {
		this(beanFactory);
		this.setParent(parent);
	}

	/**
	 * 
	 * Description: Sets a non-null parent and links the internal bean factory to it.
	 * 
	 * @param parent
	 */
	public void setParent(WebOsApplicationContext parent) {
		// A null parent is ignored, so the current parent and factory link stay in place; passing
		// null cannot detach a context.
		if (parent != null) {
			super.setParent(parent);
			// Must follow super.setParent, since getInternalParentBeanFactory reads the parent
			// stored there.
			this.beanFactory.setParentBeanFactory(this.getInternalParentBeanFactory());
		}
	}

	/**
	 * Final so that close and dispose always destroy this owned factory.
	 */
	protected final void closeBeanFactory() {
		this.beanFactory.destroyBeanFactory();
	}

	public final ConfigurableListableBeanFactory getBeanFactory() throws IllegalStateException {
		return this.beanFactory;
	}	

	public final DefaultListableBeanFactory getDefaultListableBeanFactory() {
		return this.beanFactory;
	}

	/**
	 * 
	 * Description: Register a bean definition with the internal bean factory.
	 * 
	 * @param definition
	 * @throws BeanDefinitionStoreException
	 * @see com.inet.web.registry.BeanDefinitionRegistry#registerBeanDefinition(com.inet.web.registry.BeanDefinition)
	 */
	public void registerBeanDefinition(BeanDefinition definition) throws BeanDefinitionStoreException {
		this.beanFactory.registerBeanDefinition(definition);
	}

	/**
	 * 
	 * Description: Register a bean definition with the internal bean factory.
	 * 
	 * @param beanName
	 * @param definition
	 * @throws BeanDefinitionStoreException
	 * @see com.inet.web.registry.BeanDefinitionRegistry#registerBeanDefinition(java.lang.String, com.inet.web.registry.BeanDefinition)
	 */
	public void registerBeanDefinition(String beanName, BeanDefinition definition) throws BeanDefinitionStoreException {
		this.beanFactory.registerBeanDefinition(beanName, definition);
	}

	public BeanDefinition getBeanDefinition(String beanName) throws NoSuchBeanDefinitionException {
		return this.beanFactory.getBeanDefinition(beanName);
	}

	public boolean isBeanNameInUse(String beanName) {
		return this.beanFactory.isBeanNameInUse(beanName);
	}

	public void removeBeanDefinition(String beanName) throws NoSuchBeanDefinitionException {
		this.beanFactory.removeBeanDefinition(beanName);
	}
}
