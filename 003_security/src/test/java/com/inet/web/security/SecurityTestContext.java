package com.inet.web.security;

import com.inet.web.application.WebApplicationContext;
import com.inet.web.context.WebContextLoaderListener;

import javax.servlet.ServletContextEvent;

import org.springframework.mock.web.MockServletContext;

/**
 * Starts the WebOS root context of the tests (src/test/resources/webos/WEB-INF/iwebos.xml: a
 * hashtable cache and the security section) once for the test JVM, as web.xml's listener does.
 */
public final class SecurityTestContext {

	private static boolean started;

	private SecurityTestContext() {
	}

	public static synchronized void start() {
		if (!started) {
			MockServletContext servletContext = new MockServletContext("classpath:webos");
			servletContext.addInitParameter("iwebosConfiguration", "/WEB-INF/iwebos.xml");
			new WebContextLoaderListener().contextInitialized(new ServletContextEvent(servletContext));
			WebApplicationContext.getInstance();
			started = true;
		}
	}
}
