package com.inet.web.beans.factory;

/**
 * Extension of the BeanFactory interface to be implemented by bean factories
 * that can list their bean definitions
 */
public interface ListableBeanFactory extends BeanFactory {

	
	/**
	 * Return whether the bean factory contains a bean definition of the given name
	 * @param name the name of the bean
	 * @return true if the bean factory contains a bean definition of the given name, false if not
	 */
	public boolean containsBeanDefinition(String name);
	
	/**
	 * Return the number of beans defined in the factory
	 * @return the number of beans defined in the factory
	 */
	public int getBeanDefinitionCount();
	
	/**
	 * Return the names of all beans defined in this factory
	 * @return the names of all beans defined in this factory 
	 */
	public String[] getBeanDefinitionNames();
}
