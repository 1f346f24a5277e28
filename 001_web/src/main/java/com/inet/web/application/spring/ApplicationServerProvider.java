package com.inet.web.application.spring;

import com.inet.web.application.AbstractApplicationServerProvider;

import org.springframework.beans.factory.InitializingBean;

/**
 * The application server provider
 */
public class ApplicationServerProvider extends AbstractApplicationServerProvider implements InitializingBean {

	/** 
	 * @throws Exception when the bean faild to initialize
	 * @see org.springframework.beans.factory.InitializingBean#afterPropertiesSet()
	 */
	public void afterPropertiesSet() throws Exception {
		// Spring calls this after the properties are set. The result is ignored, but any exception
		// makes the bean's initialization fail.
		getAnonymousContext();
	}
}
