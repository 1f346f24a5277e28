// Stand-in for the JBoss naming client class org.jnp.interfaces.java.javaURLContextFactory (in-VM naming, no server).
package org.jnp.interfaces.java;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;

import org.jnp.interfaces.NamingContext;

/**
 * Resolves "java:" names (e.g. <code>java:/TransactionManager</code>) in the in-VM namespace, as
 * the JBoss client does when <code>org.jnp.interfaces</code> is among the URL package prefixes.
 */
public class javaURLContextFactory implements ObjectFactory {

	@Override
	public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> environment)
			throws Exception {
		NamingContext context = new NamingContext(environment);
		if (obj instanceof String) {
			return context.lookup((String) obj);
		}
		if (obj instanceof String[]) {
			String[] urls = (String[]) obj;
			return (urls.length == 0 ? context : context.lookup(urls[0]));
		}
		return context;
	}
}
