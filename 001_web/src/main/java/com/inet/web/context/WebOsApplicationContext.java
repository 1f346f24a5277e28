package com.inet.web.context;

import com.inet.base.Disposable;
import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.beans.factory.HierarchicalBeanFactory;
import com.inet.web.beans.factory.ListableBeanFactory;
import com.inet.web.cache.Region;
import com.inet.web.exception.WebOsException;
import com.inet.web.jmx.MbeanServerProvider;
import com.inet.web.secure.authenticate.Authentication;
import com.inet.web.upload.UploadContentLocator;

import org.springframework.context.ApplicationContext;

/**
 * The central interface to provide configuration for an application.
 * <p>
 * Extends {@link ListableBeanFactory} and {@link HierarchicalBeanFactory} and additionally provides caches, the
 * application server provider, authentication, the Spring context, the MBean server provider, the upload content
 * locator and the parent context.
 */
public interface WebOsApplicationContext extends ListableBeanFactory, HierarchicalBeanFactory, Disposable {

    <T> Region<T> createCache(String regionName) throws WebOsException;

    AbstractApplicationServerProvider getApplicationServerProvider();

    Authentication getAuthentication();

    /**
     * SpringContextRefreshedListener attaches Spring contexts only when this returns true.
     */
    boolean isIntegratedWithSpring();

    ApplicationContext getSpringContext();

    /**
     * Gets the MBean server provider.
     * @return the MBean server provider.
     */
    MbeanServerProvider getMBeanServerProvider();

    /**
     * Gets the uploadContentLocator.
     * @return the uploadContentLocator.
     */
    UploadContentLocator getContentLocator();

    /**
     * ContextLoader builds a context from the configuration file and passes it as the parent of
     * the root web context.
     */
    WebOsApplicationContext getParent();
}
