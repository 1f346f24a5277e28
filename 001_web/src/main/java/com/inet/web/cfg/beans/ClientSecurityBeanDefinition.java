package com.inet.web.cfg.beans;

import com.inet.web.registry.AbstractBeanDefinition;

/**
 * Client security settings: the mode and the size of the client keys.
 */
public class ClientSecurityBeanDefinition extends AbstractBeanDefinition {

	private static final long serialVersionUID = -5230839436104815571L;

	/** Static client security bean registry name. */
	public static final String CLIENT_SECURITY_BEAN_DEFINITION_NAME = ClientSecurityBeanDefinition.class.getName();

	private int mode;

	private int keySize;

	@Override
	public String getName() {
		return CLIENT_SECURITY_BEAN_DEFINITION_NAME;
	}

	/**
	 * Gets the client security mode.
	 *
	 * @return the client security mode.
	 */
	public int getMode() {
		return mode;
	}

	/**
	 * Sets the client security mode.
	 *
	 * @param mode the client security mode.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Gets the key size.
	 *
	 * @return the key size.
	 */
	public int getKeySize() {
		return keySize;
	}

	/**
	 * Sets the key size.
	 *
	 * @param keySize the key size.
	 */
	public void setKeySize(int keySize) {
		this.keySize = keySize;
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append(getClass().getName()).append("[").append("Name: ").append(CLIENT_SECURITY_BEAN_DEFINITION_NAME)
			.append("; Mode: ").append(mode).append("; Key Size: ").append(keySize).append("]");
		return buf.toString();
	}
}
