package com.inet.web.security.invocation.aspectj;

import com.inet.web.application.WebApplicationContext;
import com.inet.web.context.WebOsApplicationContext;
import com.inet.web.security.cfg.beans.UserServiceInvocationBeanDefinition;
import com.inet.web.security.invocation.UserServiceInvocation;
import com.inet.web.security.util.Helpers;
import com.inet.web.util.BeanHelpers;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.SuppressAjWarnings;

/**
 * The Aspect implement by AspectJ associated with {@link com.inet.web.security.meta.UserServiceInvocation} call
 * back the <code>UserServiceInvocation</code>.
 * <p>
 * The method {@link #beforeInvocation(String)} calls back the real class
 * implement {@link com.inet.web.security.invocation.UserServiceInvocation#beforeLoadUserInvocation(String)} before
 * every method annotate with {@link com.inet.web.security.meta.UserServiceInvocation} be called.
 * <p>
 * The method {@link #afterInvocation(String)} calls back the real class
 * implement {@link com.inet.web.security.invocation.UserServiceInvocation#afterLoadUserInvocation(String)} after
 * every method annotate with {@link com.inet.web.security.meta.UserServiceInvocation} be called.
 */

@Aspect
public class UserServiceInvocationAspectAspectJ {

	/**
	 * Cached after the first non-null lookup. While it stays null, every advised call repeats the
	 * lookup.
	 */
	private UserServiceInvocation invocation;

	/**
	 * Matches calls to annotated methods that take exactly one String. The within clause keeps
	 * calls made from this aspect from being advised.
	 */
	@SuppressAjWarnings(value = { "ProhibitedExceptionDeclared", "ProhibitedExceptionThrown", "CatchGenericClass" })
	@Before("call(@com.inet.web.security.meta.UserServiceInvocation * *(String)) && args(username) && !within(UserServiceInvocationAspectAspectJ)")
	public void beforeInvocation(String username) throws Throwable {

		UserServiceInvocation invocation = getUserServiceInvocation();
		if (invocation != null) {
			// Exceptions from the callback propagate to the caller. Thrown here, they stop the
			// annotated method from running.
			invocation.beforeLoadUserInvocation(username);
		}
	}

	/**
	 * After advice runs whether the annotated call returns normally or throws.
	 */
	@SuppressAjWarnings(value = { "ProhibitedExceptionDeclared", "ProhibitedExceptionThrown", "CatchGenericClass" })
	@After("call(@com.inet.web.security.meta.UserServiceInvocation * *(String)) && args(username) && !within(UserServiceInvocationAspectAspectJ)")
	public void afterInvocation(String username) throws Throwable {

		UserServiceInvocation invocation = getUserServiceInvocation();
		if (invocation != null) {
			invocation.afterLoadUserInvocation(username);
		}
	}

	protected UserServiceInvocation getUserServiceInvocation() {

		if (invocation != null) {
			return invocation;
		}

		// Without a context or a registered definition, null is returned and nothing is cached, so
		// the next call tries again.
		WebOsApplicationContext context = Helpers.getApplicationContext(WebApplicationContext.getInstance());
		Object beanDefinition = null;
		if (context != null) {
			beanDefinition = BeanHelpers.getBeanDefinition(context, UserServiceInvocationBeanDefinition.USER_SERVICE_INVOCATION_BEAN_DEFINITION_NAME);
		}

		if (beanDefinition != null) {
			UserServiceInvocationBeanDefinition invocationDefinition = (UserServiceInvocationBeanDefinition) beanDefinition;
			invocation = invocationDefinition.getInvocation(context);
		}
		return invocation;
	}

}
