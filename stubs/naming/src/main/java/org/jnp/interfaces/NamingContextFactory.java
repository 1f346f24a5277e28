// Stand-in for the JBoss naming client class org.jnp.interfaces.NamingContextFactory (in-VM naming, no server).
package org.jnp.interfaces;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/**
 * Gives contexts over the one in-VM namespace of {@link NamingContext}. The provider URL is
 * ignored: every context of the VM sees the same names.
 */
public class NamingContextFactory implements InitialContextFactory {

	@Override
	public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
		return new NamingContext(environment);
	}
}
