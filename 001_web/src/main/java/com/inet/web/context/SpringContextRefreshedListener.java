/*
 * On each Spring application event whose source is a Spring ApplicationContext, stores that
 * context in the WebOS bean definition of the current WebOS application context. If no such
 * definition exists yet, one is created and registered. getApplicationContext supplies the target
 * context only when a WebApplicationContext singleton exists, holds an application context and
 * reports Spring integration; otherwise the event is only logged.
 * CacheBeanDefinition.getCacheProvider and CoreBeanDefinition.getContentLocator later read the
 * Spring context back from this definition to look up beans by name.
 */
package com.inet.web.context;

import com.inet.web.application.WebApplicationContext;
import com.inet.web.cfg.beans.WebOsBeanDefinition;
import com.inet.web.context.support.GenericWebOsApplicationContext;
import com.inet.web.util.BeanHelpers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;

/**
 * Listens for Spring application events and attaches the event's Spring context to the WebOS bean definition.
 */
public class SpringContextRefreshedListener implements ApplicationListener {

    private static final Logger LOG = LoggerFactory.getLogger(SpringContextRefreshedListener.class);

    /**
     * Creates a new instance of SpringContextRefreshedListener
     */
    public SpringContextRefreshedListener() {
    }

    /**
     * {@inheritDoc}
     */
    public void onApplicationEvent(ApplicationEvent applicationEvent) {
        if (LOG.isInfoEnabled()) {
            LOG.info("ApplicationEvent: [{}], source: [{}].", applicationEvent, applicationEvent.getSource());
        }

        GenericWebOsApplicationContext applicationContext = getApplicationContext();
        if (LOG.isInfoEnabled()) {
            LOG.debug("Application Context [{}].", applicationContext);
        }

        if (LOG.isInfoEnabled()) {
            LOG.info("Current application context [{}].", ContextLoader.getCurrentWebApplicationContext());
        }

        // Does nothing unless a WebApplicationContext exists and reports Spring integration (see
        // getApplicationContext), nor for events of other sources (e.g. Acegi's security events).
        if (applicationContext != null && applicationEvent.getSource() instanceof ApplicationContext) {
            // Both branches attach the event source. A missing definition is created and
            // registered so that later lookups through BeanHelpers find it; an existing one has
            // its Spring context replaced by the newest event's source.
            WebOsBeanDefinition webOsBeanDefinition = BeanHelpers.getWebOSBeanDefinition(applicationContext);
            if (webOsBeanDefinition == null) {
                webOsBeanDefinition = new WebOsBeanDefinition();
                webOsBeanDefinition.setApplicationContext((ApplicationContext) applicationEvent.getSource());
                applicationContext.registerBeanDefinition(webOsBeanDefinition);
            } else {
                webOsBeanDefinition.setApplicationContext((ApplicationContext) applicationEvent.getSource());
            }

            if (LOG.isInfoEnabled()) {
                LOG.info("Definition: [{}].", webOsBeanDefinition);
            }
        }
    }

    /**
     * Gets the application context.
     * @return the application context.
     */
    protected GenericWebOsApplicationContext getApplicationContext() {
        // Each null return makes onApplicationEvent skip the attachment. The final cast assumes
        // the held context is a GenericWebOsApplicationContext; any other implementation throws
        // ClassCastException here.
        WebApplicationContext wac = WebApplicationContext.getInstance();
        if (wac == null) {
            return null;
        }
        if (wac.getApplicationContext() == null) {
            return null;
        }
        if (!wac.getApplicationContext().isIntegratedWithSpring()) {
            return null;
        }
        return (GenericWebOsApplicationContext) wac.getApplicationContext();
    }

}
