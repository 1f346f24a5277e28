package com.inet.web.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.inet.web.application.WebApplicationContext;
import com.inet.web.context.WebOsApplicationContext;
import com.inet.web.util.BeanHelpers;

import org.junit.Test;

/**
 * W1 in the running webapp: web.xml's listener publishes the WebOS root context from
 * WEB-INF/iwebos.xml, and the Spring root context of WEB-INF/spring/*.xml joins it.
 */
public class WebappStartTest {

	@Test
	public void webosRootContextIsPublishedAndJoinedToSpring() throws Exception {
		WebappServer.start();
		WebOsApplicationContext context = WebApplicationContext.getInstance().getApplicationContext();
		assertNotNull(context);
		assertTrue(BeanHelpers.getCoreBeanDefinition(context).isIntegratedWithSpring());
		assertEquals("jboss", BeanHelpers.getApplicationServerBeanDefinition(context).getServerName());
		assertNotNull(context.getSpringContext());
		// the provider that iwebos.xml names is the Spring bean the business facades use
		assertSame(context.getSpringContext().getBean("applicationServerProvider"), context.getApplicationServerProvider());
	}
}
