package com.inet.web.security.acl;

import java.io.Serializable;

/**
 * A <code>Role</code> interface is used to control access a module of WebOS system.
 */
public interface Role extends Serializable {

	/**
	 * Get the role name, it is nonnull and nonempty string.
	 * 
	 * @param prefix
	 *            The prefix will be added for the role name. The prefix can be null or an empty string.
	 * @return The role name.
	 */
	String getName(String prefix);

	/**
	 * WebOsRole compares upper-cased names, so role names that differ only in case are equal.
	 */
	int hashCode();

	boolean equals(Object obj);

	String toString();

}
