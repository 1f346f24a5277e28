package com.inet.web.security.acl;

import java.io.Serializable;
import java.util.List;

/**
 * The URL to role association.
 *
 */
public interface URLRoles extends Serializable
{

    /**
     * Gets the list of roles associate to the URL.
     *
     * @return The list.
     */
    public List<Role> getRoles();


    /**
     * Gets a URL as pattern.
     *
     * @return The URL.
     */
    public String getUrl();

    /**
     * Method types, returns <code>null</code> if any.
     *
     * @return The method types or <code>null</code>.
     */
    public String[] getMethods();

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode();

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj);

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString();
}
