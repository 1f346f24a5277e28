/*
 * Base class for ajax handlers: subclasses supply executeBusiness and getErrorMessage, while
 * hasRight grants access unless overridden. Helper methods reach the process-wide
 * WebApplicationContext singleton for caches, beans and the application server provider. Others
 * read the action, module and component request parameters named by the AjaxContent constants.
 */
package com.inet.web.core.ajax;

import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.application.WebApplicationContext;
import com.inet.web.cache.Region;
import com.inet.web.exception.WebOsException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractAjaxContent implements AjaxContent {
	
	protected AbstractAjaxContent() {
		
	}

	/**
	 * The subclasses shown call this only after hasRight passes; the returned string becomes the
	 * response content.
	 */
	protected abstract String executeBusiness(HttpServletRequest request, HttpServletResponse response) throws WebOsException;
	
	/**
	 * Override to restrict access. When this returns false, the shown subclasses return
	 * getErrorMessage instead of running the business logic.
	 */
	protected boolean hasRight(@SuppressWarnings("unused") HttpServletRequest request) {
		// Access is granted by default.
		return true;
	}
	
	protected abstract String getErrorMessage();
	
	/**
	 * Uses the shared region "ajax".
	 */
	protected <V> Region<V> getCache() throws WebOsException {
		return this.getCache(AJAX_CACHE_REGION);
	}
	
	protected <V> Region<V> getCache(String region) throws WebOsException {
		return WebApplicationContext.getInstance().getCache(region);
	}

	protected AbstractApplicationServerProvider getApplicationServerProvider() {
		return WebApplicationContext.getInstance().getApplicationServerProvider();
	}

	protected <V> V getBean(String beanName, Class<V> requiredType) throws WebOsException {
		return WebApplicationContext.getInstance().getObject(beanName, requiredType);
	}

	protected Object getBean(String beanName) throws WebOsException {
		return WebApplicationContext.getInstance().getObject(beanName);
	}

	protected <V> V getBean(Class<V> requiredType) throws WebOsException {
		return WebApplicationContext.getInstance().getObject(requiredType);
	}

	/**
	 * Returns null when the request has no "iwa" parameter.
	 */
	protected String getAction(HttpServletRequest request) {
		return request.getParameter(AJAX_ACTION_PARAMETER);
	}

	protected String getModule(HttpServletRequest request) {
		return request.getParameter(AJAX_MODULE_PARAMETER);
	}

	protected String getComponent(HttpServletRequest request) {
		return request.getParameter(AJAX_COMPONENT_PARAMETER);
	}

	/**
	 * Each link in the chain is null-checked. The result is null when there is no context,
	 * application context, authentication or principal.
	 */
	protected String getUsername() {
		WebApplicationContext context = WebApplicationContext.getInstance();
		if (context != null && context.getApplicationContext() != null 
				&& context.getApplicationContext().getAuthentication() != null 
				&& context.getApplicationContext().getAuthentication().getPrincipal() != null) 
		{
			return context.getApplicationContext().getAuthentication().getPrincipal().getName();
		}
		return null;
	}
}
