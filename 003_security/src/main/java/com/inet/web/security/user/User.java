package com.inet.web.security.user;

import com.inet.web.security.acl.Role;

import java.io.Serializable;
import java.util.List;

/**
 * This interface defines a user.
 */
public interface User extends Serializable {

    /**
     * Gets the user password.
     * 
     * @return the user password.
     */
    String getPassword();

    /**
     * Gets the user name.
     * 
     * @return the user name.
     */
    String getName();

    /**
     * Gets the user code.
     * 
     * @return the user code.
     */
    String getCode();

    /**
     * Gets if the user is locked.
     * 
     * @return <code>true</code> if the user is locked. Return <code>false</code> elsewhere.
     */
    boolean isLocked();

    /**
     * Gets the assigned roles to the current user.
     * 
     * @return the user roles.
     */
    List<Role> getRoles();

    /**
     * {@inheritDoc}
     */
    @Override
    int hashCode();

    /**
     * {@inheritDoc}
     */
    @Override
    boolean equals(final Object obj);

    /**
     * {@inheritDoc}
     */
    @Override
    String toString();
}
