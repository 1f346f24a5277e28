package com.inet.web.beans.factory.config;

import com.inet.web.beans.NoSuchBeanDefinitionException;
import com.inet.web.beans.factory.ListableBeanFactory;
import com.inet.web.registry.BeanDefinition;

/**
 * Configuration interface to be implemented by most listable bean factories
 */
public interface ConfigurableListableBeanFactory extends ListableBeanFactory, ConfigurableBeanFactory {

	/**
	 * Return the registered BeanDefinition for the specified bean
	 * @param name the name of the bean
	 * @return the registered BeanDefiniton
	 * @throws NoSuchBeanDefinitionException if there is no bean with the given name defined
	 */
	public BeanDefinition getBeanDefinition(String name) throws NoSuchBeanDefinitionException;
	
	/**
	 * Destroy this bean factory and clean all the bean definitions
	 */
	public void destroyBeanFactory();
}
