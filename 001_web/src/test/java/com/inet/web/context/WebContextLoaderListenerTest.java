/*
 * Drives WebContextLoaderListener over a MockServletContext whose iwebosConfiguration init
 * parameter names the XML to load. The first test starts the listener and reads the root context
 * from the servlet context attribute. It checks the values parsed from iwebos.xml, then lets a
 * refreshed Spring context attach itself. Shutdown runs as a container does it, Spring first, then
 * the listener, and every link is checked to be cleared. The other tests show that a second start
 * on the same servlet context is refused, and that a failed start leaves its WebOsException under
 * the root attribute, which then blocks any retry.
 */
package com.inet.web.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.inet.web.application.WebApplicationContext;
import com.inet.web.cfg.beans.ApplicationServerBeanDefinition;
import com.inet.web.cfg.beans.ClientSecurityBeanDefinition;
import com.inet.web.cfg.beans.CoreBeanDefinition;
import com.inet.web.core.WebDataScope;
import com.inet.web.exception.WebOsException;
import com.inet.web.parsing.AbstractBeanDefinitionParser;
import com.inet.web.parsing.ParserContext;
import com.inet.web.registry.AbstractBeanDefinition;
import com.inet.web.util.BeanHelpers;

import javax.servlet.ServletContextEvent;

import org.junit.Test;
import org.springframework.context.support.StaticApplicationContext;
import org.springframework.mock.web.MockServletContext;
import org.w3c.dom.Element;

/**
 * The WebOS root context started and stopped by the listener, as web.xml runs it.
 */
public class WebContextLoaderListenerTest {

	/**
	 * This is the servlet context attribute under which the root context, or the exception of a
	 * failed start, is published.
	 */
	private static final String ROOT = WwwWebOsApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE;

	private static MockServletContext servletContext(String configuration) {
		// The "classpath:webos" base path makes resource paths such as /WEB-INF/iwebos.xml resolve
		// under webos on the classpath.
		MockServletContext servletContext = new MockServletContext("classpath:webos");
		servletContext.addInitParameter("iwebosConfiguration", configuration);
		return servletContext;
	}

	@Test
	public void startPublishesTheConfigurationJoinsSpringAndCloseDisposesIt() {
		MockServletContext servletContext = servletContext("/WEB-INF/iwebos.xml");
		WebContextLoaderListener listener = new WebContextLoaderListener();
		listener.contextInitialized(new ServletContextEvent(servletContext));

		WwwWebOsApplicationContext context = (WwwWebOsApplicationContext) servletContext.getAttribute(ROOT);
		// The static lookup must return the very instance published in the servlet context.
		assertSame(context, ContextLoader.getCurrentWebApplicationContext());
		CoreBeanDefinition core = BeanHelpers.getCoreBeanDefinition(context);
		assertTrue(core.isIntegratedWithSpring());
		assertEquals(WebDataScope.SESSION, core.getWebDataScope());
		assertEquals("test", BeanHelpers.getCacheBeanDefinition(context).getPrefix());
		ApplicationServerBeanDefinition server = BeanHelpers.getApplicationServerBeanDefinition(context);
		assertEquals("jboss", server.getServerName());
		// The port is parsed from the configuration as an int.
		assertEquals(1099, server.getPort());
		assertEquals("webos", context.getAuthentication().getPrincipal().getName());
		ClientSecurityBeanDefinition clientSecurity = BeanHelpers.getClientSecurityBeanDefinition(context);
		// The key size and mode come from the client security section of iwebos.xml.
		assertEquals(256, clientSecurity.getKeySize());
		assertEquals(2, clientSecurity.getMode());
		// the section that names its own parser
		assertTrue(context.containsBean("extra-42"));

		// the Spring root context joins it through SpringContextRefreshedListener
		StaticApplicationContext spring = new StaticApplicationContext();
		// Registering the listener by class lets Spring create it, and the refresh is what hands
		// this Spring context over, as the assertSame below shows.
		spring.registerSingleton("listener", SpringContextRefreshedListener.class);
		// A bean registered only in Spring must be reachable through the WebOS
		// WebApplicationContext once the two are joined.
		spring.getBeanFactory().registerSingleton("greeting", "hello");
		spring.refresh();
		assertSame(spring, context.getSpringContext());
		assertEquals("hello", WebApplicationContext.getInstance().getObject("greeting"));

		// the container stops Spring first, then the WebOS listener
		spring.close();
		// contextDestroyed must remove the attribute, the current-context lookup, the loaded flag
		// and the Spring link, even though Spring was closed first.
		listener.contextDestroyed(new ServletContextEvent(servletContext));
		assertNull(servletContext.getAttribute(ROOT));
		assertNull(ContextLoader.getCurrentWebApplicationContext());
		assertFalse(WebApplicationContext.isContextLoaded());
		assertNull(context.getSpringContext());
	}

	@Test
	public void secondStartOnTheSameServletContextIsRefused() {
		MockServletContext servletContext = servletContext("/WEB-INF/iwebos.xml");
		WebContextLoaderListener listener = new WebContextLoaderListener();
		listener.contextInitialized(new ServletContextEvent(servletContext));
		Object context = servletContext.getAttribute(ROOT);
		try {
			// A fresh listener instance is refused as well, so the guard comes from the servlet
			// context attribute rather than from listener state.
			new WebContextLoaderListener().contextInitialized(new ServletContextEvent(servletContext));
			fail("a second root context was started");
		} catch (IllegalStateException expected) {
			// The refused start must leave the first context in place.
			assertSame(context, servletContext.getAttribute(ROOT));
		} finally {
			// The finally block stops the first context so that it does not outlive the test.
			listener.contextDestroyed(new ServletContextEvent(servletContext));
		}
	}

	@Test
	public void sectionWithoutParserFailsTheStartAndBlocksARetry() {
		MockServletContext servletContext = servletContext("/WEB-INF/iwebos-unknown.xml");
		try {
			new WebContextLoaderListener().contextInitialized(new ServletContextEvent(servletContext));
			fail("an unknown section was accepted");
		} catch (WebOsException expected) {
			// The attribute holds the exception object itself, the same instance that was thrown.
			assertSame(expected, servletContext.getAttribute(ROOT));
		}
		try {
			// Even a new listener is refused while the stored exception occupies the attribute.
			new WebContextLoaderListener().contextInitialized(new ServletContextEvent(servletContext));
			fail("the failed start was retried");
		} catch (IllegalStateException expected) {
			assertTrue(servletContext.getAttribute(ROOT) instanceof WebOsException);
		}
	}

	/**
	 * The parser that the section {@code <extra handler="..."/>} names.
	 */
	public static class ExtraParser extends AbstractBeanDefinitionParser {

		/**
		 * Builds a definition named "extra-" plus the element's value attribute, so value="42"
		 * gives the bean "extra-42" checked in the first test.
		 */
		@Override
		protected AbstractBeanDefinition parseInternal(Element element, ParserContext parserContext) {
			final String name = "extra-" + element.getAttribute("value");
			// Only getName is overridden, since the registry needs just the name to hold the bean.
			return new AbstractBeanDefinition() {
				@Override
				public String getName() {
					return name;
				}
			};
		}
	}
}
