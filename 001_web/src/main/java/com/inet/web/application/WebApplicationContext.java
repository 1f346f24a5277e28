package com.inet.web.application;

import com.inet.base.Disposable;
import com.inet.web.cache.Region;
import com.inet.web.cfg.beans.CoreBeanDefinition;
import com.inet.web.context.ContextLoader;
import com.inet.web.context.WebOsApplicationContext;
import com.inet.web.core.WebDataScope;
import com.inet.web.core.WebHelper;
import com.inet.web.core.struts.action.AbstractAction;
import com.inet.web.core.support.WebServletContextHelper;
import com.inet.web.core.support.WebServletRequestHelper;
import com.inet.web.core.support.WebSessionHelper;
import com.inet.web.exception.WebOsException;
import com.inet.web.secure.authenticate.Authentication;
import com.inet.web.util.BeanHelpers;
import com.inet.web.util.WwwWebOsApplicationContextUtils;

import javax.servlet.ServletContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class WebApplicationContext.
 */
public class WebApplicationContext implements Disposable {
	
    /** The Constant LOG. */
    private static final Logger LOG = LoggerFactory.getLogger(WebApplicationContext.class);
	
	/** The sole instance. */
	private static WebApplicationContext SOLE_INSTANCE = null;
	
	/** The application context. */
	private WebOsApplicationContext applicationContext;
	/**
	 * Instantiates a new web application context.
	 */
	private WebApplicationContext() {
		// The context loader's current context may be null, in which case the lookup methods
		// return null.
		super();
		// Initialize the application context
		this.applicationContext = ContextLoader.getCurrentWebApplicationContext();
	}

	/**
	 * Instantiates a new web application context.
	 * 
	 * @param servletContext				the servlet context
	 */
	private WebApplicationContext(ServletContext servletContext) {
		super();
		// Initialize the application context
		try {
			// On failure the context stays null and the object is still created, so the getters
			// return null rather than throw.
			applicationContext = WwwWebOsApplicationContextUtils.getRequiredWebApplicationContext(servletContext);
		} catch(IllegalStateException isex) {
			LOG.warn("Could not initialize the application context, message [{}].", isex);
		}
	}
	
