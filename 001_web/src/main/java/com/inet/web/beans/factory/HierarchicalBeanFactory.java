package com.inet.web.beans.factory;

/**
 * Sub-interface implemented by bean factories that can be part of a
 * hierarchy.
 */
public interface HierarchicalBeanFactory extends BeanFactory {
	
	/**
	 * Return the parent bean factory, or null if there is none
	 */
	public BeanFactory getParentBeanFactory();
	
	/**
	 * Return whether the local bean factory contains a bean of the given name,
	 * ignoring beans defined in ancestor contexts.
	 */
	public boolean containsLocalBean(String name);
}
