/*
 * Tests the application server provider that a WebOS configuration builds: configuration() wraps
 * an attribute fragment into a small iwebos document naming a JBoss server on localhost:1099 and
 * parses it, and configure() builds the application context from it. The tests bind objects in the
 * server's naming context and read them back directly and through an EJB facade, run a user
 * transaction, check the principal given by three authentication classes, and check that a bad
 * server name fails without being remembered. Each test that gets a provider stores it in the
 * shared field so the after-method disposes its contexts even when an assertion fails.
 */
package com.inet.web.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.inet.web.application.config.AbstractApplicationServerConfigure;
import com.inet.web.application.config.ApplicationServerConfigure;
import com.inet.web.application.config.JbossApplicationServerConfigure;
import com.inet.web.application.exception.ApplicationServerException;
import com.inet.web.cfg.Configuration;
import com.inet.web.context.WebOsApplicationContext;
import com.inet.web.facade.AbstractEJBFacade;
import com.inet.web.lookup.JndiLookupSupport;
import com.inet.web.transaction.TransactionManagerLookup;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.naming.Context;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.AppConfigurationEntry.LoginModuleControlFlag;
import javax.security.auth.spi.LoginModule;
import javax.transaction.Status;
import javax.transaction.TransactionManager;
import javax.transaction.UserTransaction;

import org.junit.After;
import org.junit.Test;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.context.support.StaticApplicationContext;

/**
 * The application server provider of the configuration, its naming context, EJB facade and
 * transaction lookups, and the authentication sources whose principal the provider uses.
 */
public class ApplicationServerProviderTest {

	private AbstractApplicationServerProvider provider;

	private static Configuration configuration(String applicationServer) {
		// The fragment lands after the port attribute, so configuration("") yields an
		// application-server element with only name, host and port, and configure("") gives the
		// plain JBoss provider used by the transaction test.
		String xml = "<iwebos><core integrated-with-spring=\"true\"><application-server name=\"jboss\" host=\"localhost\""
			+ " port=\"1099\" " + applicationServer + "/></core></iwebos>";
		return new Configuration().configure(new ByteArrayInputStream(xml.getBytes()));
	}

	private static WebOsApplicationContext configure(String applicationServer) {
		return configuration(applicationServer).buildApplicationContext();
	}

	@After
	public void disposeContexts() {
		if (provider != null) {
			provider.disposeAll();
		}
		// Both holders are cleared because the authentication test sets an Acegi and a Spring
		// Security authentication on the current thread; left in place, "alice" or "bob" would
		// become the principal of later providers.
		org.acegisecurity.context.SecurityContextHolder.clearContext();
		org.springframework.security.core.context.SecurityContextHolder.clearContext();
	}

	@Test
	public void springProviderNamedByTheConfigurationLooksUpBoundObjectsAndFacades() throws Exception {
		StaticApplicationContext spring = new StaticApplicationContext();
		MutablePropertyValues properties = new MutablePropertyValues();
		properties.add("name", "jboss").add("host", "localhost:1099");
		spring.registerSingleton("serverProvider", com.inet.web.application.spring.ApplicationServerProvider.class, properties);
		spring.refresh();
		// The namespace attribute names the Spring bean registered above, and the assertSame below
		// checks that the WebOS context hands out that very bean instead of building its own
		// provider.
		WebOsApplicationContext context = configuration("namespace=\"serverProvider\"").configure(spring)
			.buildApplicationContext();
		provider = context.getApplicationServerProvider();
		assertSame(spring.getBean("serverProvider"), provider);

		ApplicationServerConfigure configure = provider.getContext().getContext();
		Context naming = configure.getContext();
		Date bound = new Date();
		// The same Date is bound under the plain name and under the facade name with its scope
		// appended; the facade built with "webos/test/DateFacade" and "remote" is expected to
		// return it.
		naming.bind("webos/test/Date", bound);
		naming.bind("webos/test/DateFacade/remote", bound);
		try {
			assertSame(bound, JndiLookupSupport.getInstance(configure).lookup("webos/test/Date"));
			assertSame(bound, new DateFacadeBF(provider).getFacade());
		} finally {
			// Unbinding in finally keeps a failed assertion from leaving the test names bound in
			// the naming service.
			naming.unbind("webos/test/Date");
			naming.unbind("webos/test/DateFacade/remote");
		}
	}

	@Test
	public void userTransactionOfTheServerBeginsAndCommits() throws Exception {
		provider = configure("").getApplicationServerProvider();
		ApplicationServerConfigure configure = provider.getContext().getContext();
		UserTransaction transaction = configure.getTransaction();
		TransactionManager manager = configure.getTransactionManager();
		transaction.begin();
		// The status is read from the transaction manager, not the user transaction, so the test
		// shows that both share one transaction: active after begin, none after commit.
		assertEquals(Status.STATUS_ACTIVE, manager.getStatus());
		transaction.commit();
		assertEquals(Status.STATUS_NO_TRANSACTION, manager.getStatus());
	}

	@Test
	public void eachAuthenticationSourceGivesThePrincipalOfTheServerContext() {
		String simple = "username=\"webos\" password=\"secret\" security-mode=\"true\" authentication-class=\""
			+ "com.inet.web.secure.authenticate.support.SimpleAuthentication\"";
		// The simple authentication takes the principal from the configured username, while the
		// two later cases take it from the authentication just set on the matching security
		// context holder.
		assertServerPrincipal("webos", configure(simple));

		org.acegisecurity.context.SecurityContextHolder.getContext().setAuthentication(
			new org.acegisecurity.providers.UsernamePasswordAuthenticationToken("alice", "secret"));
		assertServerPrincipal("alice", configure("security-mode=\"true\" authentication-class=\""
			+ "com.inet.web.secure.authenticate.support.AcegiAuthentication\""));

		org.springframework.security.core.context.SecurityContextHolder.getContext().setAuthentication(
			new org.springframework.security.authentication.UsernamePasswordAuthenticationToken("bob", "secret"));
		assertServerPrincipal("bob", configure("security-mode=\"true\" authentication-class=\""
			+ "com.inet.web.secure.authenticate.support.SpringSecurityAuthentication\""));
	}

