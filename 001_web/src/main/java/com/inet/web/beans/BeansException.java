package com.inet.web.beans;

import com.inet.web.exception.WebOsException;

/**
 * Base of the exceptions thrown by the bean factories.
 */
public abstract class BeansException extends WebOsException {

	/**
	 * Generate the serialVersionUID.
	 */
	private static final long serialVersionUID = 3734343328999060382L;
	
	/**
	 * Abstract, so only subclasses such as NoSuchBeanDefinitionException can be instantiated and
	 * thrown.
	 */
	public BeansException() {
		super();
	}

	public BeansException(String msg) {
		super(msg);
	}

	public BeansException(Throwable throwable) {
		super(throwable);
	}

	public BeansException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
