package com.inet.web.security.acl;

import java.io.Serializable;

/**
 * Components are minimum units are used for controlling access to Modules. The components under a module have a type,
 * unique identifier are generated from the type and some properties.
 */
public interface Component extends Serializable {

	/**
	 * Get the component type.
	 * 
	 * @return The component type.
	 */
	String getType();

	/**
	 * Get the unique identifier of this component.
	 * 
	 * @return The unique identifier of this component.
	 */
	String getUuid();

	/**
	 * Get the resource name of this component.
	 * 
	 * @return The resource name of this component.
	 */
	String getResource();

	/**
	 * Get the permission code of this component.
	 * 
	 * @return The permission code of this component.
	 */
	char getAttribute();

	/**
	 * Get the action code of this component.
	 * 
	 * @return The action code of this component.
	 */
	String getActionId();

	/**
	 * Whether this component is enabled; WebOsComponent derives this from the attribute code.
	 */
	boolean hasEnabled();

	/**
	 * Redeclared from Object to put identity in the contract; WebOsComponent bases it on the UUID
	 * alone.
	 */
	int hashCode();

	boolean equals(Object obj);

	String toString();

}
