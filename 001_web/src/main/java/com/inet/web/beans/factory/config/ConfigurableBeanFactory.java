package com.inet.web.beans.factory.config;

import com.inet.web.beans.factory.BeanFactory;
import com.inet.web.beans.factory.HierarchicalBeanFactory;

/**
 * Configuration interface to be implemented by most web bean factories
 */
public interface ConfigurableBeanFactory extends HierarchicalBeanFactory {

	/**
	 * Set the parent of this factory
	 * @param parentBeanFactory the parent BeanFactory
	 * @throws IllegalStateException if this factory is already associated with a different parent
	 */
	public void setParentBeanFactory(BeanFactory parentBeanFactory) throws IllegalStateException;
}
