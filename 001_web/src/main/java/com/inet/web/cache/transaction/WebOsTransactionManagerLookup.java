/*
 * Supplies JBoss Cache with a JTA TransactionManager by going through the global
 * WebApplicationContext singleton to its application server provider and then through two nested
 * getContext calls. A missing application context throws, while a missing provider returns null.
 */
package com.inet.web.cache.transaction;

import com.google.inject.Inject;
import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.application.WebApplicationContext;

import javax.transaction.TransactionManager;

import org.jboss.cache.transaction.TransactionManagerLookup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebOsTransactionManagerLookup implements TransactionManagerLookup {

	private static final Logger LOG = LoggerFactory.getLogger( WebOsTransactionManagerLookup.class );

	@Inject
	public WebOsTransactionManagerLookup() {
		super();
	}

	@Override
	public TransactionManager getTransactionManager() throws Exception {
		if ( WebApplicationContext.getInstance() == null )
			throw new RuntimeException( "the application context has not load." );

		AbstractApplicationServerProvider applicationServerProvider = WebApplicationContext.getInstance().getApplicationServerProvider();

		// Unlike the missing-context case above, an absent provider is not an error here; the
		// caller receives null and must handle it.
		if ( applicationServerProvider == null )
			return null;

		if ( LOG.isDebugEnabled() )
			LOG.debug( "loading transaction manager." );

		return applicationServerProvider.getContext().getContext().getTransactionManager();
	}
}
