package com.inet.web.context;

import com.inet.web.beans.factory.config.ConfigurableListableBeanFactory;

/**
 * Provides facilities to configure an application context in addition to the application context client methods in
 * the {@link com.inet.web.context.WebOsApplicationContext} interface.
 */
public interface ConfigurableWebOsApplicationContext extends WebOsApplicationContext {

    /**
     * Sets the parent of this context.
     * @param parent the parent context
     */
    void setParent(WebOsApplicationContext parent);

    /**
     * Close this application context.
     */
    void close();

    /**
     * Return this context's internal bean factory as ConfigurableListableBeanFactory.
     * @return the internal bean factory
     * @throws IllegalStateException if the context does not hold an internal bean factory
     */
    ConfigurableListableBeanFactory getBeanFactory() throws IllegalStateException;
}
