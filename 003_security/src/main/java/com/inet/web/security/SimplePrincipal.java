package com.inet.web.security;

/**
 * A simple {@link Principal} that only carries the name of the WebOS client.
 */
public class SimplePrincipal implements Principal {

	private static final long serialVersionUID = 6873920418526385917L;

	/**
	 * The name of the principal.
	 */
	private final String name;

	/**
	 * Creates a principal with the given name.
	 * 
	 * @param name
	 *            the name of the principal.
	 */
	public SimplePrincipal(String name) {
		this.name = name;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getName() {
		return name;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SimplePrincipal)) {
			return false;
		}
		String other = ((SimplePrincipal) obj).name;
		return name == null ? other == null : name.equals(other);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return getClass().getName() + "[Name: " + name + "]";
	}
}
