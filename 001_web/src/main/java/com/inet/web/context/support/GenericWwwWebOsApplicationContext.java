/*
 * Gives the generic context a ServletContext and extends the Spring lookup. When no WebOS
 * definition holds a Spring context, the context is fetched from the servlet context through
 * Spring's WebApplicationContextUtils and then registered as a WebOsBeanDefinition.
 * setServletContext must be called first for that fallback to find anything.
 */
package com.inet.web.context.support;

import com.google.inject.Inject;
import com.inet.web.beans.factory.support.DefaultListableBeanFactory;
import com.inet.web.cfg.beans.WebOsBeanDefinition;
import com.inet.web.context.ConfigurableWwwWebOsApplicationContext;

import javax.servlet.ServletContext;

import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class GenericWwwWebOsApplicationContext extends GenericWebOsApplicationContext implements ConfigurableWwwWebOsApplicationContext {

	private ServletContext servletContext;
	
	public GenericWwwWebOsApplicationContext() {
	}

	@Inject
	public GenericWwwWebOsApplicationContext(DefaultListableBeanFactory beanFactory) {
		// A null factory makes the superclass create a fresh DefaultListableBeanFactory.
		super(beanFactory);
	}
	
	public void setServletContext(ServletContext servletContext) {
		this.servletContext = servletContext;
	}

	public ServletContext getServletContext() {
		return this.servletContext;
	}

	/**
	 * 
	 * Description: Falls back to the Spring web application context of the servlet context
	 * and registers it as a WebOS bean definition when found.
	 * 
	 * @return the Spring application context, or null
	 */
	public ApplicationContext getSpringContext() {
		ApplicationContext context = super.getSpringContext();
		if (context != null) {
			return context;
		}
		try {
			// Reads the root web application context that Spring stores as a servlet context
			// attribute; the result is null if none was published.
			context = WebApplicationContextUtils.getWebApplicationContext(servletContext);
			if (context != null) {
				WebOsBeanDefinition definition = new WebOsBeanDefinition();
				definition.setApplicationContext(context);
				// Registering the context lets a later superclass lookup find it without going
				// back to the servlet context.
				this.registerBeanDefinition(definition);
				if (LOG.isInfoEnabled()) {
					LOG.info("Definition: {" + definition + "}.");
				}
			}
		} 
		catch (Exception e) {
			LOG.warn("Could not load Spring ApplicationContext.", e);
		}
		// If registration throws after a context was found, that context is still returned, just
		// not registered.
		return context;
	}
}
