package com.inet.web.security.acl;

import java.io.Serializable;
import java.util.List;

/**
 * A <code>Module</code> interface is used to control access to a set of features of the WebOS system.
 * 
 * <p>
 * To put it more simply, <code>Module</code> controls access to URLs to WebOS services.
 * </p>
 */
public interface Module extends Serializable {

	String getName();

	String getLink();

	char getAttribute();

	boolean hasEnabled();

	List<Component> getComponents();

	void add(Component component);

	/**
	 * Both overloads look for a component identified by scope, module name, type and action.
	 * WebOsModule answers false for any empty argument.
	 */
	boolean canPerform(String scopeId, String type, String actionId);

	boolean canPerform(String scopeId, Component component, String actionId);

	int hashCode();

	boolean equals(Object obj);

	String toString();

}
