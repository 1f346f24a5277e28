package com.inet.web.cfg.beans;

import com.google.inject.Inject;
import com.inet.base.util.ClassUtils;
import com.inet.base.util.StringUtils;
import com.inet.web.beans.factory.BeanFactory;
import com.inet.web.cache.CacheProvider;
import com.inet.web.cfg.Environment;
import com.inet.web.registry.AbstractBeanDefinition;
import com.inet.web.util.BeanHelpers;

import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bean definition holding the cache configuration.
 */
public class CacheBeanDefinition extends AbstractBeanDefinition {

    private static final Logger LOG = LoggerFactory.getLogger(CacheBeanDefinition.class);

    /**
     * getName always returns this constant, so every instance registers under the same bean name.
     */
    public static final String CACHE_DEFINITION_BEAN_NAME = CacheBeanDefinition.class.getName();

    private String prefix;
    private String separator;
    private String providerClass;
    private String configFile;
    private String namespace;
    private String jndi;

    private CacheProvider cacheProvider;
    private Properties properties;

    @Inject
    public CacheBeanDefinition() {
    }

    @Override
    public String getName() {
        return CACHE_DEFINITION_BEAN_NAME;
    }

    /**
     * Gets the prefix.
     * @return the prefix.
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * Sets the prefix.
     * @param prefix the prefix.
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Gets the separator.
     * @return the separator.
     */
    public String getSeparator() {
        return separator;
    }

    /**
     * Sets the separator.
     * @param separator the separator.
     */
    public void setSeparator(String separator) {
        this.separator = separator;
    }

    /**
     * Gets the cache provider class.
     * @return the cache provider class.
     */
    public String getProviderClass() {
        return providerClass;
    }

    /**
     * Sets the cache provider class.
     * @param providerClass the cache provider class.
     */
    public void setProviderClass(String providerClass) {
        this.providerClass = providerClass;
    }

    /**
     * Gets the configuration file.
     * @return the configuration file.
     */
    public String getConfigFile() {
        return configFile;
    }

    /**
     * Sets the configuration file.
     * @param configFile the configuration file.
     */
    public void setConfigFile(String configFile) {
        this.configFile = configFile;
    }

    /**
     * Gets the namespace.
     * @return the namespace.
     */
    public String getNamespace() {
        return namespace;
    }

    /**
     * Sets the namespace.
     * @param namespace the namespace.
     */
    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    /**
     * Gets the jndi.
     * @return the jndi.
     */
    public String getJndi() {
        return jndi;
    }

    /**
     * Sets the jndi.
     * @param jndi the jndi.
     */
    public void setJndi(String jndi) {
        this.jndi = jndi;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(getClass().getName()).append("[").append("Name: ").append(CACHE_DEFINITION_BEAN_NAME).append(
            "; Prefix: ").append(prefix).append("; Separator: ").append(separator);

        // Optional parts appear only when non-empty; prefix and separator are always appended and
        // print as null when unset.
        if (StringUtils.hasLength(providerClass)) {
            builder.append("; Provider Class: ").append(providerClass);
        }

        if (StringUtils.hasLength(namespace)) {
            builder.append("; Namespace: ").append(namespace);
        }

        if (StringUtils.hasLength(configFile)) {
            builder.append("; Config File: ").append(configFile);
        }

        if (StringUtils.hasLength(jndi)) {
            builder.append("; JNDI: ").append(jndi);
        }

        builder.append("]");

        return builder.toString();
    }

    /**
     * Resolves the provider once and keeps it, so later calls ignore the given factory. The Spring
     * bean named by namespace is tried first. The providerClass is instantiated only when that
     * lookup is skipped or fails. Returns null when neither yields a provider, and a null result
     * is tried again on the next call.
     */
    public CacheProvider getCacheProvider(BeanFactory beanFactory) {
        if (cacheProvider == null) {
            WebOsBeanDefinition webOsBeanDefinition = BeanHelpers.getWebOSBeanDefinition(beanFactory);
            if (webOsBeanDefinition != null && webOsBeanDefinition.getApplicationContext() != null
                && StringUtils.hasLength(namespace)) {
                try {
                    // A missing bean or one of another type ends in the catch, so failure only
                    // logs a warning and falls through to providerClass.
                    cacheProvider = (CacheProvider) webOsBeanDefinition.getApplicationContext().getBean(namespace);
                } catch (Exception ex) {
                    LOG.warn("Could not load CacheProvider bean from the given bean name [{}].", namespace);
                }
            }
            // The presence check keeps an absent class away from forName. The class needs an
            // accessible no-argument constructor for newInstance.
            if (cacheProvider == null && StringUtils.hasLength(providerClass)
                && ClassUtils.isPresent(providerClass, CacheBeanDefinition.class.getClassLoader())) {
                try {
                    cacheProvider = (CacheProvider) ClassUtils.forName(providerClass, getClass().getClassLoader())
                        .newInstance();
                } catch (Exception ex) {
                    LOG.warn("Could not create CacheProvider instance from the class [{}].", providerClass);
                }
            }
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("Cache provider: [{}].", cacheProvider);
        }
        return cacheProvider;
    }

    /**
     * @return the cache provider configuration properties
     */
    public Properties getCacheProperties() {
        // Built once on first call, so later changes to jndi or configFile are not reflected. An
        // unset one is left out, because Properties, being a Hashtable, rejects null values.
        if (properties == null) {
            properties = new Properties();
            if (jndi != null) {
                properties.put(Environment.CACHE_JNDI_NAME, jndi);
            }
            if (configFile != null) {
                properties.put(Environment.CACHE_PROVIDER_CONFIG, configFile);
            }
        }
        return properties;
    }
}
