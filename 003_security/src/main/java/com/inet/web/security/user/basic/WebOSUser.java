package com.inet.web.security.user.basic;

import com.inet.base.jsr305.Nonnull;
import com.inet.base.jsr305.Nullable;
import com.inet.base.service.Assert;
import com.inet.web.security.acl.Role;
import com.inet.web.security.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Default implementation of the <code>User</code> interface.
 */
public class WebOSUser implements User {

	/**
	 * The identifier for the {@code Serializable} class.
	 */
	private static final long serialVersionUID = 8766329299425345444L;

	/**
	 * The user of unique key.
	 */
	private String code;

	/** The user name. */
	private String name;

	/**
	 * The user password.
	 */
	private String password;

	/**
	 * The status locked.
	 */
	private boolean locked = false;

	/**
	 * The granted roles of this user.
	 */
	private final List<Role> roles = new ArrayList<Role>();

	/**
	 * Construct the <code>User</code>.
	 * 
	 * @param name the user unique name of this, must not be null or empty.
	 * @param password the password.
	 */
	public WebOSUser(@Nonnull String name, @Nonnull String password) {
		this(name, password, null, false, null);
	}

	/**
	 * Construct the <code>User</code>.
	 * 
	 * @param name the user unique name of this, must not be null or empty.
	 * @param password the password.
	 */
	public WebOSUser(@Nonnull String name, @Nonnull String password, @Nullable String code) {
		this(name, password, code, false, null);
	}

	/**
	 * Construct the <code>User</code>.
	 * 
	 * @param name the user unique name of this, must not be null or empty.
	 * @param password the password.
	 * @param locked the user status.
	 */
	public WebOSUser(@Nonnull String name, @Nonnull String password, @Nullable String code, boolean locked) {
		this(name, password, code, locked, null);
	}

	/**
	 * Construct the <code>User</code>.
	 * 
	 * @param name the user unique name of this, must not be null or empty.
	 * @param password the password.
	 * @param locked the user status.
	 * @param roles the assigned roles of this user.
	 */
	public WebOSUser(@Nonnull String name, @Nonnull String password, @Nullable String code, boolean locked, List<Role> roles) {

		// Null or empty names and passwords are rejected here, so name is non-null for equals and
		// hashCode.
		Assert.hasLength(name, "The user name must not be null or empty.");
		Assert.hasLength(password, "The user password must not be null or empty.");

		this.name = name;
		this.password = password;
		this.code = code;
		this.locked = locked;
		// Roles are copied into this user's own list, so later changes to the caller's list are
		// not reflected. Null or empty leaves the list empty.
		if (roles != null && roles.size() > 0) {
			this.roles.addAll(roles);
		}
	}

	/** {@inheritDoc} */
	@Override
	public String getCode() {
		return code;
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return name;
	}

	/** {@inheritDoc} */
	@Override
	public String getPassword() {
		return password;
	}

	/** {@inheritDoc} */
	@Override
	public List<Role> getRoles() {
		// This is the internal mutable list, so changes made through it alter this user's roles.
		return roles;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isLocked() {
		return locked;
	}

	/**
	 * Compares two users for equality. Two users are considered to be equal
	 * if they have the same user name.
	 * 
	 * @param obj the object to compare against.
	 * @return <code>true</code> if they're the same; <code>false</code> otherwise.
	 */
	@Override
	public boolean equals(Object obj) {

		// Equality rests on the name alone. Code, password, lock state and roles are ignored. Any
		// subclass instance with the same name also compares equal. instanceof already rejects
		// null.
		if (obj != null && obj instanceof WebOSUser) {
			WebOSUser other = (WebOSUser) obj;
			return name.equals(other.name);
		}
		return false;
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		// Hashes the name only, matching equals.
		return name.hashCode();
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {

		StringBuilder builder = new StringBuilder();
		// The password is never written out, so this text can go to logs.
		builder.append(getClass().getName()).append("[").append("Name: ").append(name).append("; Code: ").append(code).append("; ").append("Password: [PROTECTED]; Locked: ").append(locked).append("]");

		return builder.toString();
	}
}
