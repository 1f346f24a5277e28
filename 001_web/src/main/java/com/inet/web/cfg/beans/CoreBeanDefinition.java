package com.inet.web.cfg.beans;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.inet.base.util.StringUtils;
import com.inet.web.beans.factory.BeanFactory;
import com.inet.web.core.WebDataScope;
import com.inet.web.registry.AbstractBeanDefinition;
import com.inet.web.upload.UploadContentLocator;
import com.inet.web.util.BeanHelpers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Core settings: Spring integration, cache support, the web data scope and the bean name of the
 * upload content locator.
 */
public class CoreBeanDefinition extends AbstractBeanDefinition {

    private static final Logger LOG = LoggerFactory.getLogger(CoreBeanDefinition.class);

    /**
     * getName always returns this constant, so every instance registers under the same bean name.
     */
    public static final String CORE_BEAN_DEFINITION_NAME = CoreBeanDefinition.class.getName();

    /**
     * <code>IntegratedWithSpring</code>
     */
    private boolean integratedWithSpring;

    /**
     * <code>SupportCache</code>
     */
    private boolean supportCache;

    /**
     * <code>WebDataScope</code>
     */
    private WebDataScope webDataScope = WebDataScope.REQUEST;

    /**
     * <code>content locator</code>
     */
    private String contentLocator;

    /**
     * <code>upload content locator</code>
     */
    private UploadContentLocator uploadContentLocator;

    /**
     * Defaults to no Spring integration, no cache support and request scope.
     */
    public CoreBeanDefinition() {
        this(false, false, WebDataScope.REQUEST);
    }

    /**
     * @param integratedWithSpring
     * @param supportCache
     */
    public CoreBeanDefinition(boolean integratedWithSpring, boolean supportCache) {
        this(integratedWithSpring, supportCache, WebDataScope.REQUEST);
    }

    /**
     * @param integratedWithSpring
     * @param supportCache
     * @param webDataScope
     */
    @Inject
    public CoreBeanDefinition(
        @Named("core_bean_integrated_with_spring") boolean integratedWithSpring,
        @Named("core_bean_support_cache") boolean supportCache, WebDataScope webDataScope) {
        // Guice supplies both flags from the named bindings. webDataScope is stored as given, so a
        // null here replaces the REQUEST default.
        this.integratedWithSpring = integratedWithSpring;
        this.supportCache = supportCache;
        this.webDataScope = webDataScope;
    }

    @Override
    public String getName() {
        return CORE_BEAN_DEFINITION_NAME;
    }

    /**
     * Is integrated with spring.
     * @return integrated with spring.
     */
    public boolean isIntegratedWithSpring() {
        return integratedWithSpring;
    }

    /**
     * Sets the integrated with spring or not.
     * @param integratedWithSpring integrated with spring or not.
     */
    public void setIntegratedWithSpring(boolean integratedWithSpring) {
        this.integratedWithSpring = integratedWithSpring;
    }

    /**
     * Is support cache.
     * @return support cache.
     */
    public boolean isSupportCache() {
        return supportCache;
    }

    /**
     * Sets the support cache.
     * @param supportCache the support cache.
     */
    public void setSupportCache(boolean supportCache) {
        this.supportCache = supportCache;
    }

    /**
     * Gets the web data scope.
     * @return the web data scope.
     */
    public WebDataScope getWebDataScope() {
        return webDataScope;
    }

    /**
     * Sets the web data scope.
     * @param webDataScope the web data scope
     */
    public void setWebDataScope(WebDataScope webDataScope) {
        this.webDataScope = webDataScope;
    }

    /**
     * Sets the content locator.
     * @param locator the content locator
     */
    public void setContentLocator(String locator) {
        // This is a bean name that getContentLocator(BeanFactory) resolves. Once that lookup has
        // succeeded, changing the name has no effect.
        contentLocator = locator;
    }

    /**
     * Gets the content locator.
     * @return the content locator
     */
    public String getContentLocator() {
        return contentLocator;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Unlike the cache definition, every field is printed, including a null content locator.
        builder.append(getClass().getName()).append("[").append("Name: ").append(CORE_BEAN_DEFINITION_NAME).append(
            "; Integrated With Spring: ").append(integratedWithSpring).append("; Support Cache: ").append(
            supportCache).append("; Web Data Scope: ").append(webDataScope).append("; Content Locator: ").append(
            contentLocator).append("]");

        return builder.toString();
    }

    /**
     * Gets the uploadContentLocator.
     * @param beanFactory
     * @return the uploadContentLocator.
     */
    public UploadContentLocator getContentLocator(BeanFactory beanFactory) {
        // Resolved lazily and kept once non-null. A failed lookup returns null and is tried again
        // on the next call.
        if (uploadContentLocator == null) {
            // Looked up by name and cast, so another type registered under this name throws
            // ClassCastException.
            WebOsBeanDefinition webOs = (WebOsBeanDefinition) BeanHelpers.getBeanDefinition(beanFactory,
                WebOsBeanDefinition.WEBOS_BEAN_DEFINITION_NAME);
            if (webOs != null && webOs.getApplicationContext() != null && StringUtils.hasLength(contentLocator)) {
                try {
                    // Lookup failures are only logged; the method then returns null.
                    uploadContentLocator = (UploadContentLocator) webOs.getApplicationContext().getBean(contentLocator);
                } catch (Exception ex) {
                    LOG.warn("Could not load the UploadContentLocator from the name [{}].", contentLocator);
                }
            }
        }
        return uploadContentLocator;
    }
}
