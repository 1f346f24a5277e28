/*
 * Serves as the base application context: every bean lookup goes to the bean factory that a
 * subclass supplies through getBeanFactory. Services such as the application server provider,
 * authentication, upload content locator, MBean provider and Spring context are found by fetching
 * typed bean definitions from that factory through BeanHelpers. Most of these getters return null,
 * or false, when no matching definition is registered. A context also keeps an optional parent
 * link and the time it was built. dispose first shuts down any cache provider and then calls
 * close, which hands teardown to the subclass through closeBeanFactory.
 */
package com.inet.web.context.support;

import com.google.inject.Inject;
import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.beans.BeansException;
import com.inet.web.beans.factory.BeanFactory;
import com.inet.web.beans.factory.config.ConfigurableListableBeanFactory;
import com.inet.web.cache.CacheFactory;
import com.inet.web.cache.CacheProvider;
import com.inet.web.cache.Region;
import com.inet.web.cfg.beans.ApplicationServerBeanDefinition;
import com.inet.web.cfg.beans.AuthenticationBeanDefinition;
import com.inet.web.cfg.beans.CacheBeanDefinition;
import com.inet.web.cfg.beans.CoreBeanDefinition;
import com.inet.web.cfg.beans.WebOsBeanDefinition;
import com.inet.web.context.ConfigurableWebOsApplicationContext;
import com.inet.web.context.WebOsApplicationContext;
import com.inet.web.exception.WebOsException;
import com.inet.web.jmx.MbeanServerProvider;
import com.inet.web.secure.authenticate.Authentication;
import com.inet.web.upload.UploadContentLocator;
import com.inet.web.util.BeanHelpers;
import com.inet.web.util.Helpers;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

public abstract class AbstractWebOsApplicationContext implements ConfigurableWebOsApplicationContext {
	/** Logger for this class. */
	protected final Logger LOG = LoggerFactory.getLogger(this.getClass());

	/**
	 * Null marks the root of the context hierarchy, which toString reports.
	 */
	private WebOsApplicationContext parent;

	/**
	 * Epoch milliseconds taken at construction; only toString reads it.
	 */
	private long startupDate;

	/**
	 * 
	 * Description: Create a new AbstractWebOsApplicationContext with no parent.
	 */
	protected AbstractWebOsApplicationContext() {
		// Chains to the parent constructor so that startupDate is set in one place.
		this(null);
	}

	@Inject
	protected AbstractWebOsApplicationContext(WebOsApplicationContext parent) {
		// Assigns the field directly rather than calling setParent, so a subclass override of
		// setParent does not run during this constructor.
		this.parent = parent;
		this.startupDate = System.currentTimeMillis();
	}

	public WebOsApplicationContext getParent() {
		return this.parent;
	}

	/**
	 * Nothing is cached here; each call hands the region name and this context's bean factory to
	 * CacheFactory.
	 */
	public <T> Region<T> createCache(String region) throws WebOsException {
		return CacheFactory.createCache(region, getBeanFactory());
	}

	public AbstractApplicationServerProvider getApplicationServerProvider() {
		ApplicationServerBeanDefinition definition = BeanHelpers.getApplicationServerBeanDefinition(this.getBeanFactory());
		return definition == null ? null : definition.getApplicationServerProvider(this.getBeanFactory());
	}

	/**
	 * Tries the authentication definition first and falls back to the application server
	 * definition. The fallback runs when that definition is missing or gives back a null
	 * authentication; the result is null only if both sources yield nothing.
	 */
	public Authentication getAuthentication() {
		BeanFactory beanFactory = this.getBeanFactory();
		AuthenticationBeanDefinition authDefinition = BeanHelpers.getAuthenticationBeanDefinition(beanFactory);
		Authentication authentication = null;
		if (authDefinition != null) {
			authentication = authDefinition.getAuthentication(beanFactory);
		}
		if (authentication == null) {
			ApplicationServerBeanDefinition appServer = BeanHelpers.getApplicationServerBeanDefinition(beanFactory);
			if (appServer != null) {
				authentication = appServer.getAuthentication(beanFactory);
			}
		}
		return authentication;
	}

	public UploadContentLocator getContentLocator() {
		CoreBeanDefinition definition = BeanHelpers.getCoreBeanDefinition(this.getBeanFactory());
		return definition == null ? null :definition.getContentLocator(getBeanFactory());
	}

