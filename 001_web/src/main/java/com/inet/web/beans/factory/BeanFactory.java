package com.inet.web.beans.factory;

import com.inet.web.beans.BeansException;

/**
 * The root interface for accessing a bean factory
 */
public interface BeanFactory {
	
	/**
	 * Check to see if this factory contains a bean of the given name
	 * @param name of the bean to query.
	 * @return true if the bean name is in this factory, false if not
	 */
	public boolean containsBean(String name);
	
	/**
	 * Get a bean of this factory.
	 * @param name of the bean to retrieve.
	 * @return the bean
	 */
	public Object getBean(String name) throws BeansException;
	
	/**
	 * Get a bean of this factory.
	 * @param name of the bean to retrieve.
	 * @param beanClazz the type of the bean
	 * @return the specific type bean
	 */
	public <T> T getBean(String name, Class<T> beanClazz) throws BeansException;
}