	/**
	 * Checks if is context loaded.
	 * @return true if the context was loaded.  
	 */
	public static boolean isContextLoaded() {
		// True once any instance exists, including one made by getInstance, even if it holds no
		// application context.
		if (SOLE_INSTANCE != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Loads the application context from the servlet context.
	 * 
	 * @param servletContext				the servlet context
	 */
	public void loadContext(ServletContext servletContext){
		// Initialize the application context
		if (SOLE_INSTANCE == null){
			// The singleton is created from the servlet context, but the refresh below updates
			// this instance, which need not be the singleton.
			SOLE_INSTANCE = new WebApplicationContext(servletContext);
		}
		// Unlike the constructor, a failure here is not caught and reaches the caller.
		WebOsApplicationContext applicationContext = WwwWebOsApplicationContextUtils.getRequiredWebApplicationContext(servletContext);
		if( this.applicationContext == null || !applicationContext.equals(this.applicationContext) ) {
			this.applicationContext = applicationContext;
		}			
	}

	
	/**
	 * Gets the application context.
	 * 
	 * @return the application context
	 */
	public WebOsApplicationContext getApplicationContext() {
		return applicationContext;
	}
	
	/**
	 * Gets the cache.
	 * 
	 * @param region the region
	 * 
	 * @return the cache entry
	 * 
	 * @throws WebOsException the web os exception
	 */
	public <T> Region<T> getCache(String region) throws WebOsException {
		// With no application context there is no cache region, and the result is null rather than
		// an exception.
		if (applicationContext == null) {
			return null;
		}
		
		return applicationContext.createCache(region);
	}
	
	/**
	 * Gets the application server provider.
	 * 
	 * @return the application server provider
	 */
	public AbstractApplicationServerProvider getApplicationServerProvider() {
		return applicationContext != null ? applicationContext.getApplicationServerProvider() : null;
	}
	
	/**
	 * Gets the authentication.
	 * 
	 * @return the authentication
	 */
	public Authentication getAuthentication() {
		return applicationContext != null ? applicationContext.getAuthentication() : null;
	}
	
	/**
	 * Gets the single instance of WebApplicationContext.
	 * 
	 * @return single instance of WebApplicationContext
	 */
	public static synchronized WebApplicationContext getInstance() {
		if (SOLE_INSTANCE == null) {
			SOLE_INSTANCE = new WebApplicationContext();
		}
		
		return SOLE_INSTANCE;
	}
	
	/**
	 * Gets the object.
	 *
	 * @param name 							the name
	 * @return the object
	 */
	public Object getObject(String name) {
		if(applicationContext == null) {
			return null;
		}
		if(applicationContext.getSpringContext() == null) {
			return null;
		}		
		return applicationContext.getSpringContext().getBean(name);
	}

	/**
	 * Gets the object.
	 * 
	 * @param <T> 							the object type
	 *
	 * @param name 							the name
	 * @param clazz 						the clazz
	 * @return the object
	 */
	public <T> T getObject(String name, Class<T> clazz) {
		if(applicationContext == null) {
			return null;
		}
		if(applicationContext.getSpringContext() == null) {
			return null;
		}		
		// cast throws ClassCastException when the bean has another type. A null bean passes
		// through as null.
		return clazz.cast(applicationContext.getSpringContext().getBean(name));
	}
	
	/**
	 * Gets the object.
	 * 
	 *
	 * @param <T> 							the object type
	 * @param clazz 						the clazz
	 * @return the object
	 */
	public <T>T getObject(Class<T> clazz) {
		return applicationContext.getSpringContext().getBean(clazz);
	}

	/**
	 * Gets the object.
	 *
	 * @param servletContext 				the servlet context
	 * @param name 							the name
	 * @return the object
	 */
	public Object getObject(ServletContext servletContext, String name) {
		// Loading first makes the lookup use the context bound to this servlet context.
		this.loadContext(servletContext);
		return this.getObject(name);
	}
	
	/**
	 * Gets the object.
	 * 
	 * @param <T> 							the object type
	 *
	 * @param servletContext 				the servlet context
	 * @param name 							the name
	 * @param clazz 						the clazz
	 * @return the object
	 */
	public <T> T getObject(ServletContext servletContext, String name, Class<T> clazz) {
		this.loadContext(servletContext);
		return this.getObject(name, clazz);
	}
	
	/**
	 * Gets the object.
	 * 
	 * @param <T> 							the object type
	 *
	 * @param servletContext 				the servlet context
	 * @param clazz 						the clazz
	 * @return the object
	 */
	public <T> T getObject(ServletContext servletContext, Class<T> clazz) {
		this.loadContext(servletContext);
		return this.getObject(clazz);
	}
	
	/**
	 * Creates the web helper according to the scope
	 * 
	 * @param abstractWebAction
	 *            the web action
	 * @return the web helper
	 */
	public WebHelper createWebHelper(AbstractAction abstractWebAction) {
		final WebHelper webHelper;
		CoreBeanDefinition coreDefinition = BeanHelpers.getCoreBeanDefinition(applicationContext);
		// Without a core bean definition, data is kept per request. Unlisted scopes also fall back
		// to request.
		WebDataScope webDataScope = coreDefinition == null? WebDataScope.REQUEST: coreDefinition.getWebDataScope();
		switch(webDataScope) {
		case SESSION:
			webHelper = new WebSessionHelper(abstractWebAction.getRequest());
			break;
		case CONTEXT:
			webHelper = new WebServletContextHelper(abstractWebAction.getServlet().getServletContext());
			break;
		case REQUEST:
			webHelper = new WebServletRequestHelper(abstractWebAction.getRequest());
			break;
		default:
			webHelper = new WebServletRequestHelper(abstractWebAction.getRequest());
			break;
		}
		return webHelper;
	}	
	
	/**
	 * Disposes every cached application server context, the anonymous one included, then drops the
	 * singleton.
	 */
	@Override
	public void dispose() {
		// dispose the context
		try {
			if(getApplicationServerProvider() != null) {
				getApplicationServerProvider().disposeAll();
			}
			// Reached only if disposal succeeded. After a failure the singleton stays, and the
			// next getInstance returns it unchanged.
			SOLE_INSTANCE = null;
		} catch(Throwable throwable) {
			LOG.warn("Could not dispose the WebApplicationContext, message [{}]", throwable);
		}
	}
}
