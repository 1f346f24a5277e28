package com.inet.web.beans;

/**
 * 
 * this exception will be thrown if the exception occurs when there is no available
 * bean defintion for current bean name.
 *
 */
public class NoSuchBeanDefinitionException extends BeansException {

	/**
	 * Generate the serialVersionUID
	 */
	private static final long serialVersionUID = 199412633598572748L;

	public NoSuchBeanDefinitionException() {
		super();
	}

	/**
	 * The factories pass a message naming the missing bean, so the message alone identifies which
	 * lookup failed.
	 */
	public NoSuchBeanDefinitionException(String msg) {
		super(msg);
	}

	public NoSuchBeanDefinitionException(Throwable throwable) {
		super(throwable);
	}

	public NoSuchBeanDefinitionException(String msg, Throwable throwable) {
		super(msg, throwable);
	}

}