	public MbeanServerProvider getMBeanServerProvider() {
		ApplicationServerBeanDefinition definition = BeanHelpers.getApplicationServerBeanDefinition(this.getBeanFactory());
		return definition == null ? null : definition.createMBeanProvider(this.getBeanFactory());
	}

	/**
	 * 
	 * Description: Returns the Spring context held by the registered WebOS bean definition, or null.
	 * 
	 * @return the Spring application context, or null
	 */
	public ApplicationContext getSpringContext() {
		WebOsBeanDefinition definition = BeanHelpers.getWebOSBeanDefinition(this.getBeanFactory());

		return definition == null ? null : definition.getApplicationContext();
	}

	public boolean isIntegratedWithSpring() {
		CoreBeanDefinition definition = BeanHelpers.getCoreBeanDefinition(this.getBeanFactory());

		// A missing core definition counts as not integrated.
		return definition == null ? false : definition.isIntegratedWithSpring();
	}
	
	/**
	 * Only the bean factory is closed here; use dispose to also shut down the cache provider.
	 */
	public void close() {
		this.closeBeanFactory();
	}

	/**
	 * Plain setter. GenericWebOsApplicationContext overrides it to also link its bean factory to
	 * the parent.
	 */
	public void setParent(WebOsApplicationContext parent) {
		this.parent = parent;
	}

	public Object getBean(String name) throws BeansException {
		return this.getBeanFactory().getBean(name);
	}

	public boolean containsBean(String name) {
		return this.getBeanFactory().containsBean(name);
	}

	public <T> T getBean(String name, Class<T> clazz) throws BeansException {
		return this.getBeanFactory().getBean(name, clazz);
	}

	public boolean containsBeanDefinition(String beanName) {
		return this.getBeanFactory().containsBeanDefinition(beanName);
	}

	public int getBeanDefinitionCount() {
		return this.getBeanFactory().getBeanDefinitionCount();
	}

	public String[] getBeanDefinitionNames() {
		return this.getBeanFactory().getBeanDefinitionNames();
	}

	/* (non-Javadoc)
	 * @see com.inet.web.beans.factory.BeanFactory#getParentBeanFactory()
	 */
	public BeanFactory getParentBeanFactory() {
		// The parent context itself serves as the parent bean factory, so a null parent gives
		// null.
		return this.getParent();
	}

	public boolean containsLocalBean(String name) {
		return this.getBeanFactory().containsLocalBean(name);
	}

	/**
	 * Uses the parent's own bean factory when the parent is configurable, otherwise the parent itself.
	 */
	protected BeanFactory getInternalParentBeanFactory() {
		// A configurable parent contributes its underlying bean factory, and any other parent is
		// used as is. With no parent, the instanceof test fails and getParent returns null.
		return this.getParent() instanceof ConfigurableWebOsApplicationContext 
				? ((ConfigurableWebOsApplicationContext) this.getParent()).getBeanFactory() 
				: this.getParent();
	}

	/**
	 * Disposes the cache provider, if any, then closes this application context,
	 * destroying all beans in its enclosed bean factory.
	 */
	public void dispose() {
		// If looking up or disposing the cache fails, the error is only logged, so the close below
		// still runs.
		try {
			CacheBeanDefinition cache = BeanHelpers.getCacheBeanDefinition(this.getBeanFactory());
			if (cache != null) {
				CacheProvider provider = cache.getCacheProvider(this.getBeanFactory());
				if (provider != null) {
					provider.dispose();
				}
			}
		}
		catch (Exception e) {
			LOG.warn("Could not dispose cache."); 
		}
		this.close();
	}
	
	protected abstract void closeBeanFactory();
	
	/**
	 * Every delegating method in this class calls this, so it must return the same live factory
	 * for the context's whole lifetime.
	 */
	public abstract ConfigurableListableBeanFactory getBeanFactory() throws IllegalStateException;
	
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append(getClass().getName()).append(": ");
		buf.append("startup date: [").append(new Date(this.startupDate)).append("]; ");
		buf.append("defining bean: [");
		ConfigurableListableBeanFactory factory = this.getBeanFactory();
		// A null factory leaves the brackets empty.
		if (factory != null) {
			buf.append(Helpers.arrayToCommaDelimitedString(factory.getBeanDefinitionNames()));
		}
		buf.append("]; ");
		if (this.parent == null) {
			buf.append("root of context hierarchy.");
		} else {
			// The parent is printed through its own toString, so each ancestor adds its own
			// description in turn up to the root.
			buf.append("parent: ").append(this.parent);
		}
		return buf.toString();
	}
}
