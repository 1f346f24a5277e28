package com.inet.web.beans.factory.support;

import com.google.inject.Inject;
import com.google.inject.internal.Nullable;
import com.inet.base.concurrent.CollectionFactory;
import com.inet.base.util.Assert;
import com.inet.web.beans.BeansException;
import com.inet.web.beans.NoSuchBeanDefinitionException;
import com.inet.web.beans.factory.BeanFactory;
import com.inet.web.beans.factory.config.ConfigurableListableBeanFactory;
import com.inet.web.registry.BeanDefinition;
import com.inet.web.registry.BeanDefinitionRegistry;
import com.inet.web.registry.BeanDefinitionStoreException;
import com.inet.web.util.Helpers;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * <b> The default implementation for {@link BeanFactory}. </b>
 *
 */
public class DefaultListableBeanFactory extends AbstractBeanFactory implements
		ConfigurableListableBeanFactory, BeanDefinitionRegistry {
	
	private static final Logger LOG = LoggerFactory.getLogger(DefaultListableBeanFactory.class);
	
	/** bean definition registry */
	private final Map beanDefinitionMap = CollectionFactory.createConcurrentMapIfPossible(16);
	
	/**
	 * Whether to allow re-registration of a different definition with the same name.
	 */
	private boolean allowBeanDefinitionOverriding = true;
	
	/**
	 * Create an instance of {@link DefaultListableBeanFactory}.
	 */
	public DefaultListableBeanFactory() {
		
	}
	
	/**
	 * Create an instance of {@link DefaultListableBeanFactory} with specified parent bean factory.
	 * @param parentBeanFactory
	 * 		The parent bean factory to be specified for current bean factory.
	 */
	@Inject
	public DefaultListableBeanFactory(@Nullable BeanFactory parentBeanFactory) {
		// The parent may be null, which yields a root factory.
		super(parentBeanFactory);
	}
	
	/**
	 * Get the flag which indicates whether allow bean definition overriding.
	 * @return
	 * 		<code>true</code> if allow bean definition overriding.
	 */
	public boolean isAllowBeanDefinitionOverriding() {
		return allowBeanDefinitionOverriding;
	}

	/**
	 * Set the flag to indicate whether allow bean definition overriding
	 * @param overriding
	 * 		<code>true</code> if allow bean definition overriding.
	 */
	public void setAllowBeanDefinitionOverriding(boolean overriding) {
		this.allowBeanDefinitionOverriding = overriding;
	}

	/**
	 * {@inheritDoc}
	 * <p> First retrive the bean from local bean factory, if found the bean, return directly, otherwise
	 * return <code>null</code>.
	 */
	@Override
	protected Object getLocalBean(String beanName) throws BeansException {
		Assert.hasLength(beanName, "The bean name must not be null or empty.");
		try {
			// A missing name surfaces as NoSuchBeanDefinitionException, which is logged and turned
			// into a null return. Any other BeansException propagates unchanged.
			return getBeanDefinition(beanName);
		} catch (NoSuchBeanDefinitionException nsex) {
			LOG.warn("Could not find the bean [{}] in registry of current factory. "
					+ "We can find the bean in the parent factory if exist.", beanName);
		} catch (BeansException bex) {
			// The subclass handler above must come first: NoSuchBeanDefinitionException extends
			// BeansException, and a catch placed after its superclass's catch would not compile.
			throw bex;
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 * <p> first retrive the bean from local bean factory, if found the bean, return directly otherwise
	 * return <code>null</code>.
	 */
	@Override
	protected <T> T getLocalBean(String beanName, Class<T> clazz) throws BeansException {
		Assert.hasLength(beanName, "The bean name must not be null or empty.");
		Assert.isNotNull(clazz, "The bean class must not be null.");
		try {
			BeanDefinition definition = getBeanDefinition(beanName);
			// Class.cast throws ClassCastException on a type mismatch, and that exception is
			// rewrapped below as BeanDefinitionStoreException. A null never reaches the cast
			// because getBeanDefinition throws first.
			return clazz.cast(definition);
		} catch (ClassCastException caex) {
			throw new BeanDefinitionStoreException(
					new StringBuilder("Could not convert from bean definition to destination type: {").append(clazz).append("}").toString(),
					caex);
		} catch (NoSuchBeanDefinitionException nsex) {
			LOG.warn("Could not find the bean [{}] in registry of current factory. "
					+ "We can find the bean in the parent factory if exist.", beanName);
		} catch (BeansException bex) {
			throw bex;
		} 
		return null;
	}

	/**
	 * {@inheritDoc}
	 * <p> judge if the bean is existed into local bean registry.
	 */
	@Override
	public boolean isBeanNameInUse(String beanName) {
		// Delegates to containsBean, so a name held only by a parent factory also counts as in
		// use.
		return containsBean(beanName);
	}

	/**
	 * {@inheritDoc}
	 * <p> register the bean definition into local bean registry, current implementation stores the implementation
	 * into the map with hash table implementation.
	 */
	@Override
	public void registerBeanDefinition(String beanName, BeanDefinition beanDefinition)
			throws BeanDefinitionStoreException {
		Assert.hasLength(beanName, "The BeanDefinition name must not be null or empty.");
		Assert.isNotNull(beanDefinition, "The BeanDefinition must not be null.");
		if (LOG.isDebugEnabled())
			LOG.debug("Register Bean Definition name [{}] object class [{}].", beanName, beanDefinition.getClass().getName());
		// Overriding is on by default, so a second registration under the same name replaces the
		// first one without error.
		Object oldBeanDefinition = this.beanDefinitionMap.get(beanName);
		if (oldBeanDefinition != null && !this.allowBeanDefinitionOverriding) {
			throw new BeanDefinitionStoreException(
					new StringBuilder("Cannot register bean definition {")
						.append(beanDefinition)
						.append("} for bean {")
						.append(beanName)
						.append("}: ").append("There is already {")
						.append(oldBeanDefinition)
						.append("} bound.")
						.toString());
		}
		
		this.beanDefinitionMap.put(beanName, beanDefinition);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void registerBeanDefinition(BeanDefinition beanDefinition) throws BeanDefinitionStoreException {
		Assert.isNotNull(beanDefinition, "The BeanDefinition must not be null.");
		// The map key comes from the definition's own name, so a definition with a null or empty
		// name fails the hasLength check in the two-argument overload.
		registerBeanDefinition(beanDefinition.getName(), beanDefinition);
	}
	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	public void removeBeanDefinition(String beanName)
			throws NoSuchBeanDefinitionException {
		Assert.hasLength(beanName, "The BeanDefinition name must not be null or empty.");
		// Removing an unknown name is an error, not a no-op.
		Object beanDefinition = this.beanDefinitionMap.remove(beanName);
		if (beanDefinition == null) {
			throw new NoSuchBeanDefinitionException(new StringBuilder("No such bean name {")
					.append(beanName)
					.append("} found in this factory.")
					.toString());
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getBeanDefinitionCount() {
		return this.beanDefinitionMap.size();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[] getBeanDefinitionNames() {
		// Collection.toArray allocates a new array if the map grows after size() is read, so the
		// result always holds every key present at that moment.
		return (String[]) this.beanDefinitionMap.keySet().toArray(new String[this.beanDefinitionMap.size()]);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean containsBeanDefinition(String beanName) {
		return this.beanDefinitionMap.containsKey(beanName);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public BeanDefinition getBeanDefinition(String beanName)
			throws BeansException {
		Assert.hasLength(beanName, "The BeanDefinition name must not be null or empty.");
		BeanDefinition beanDefinition = (BeanDefinition) this.beanDefinitionMap.get(beanName);
		if (beanDefinition == null) {
			throw new NoSuchBeanDefinitionException(
					new StringBuilder("No such bean definition name {")
						.append(beanName)
						.append("} found in this factory.")
						.toString());
		}
		return beanDefinition;
	}
	
	/**
	 * {@inheritDoc}
	 * Clean the local bean factory.
	 */
	@Override
	public void destroyBeanFactory() {
		// Drops only the local definitions. The parent stays linked, so parent lookups keep
		// working afterwards.
		beanDefinitionMap.clear();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean containsLocalBean(String beanName) {
		// In this factory a local bean and a registered definition are the same thing, because the
		// definition map is the only store.
		return containsBeanDefinition(beanName);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// When the parent is also a DefaultListableBeanFactory, its own toString is appended, so a
		// chain prints every ancestor down to the root marker.
		builder.append(getClass().getName()).append(": defining bean: [")
				.append(Helpers.arrayToCommaDelimitedString(getBeanDefinitionNames())).append("]; ");
		BeanFactory parent = getParentBeanFactory();
		if (parent == null) {
			builder.append("root of factory hierarchy.");
		} else {
			builder.append(new StringBuilder("parent: ").append(parent).toString());
		}
		return builder.toString();
	}
}
