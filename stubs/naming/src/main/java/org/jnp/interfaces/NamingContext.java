// Stand-in for the JBoss naming client class org.jnp.interfaces.NamingContext (in-VM naming, no server).
package org.jnp.interfaces;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Binding;
import javax.naming.CompoundName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.ObjectFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A context over ONE static in-VM namespace. Names are flat: "/" is an ordinary character, so
 * <code>a/b</code> is one name. On first use the namespace reads every class path resource
 * {@value #DEFINITIONS}: lines <code>jndiName=fully.qualified.ClassName</code>. The object of such
 * a name is made on its first lookup by the no-argument constructor of the class; if the class is
 * an {@link ObjectFactory}, the object bound is what its
 * <code>getObjectInstance(null, null, null, null)</code> returns.
 */
public class NamingContext implements Context {

	/** The class path resource that lists the names made on first lookup. */
	public static final String DEFINITIONS = "META-INF/webos-naming.properties";

	private static final Logger LOG = LoggerFactory.getLogger(NamingContext.class);

	/** The bound objects. */
	private static final Map<String, Object> BINDINGS = new ConcurrentHashMap<String, Object>();

	/** The names still to be made on first lookup: name to class name. */
	private static final Map<String, String> DEFINED = new HashMap<String, String>();

	private static boolean definitionsRead;

	private static final NameParser PARSER = new FlatNameParser();

	private final Hashtable<Object, Object> environment;

	public NamingContext(Hashtable<?, ?> environment) {
		// No provider URL or server is used here, unlike the JBoss client, which sends each
		// operation to the naming server named in its environment; this stub only keeps the
		// environment so that it can be returned and changed.
		this.environment = (environment == null ? new Hashtable<Object, Object>()
				: new Hashtable<Object, Object>(environment));
		readDefinitions();
	}

	/**
	 * Reads the name definitions of the class path once.
	 */
	private static synchronized void readDefinitions() {
		if (definitionsRead) {
			return;
		}
		definitionsRead = true;
		try {
			Enumeration<URL> urls = getClassLoader().getResources(DEFINITIONS);
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				Properties props = new Properties();
				InputStream in = url.openStream();
				try {
					props.load(in);
				} finally {
					in.close();
				}
				for (String name : props.stringPropertyNames()) {
					if (!DEFINED.containsKey(name)) {
						DEFINED.put(name, props.getProperty(name).trim());
					}
				}
				LOG.debug("Read the naming definitions of {}.", url);
			}
		} catch (IOException ex) {
			LOG.warn("Could not read the naming definitions " + DEFINITIONS, ex);
		}
	}

	private static ClassLoader getClassLoader() {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		return (cl != null ? cl : NamingContext.class.getClassLoader());
	}

	/**
	 * Makes the object of a defined name, binds and returns it; <code>null</code> if the name is not defined.
	 */
	private static synchronized Object create(String name) throws NamingException {
		Object bound = BINDINGS.get(name);
		if (bound != null) {
			return bound;
		}
		String className = DEFINED.remove(name);
		if (className == null) {
			return null;
		}
		try {
			Class<?> clazz;
			try {
				clazz = Class.forName(className, true, getClassLoader());
			} catch (ClassNotFoundException ex) {
				clazz = Class.forName(className, true, NamingContext.class.getClassLoader());
			}
			Object object = clazz.newInstance();
			if (object instanceof ObjectFactory) {
				object = ((ObjectFactory) object).getObjectInstance(null, null, null, null);
			}
			if (object == null) {
				throw new NamingException("The factory " + className + " of the name " + name + " gave null.");
			}
			BINDINGS.put(name, object);
			return object;
		} catch (NamingException ex) {
			DEFINED.put(name, className);
			throw ex;
		} catch (Exception ex) {
			DEFINED.put(name, className);
			NamingException nex = new NamingException("Could not make the object of " + name + " from " + className);
			nex.setRootCause(ex);
			throw nex;
		}
	}

	@Override
	public Object lookup(String name) throws NamingException {
		if (name == null || name.length() == 0) {
			return new NamingContext(environment);
		}
		Object object = BINDINGS.get(name);
		if (object == null) {
			object = create(name);
		}
		if (object == null) {
			throw new NameNotFoundException(name + " not bound");
		}
		return object;
	}

	@Override
	public Object lookup(Name name) throws NamingException {
		return lookup(name.toString());
	}

	@Override
	public void bind(String name, Object obj) throws NamingException {
		checkName(name);
		synchronized (NamingContext.class) {
			if (BINDINGS.containsKey(name) || DEFINED.containsKey(name)) {
				throw new NameAlreadyBoundException(name + " already bound");
			}
			BINDINGS.put(name, obj);
		}
	}

	@Override
	public void bind(Name name, Object obj) throws NamingException {
		bind(name.toString(), obj);
	}

	@Override
	public void rebind(String name, Object obj) throws NamingException {
		checkName(name);
		synchronized (NamingContext.class) {
			DEFINED.remove(name);
			BINDINGS.put(name, obj);
		}
	}

	@Override
	public void rebind(Name name, Object obj) throws NamingException {
		rebind(name.toString(), obj);
	}

	@Override
	public void unbind(String name) throws NamingException {
		checkName(name);
		synchronized (NamingContext.class) {
			DEFINED.remove(name);
			BINDINGS.remove(name);
		}
	}

	@Override
	public void unbind(Name name) throws NamingException {
		unbind(name.toString());
	}

	@Override
	public void rename(String oldName, String newName) throws NamingException {
		Object object = lookup(oldName);
		bind(newName, object);
		unbind(oldName);
	}

	@Override
	public void rename(Name oldName, Name newName) throws NamingException {
		rename(oldName.toString(), newName.toString());
	}

	@Override
	public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
		List<NameClassPair> pairs = new ArrayList<NameClassPair>();
		for (Map.Entry<String, Object> e : BINDINGS.entrySet()) {
			if (isBelow(name, e.getKey())) {
				pairs.add(new NameClassPair(e.getKey(), e.getValue().getClass().getName()));
			}
		}
		synchronized (NamingContext.class) {
			for (Map.Entry<String, String> e : DEFINED.entrySet()) {
				if (isBelow(name, e.getKey())) {
					pairs.add(new NameClassPair(e.getKey(), e.getValue()));
				}
			}
		}
		return new ListEnumeration<NameClassPair>(pairs);
	}

	@Override
	public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
		return list(name.toString());
	}

	@Override
	public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
		List<String> names = new ArrayList<String>();
		NamingEnumeration<NameClassPair> pairs = list(name);
		while (pairs.hasMore()) {
			names.add(pairs.next().getName());
		}
		List<Binding> bindings = new ArrayList<Binding>();
		for (String n : names) {
			bindings.add(new Binding(n, lookup(n)));
		}
		return new ListEnumeration<Binding>(bindings);
	}

	@Override
	public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
		return listBindings(name.toString());
	}

	/**
	 * The names listed under a prefix are those that start with <code>prefix + "/"</code>; all for an empty prefix.
	 */
	private static boolean isBelow(String prefix, String name) {
		return prefix == null || prefix.length() == 0 || name.startsWith(prefix + "/");
	}

	@Override
	public void destroySubcontext(String name) throws NamingException {
		// Removing a subcontext always fails in this stub, unlike the JBoss client, which asks its
		// naming server to remove it.
		throw new OperationNotSupportedException("The in-VM namespace is flat.");
	}

	@Override
	public void destroySubcontext(Name name) throws NamingException {
		destroySubcontext(name.toString());
	}

	@Override
	public Context createSubcontext(String name) throws NamingException {
		// Creating a subcontext always fails in this stub, unlike the JBoss client, which creates
		// it on its naming server and returns a context for it; here a name such as a/b can only
		// be bound directly, as one flat name.
		throw new OperationNotSupportedException("The in-VM namespace is flat.");
	}

	@Override
	public Context createSubcontext(Name name) throws NamingException {
		return createSubcontext(name.toString());
	}

	@Override
	public Object lookupLink(String name) throws NamingException {
		return lookup(name);
	}

	@Override
	public Object lookupLink(Name name) throws NamingException {
		return lookup(name);
	}

	@Override
	public NameParser getNameParser(String name) throws NamingException {
		return PARSER;
	}

	@Override
	public NameParser getNameParser(Name name) throws NamingException {
		return PARSER;
	}

	@Override
	public Name composeName(Name name, Name prefix) throws NamingException {
		return PARSER.parse(composeName(name.toString(), prefix.toString()));
	}

	@Override
	public String composeName(String name, String prefix) throws NamingException {
		return (prefix == null || prefix.length() == 0 ? name : prefix + "/" + name);
	}

	@Override
	public Object addToEnvironment(String propName, Object propVal) throws NamingException {
		return environment.put(propName, propVal);
	}

	@Override
	public Object removeFromEnvironment(String propName) throws NamingException {
		return environment.remove(propName);
	}

	@Override
	public Hashtable<?, ?> getEnvironment() throws NamingException {
		return new Hashtable<Object, Object>(environment);
	}

	@Override
	public void close() throws NamingException {
		// the namespace lives as long as the VM.
	}

	@Override
	public String getNameInNamespace() throws NamingException {
		return "";
	}

	private static void checkName(String name) throws NamingException {
		if (name == null || name.length() == 0) {
			throw new NamingException("The name must not be empty.");
		}
	}

	/**
	 * Parses names as one flat component.
	 */
	private static final class FlatNameParser implements NameParser {

		private static final Properties SYNTAX = new Properties();

		static {
			// With a flat syntax the whole text stays one component, so a/b parses to a single
			// part, unlike the JBoss client, whose parser splits names at each slash, left to
			// right.
			SYNTAX.put("jndi.syntax.direction", "flat");
		}

		@Override
		public Name parse(String name) throws NamingException {
			return new CompoundName(name, SYNTAX);
		}
	}

	/**
	 * An enumeration over a snapshot list.
	 */
	private static final class ListEnumeration<T> implements NamingEnumeration<T> {

		private final Iterator<T> iterator;

		ListEnumeration(List<T> list) {
			this.iterator = Collections.unmodifiableList(list).iterator();
		}

		@Override
		public T next() throws NamingException {
			return nextElement();
		}

		@Override
		public boolean hasMore() throws NamingException {
			return iterator.hasNext();
		}

		@Override
		public void close() throws NamingException {
			// nothing to release.
		}

		@Override
		public boolean hasMoreElements() {
			return iterator.hasNext();
		}

		@Override
		public T nextElement() {
			if (!iterator.hasNext()) {
				throw new NoSuchElementException();
			}
			return iterator.next();
		}
	}
}