	private void assertServerPrincipal(String principal, WebOsApplicationContext context) {
		provider = context.getApplicationServerProvider();
		assertEquals(principal, provider.getPrincipal());
		assertEquals(principal, provider.getContext().getContext().getPrincipal().getName());
		// Disposing right away stops the three providers of the authentication test from staying
		// open; the field is still set so the after-method disposes it if an assertion above
		// fails.
		provider.disposeAll();
	}

	@Test
	public void unknownServerNameFailsAndAnEmptyNameFallsBackToJboss() {
		try {
			new ApplicationServerProvider("tomcat", "localhost:1099");
			fail("an unknown application server was accepted");
		} catch (ApplicationServerException expected) {
			// The cause is three wrappers deep, so this assertion depends on the exact nesting of
			// exceptions inside the provider.
			assertTrue(expected.getCause().getCause().getCause() instanceof ClassNotFoundException);
		}
		provider = new ApplicationServerProvider("", "localhost:1099");
		assertTrue(provider.getContext().getContext() instanceof JbossApplicationServerConfigure);
	}

	@Test
	public void contextsThatFailedOnceAreCreatedOnTheNextCall() {
		com.inet.web.application.spring.ApplicationServerProvider spring = new com.inet.web.application.spring.ApplicationServerProvider();
		provider = spring;
		// The helper runs twice, once without and once with security mode, to show that a failed
		// creation is not cached in either case and that the later username becomes the principal.
		spring.disposeAll();
		assertSecondCallSucceeds(spring);
		spring.setSecurityMode(true);
		spring.setUsername("carol");
		assertSecondCallSucceeds(spring);
		assertEquals("carol", spring.getContext().getContext().getPrincipal().getName());
	}

	private static void assertSecondCallSucceeds(AbstractApplicationServerProvider provider) {
		provider.setName("tomcat");
		try {
			provider.getContext();
			fail("an unknown application server was accepted");
		} catch (ApplicationServerException expected) {
			// the server is not there this time
		}
		provider.setName("jboss");
		assertNotNull(provider.getContext().getContext());
	}

	@Test
	public void eachRebindLogsOutTheEarlierLogin() {
		// The JAAS configuration is replaced for the whole virtual machine so every login runs
		// CountingLoginModule; resetting it to null in finally keeps it from reaching other tests.
		javax.security.auth.login.Configuration.setConfiguration(new javax.security.auth.login.Configuration() {
			@Override
			public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
				return new AppConfigurationEntry[] { new AppConfigurationEntry(CountingLoginModule.class.getName(),
					LoginModuleControlFlag.REQUIRED, Collections.<String, Object>emptyMap()) };
			}
		});
		try {
			// Host, context factories and transaction lookup are stubbed so getContext performs
			// only the naming and JAAS login steps that this test counts.
			AbstractApplicationServerConfigure configure = new AbstractApplicationServerConfigure("localhost:1099", "alice", "secret", "webos") {
				@Override
				protected String getHost(String host) {
					return host;
				}

				@Override
				protected String getContextFactory() {
					return "org.jnp.interfaces.NamingContextFactory";
				}

				@Override
				protected String getSecurityContextFactory() {
					return getContextFactory();
				}

				@Override
				protected TransactionManagerLookup initTransactionLookup() {
					return null;
				}
			};
			for (int i = 0; i < 3; i++) {
				configure.getContext();
			}
			// Three getContext calls give three logins, and each rebind must log out the previous
			// one, e.g. 3 logins and 2 logouts; after dispose the counts match. Comparing the two
			// counters keeps the check free of their starting values.
			assertEquals(CountingLoginModule.logins.get() - 1, CountingLoginModule.logouts.get());
			configure.dispose();
			assertEquals(CountingLoginModule.logins.get(), CountingLoginModule.logouts.get());
		} finally {
			javax.security.auth.login.Configuration.setConfiguration(null);
		}
	}

	/**
	 * A JAAS login module that counts the logins and logouts.
	 */
	public static class CountingLoginModule implements LoginModule {

		static final AtomicInteger logins = new AtomicInteger();

		static final AtomicInteger logouts = new AtomicInteger();

		@Override
		public void initialize(Subject subject, CallbackHandler handler, Map<String, ?> sharedState, Map<String, ?> options) {
		}

		@Override
		public boolean login() {
			return true;
		}

		@Override
		public boolean commit() {
			// Logins are counted in commit, so only logins that JAAS completes are counted.
			logins.incrementAndGet();
			return true;
		}

		@Override
		public boolean abort() {
			return false;
		}

		@Override
		public boolean logout() {
			logouts.incrementAndGet();
			return true;
		}
	}

	/**
	 * A business facade as the BFs of the other parts are written.
	 */
	private static class DateFacadeBF extends AbstractEJBFacade<Date> {

		DateFacadeBF(AbstractApplicationServerProvider provider) {
			// The facade is looked up under this JNDI name with the "remote" scope, matching the
			// second name bound in the Spring provider test.
			super(provider, "webos/test/DateFacade", "remote");
		}
	}
}
