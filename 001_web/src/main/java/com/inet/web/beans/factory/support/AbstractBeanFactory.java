package com.inet.web.beans.factory.support;

import com.inet.web.beans.BeansException;
import com.inet.web.beans.NoSuchBeanDefinitionException;
import com.inet.web.beans.factory.BeanFactory;
import com.inet.web.beans.factory.config.ConfigurableBeanFactory;
import com.inet.web.registry.BeanDefinition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * <b> AbstractBeanFactory will be extended by other concrete bean factory implementation. </b>
 * 
 * The defintion for bean factory. 
 *
 */
public abstract class AbstractBeanFactory implements ConfigurableBeanFactory {
	
	private static final Logger LOG = LoggerFactory.getLogger(AbstractBeanFactory.class);

	/** the bean factory which is the parent for current bean factory, the default parent is `null` */
	private BeanFactory parentBeanFactory;
	
	/**
	 * Create an instance of AbstractBeanFactory without any parameters.
	 */
	protected AbstractBeanFactory() {
		
	}
	
	/**
	 * Create an instance of AbstractBeanFactory with an explicit parent bean factory.
	 * @param parentBeanFactory
	 * 		The bean factory - optional. 
	 */
	protected AbstractBeanFactory(BeanFactory parentBeanFactory) {
		// A null parent makes this factory a root, and lookups then fail as soon as the local
		// factory misses.
		this.parentBeanFactory = parentBeanFactory;
	}
	
	/**
	 * {@inheritDoc}
	 * if there is an associated parent bean factory, current bean factory will use the parent bean factory.
	 * to retrive the bean corresonding to the bean name.
	 */
	@Override
	public Object getBean(String name) throws BeansException {
		if (LOG.isDebugEnabled())
			LOG.debug("Get the bean with bean name [{}].", name);
		// Local definitions win: a name defined here shadows the same name in the parent, which is
		// asked only after a local miss.
		if (containsLocalBean(name)) {
			return getLocalBean(name);
		}
		BeanFactory parentBF = getParentBeanFactory();
		if (LOG.isDebugEnabled())
			LOG.debug("Retrive the bean [{}] from parent bean factory [{}].", name, parentBF);
		
		// A missing parent and a parent lacking the name both end in
		// NoSuchBeanDefinitionException, never in a null return.
		if (parentBF == null || !parentBF.containsBean(name)) {
			throw new NoSuchBeanDefinitionException(
					new StringBuilder("No such bean deinition name {").append(name).append("}.").toString());
		}
		
		// If the parent is itself an AbstractBeanFactory, it repeats this lookup, so the search
		// walks up the hierarchy until a match or the root.
		return parentBF.getBean(name); 
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public <T> T getBean(String name, Class<T> clazz) throws BeansException {
		if (LOG.isDebugEnabled())
			LOG.debug("Get the bean with bean name [{}] and class [{}].", name, clazz.getName());
		// Same order as getBean(String): local first, then parent, with the same exception when
		// neither has the name.
		if (containsLocalBean(name)) {
			return getLocalBean(name, clazz);
		}
		BeanFactory parentBF = getParentBeanFactory();
		if (LOG.isDebugEnabled())
			LOG.debug("Retrive the bean [{}] from parent bean factory [{}].", name, parentBF);
		if (parentBF == null || !parentBF.containsBean(name)) {
			throw new NoSuchBeanDefinitionException(
					new StringBuilder("No such bean deinition name: {").append(name).append("}.").toString());
		}
		
		return parentBF.getBean(name, clazz);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean containsBean(String name) {
		// Both local checks are consulted because subclasses implement containsLocalBean and
		// containsBeanDefinition separately. The parent is asked last, so true may come from any
		// ancestor.
		if (containsLocalBean(name) || containsBeanDefinition(name)) {
			return true;
		}
		BeanFactory parentBF = getParentBeanFactory();
		if (parentBF != null && parentBF.containsBean(name)) {
			return true;
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public BeanFactory getParentBeanFactory() {
		return parentBeanFactory;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setParentBeanFactory(BeanFactory parentBeanFactory)
			throws IllegalStateException {
		// The parent can be set only once. Setting the same instance again is allowed, and null is
		// accepted while unset. Once a parent is set, passing null or a different factory throws,
		// so the link cannot be cleared here.
		if (this.parentBeanFactory != null
				&& this.parentBeanFactory != parentBeanFactory) {
			throw new IllegalStateException(new StringBuilder("Already associated with parent BeanFactory: {").append(this.parentBeanFactory).append("}.").toString());
		}
		
		this.parentBeanFactory = parentBeanFactory;
	}

	/**
	 * <b> Specific bean factory must implement this method to judge the specified bean name if exists in current factory. </b>
	 * 
	 * @param beanName
	 * 		The name of the bean which will be used to judge if exists in the factory. 
	 * @return
	 * 		The result of judge if exists in current factory. <code>true</code> if there is an
	 * available bean definition in the factory, otherwise <code>false</code>.  
	 */
	protected abstract boolean containsBeanDefinition(String beanName);
	
	/**
	 * <b> Specific bean factory must implement this method to retrive and return the bean corresonding to the bean name. </b>
	 * 
	 * @param beanName
	 * 		The name of the bean which will be used to retrive. 
	 * @return
	 * 		If no found the bean, a {@link NoSuchBeanDefinitionException} exception will be thrown.
	 * @throws BeansException
	 * 		Indicates any generic exceptions during retriving.
	 */
	protected abstract Object getLocalBean(String beanName) throws BeansException;

	/**
	 * <b> Specific bean factory must implement this method to retrive and return the bean corresonding to the bean name. </b>
	 * 
	 * @param beanName
	 * 		The name which will be used to retrive the bean corresonding to the specified bean name. 
	 * @return
	 * 		The instance of bean for the name specified, if no found, the exception {@link NoSuchBeanDefinitionException} will be thrown.
	 * @throws BeansException
	 * 		Indicates any generic exceptions during retriving.
	 */
	protected abstract <T> T getLocalBean(String beanName, Class<T> clazz) throws BeansException;
	
	/**
	 * <b> retrive the bean definition for specified bean name. </b> 
	 * 
	 * @param beanName
	 * 		The name which will be used to retrive.
	 * @return
	 * 		The <code>BeanDefinition</code> instance for the specified bean name. 
	 * @throws BeansException
	 * 		Indicates any generic exceptions during retriving.
	 */
	protected abstract BeanDefinition getBeanDefinition(String beanName) throws BeansException;
	
}
