package com.inet.web.security.acl.basic;

import com.inet.base.jsr305.Nonnull;
import com.inet.base.jsr305.Nullable;
import com.inet.base.service.Assert;
import com.inet.web.security.acl.Role;
import com.inet.web.security.acl.URLRoles;

import java.util.ArrayList;
import java.util.List;

/**
 * The basic implementation of the URL to role association.
 *
 */
public class WebOSURLRoles implements URLRoles
{

    private static final long serialVersionUID = 3174913790869658893L;
    
    
    /**
     * A URL pattern.
     */
    private String url;
    
    /**
     * The list of roles belong to the URL.
     */
    private List<Role> roles;
    
    /**
     * Method types, <code>null</code> if any.
     */
    private String[] methods;
    
    /**
     * A new URL to role association.
     * 
     * @param url The URL to access.
     */
    public WebOSURLRoles(@Nonnull String url)
    {
        // Defaults to a new, mutable, empty role list and null methods, meaning any method.
        this(url,null, new ArrayList<Role>());
    }
    
    /**
     * A new URL to role association.
     * 
     * @param url The URL to access.
     * @param roles The list of roles belong to the URL.
     */
    public WebOSURLRoles(@Nonnull String url, @Nonnull List<Role> roles)
    {
        this(url, null,roles);
    }
    
    /**
     * A new URL to role association.
     * 
     * @param url The URL to access.
     * @param methods Method types, <code>null</code> if any.
     * @param roles The list of roles belong to the URL.
     */
    public WebOSURLRoles(@Nonnull String url, @Nullable String[] methods, @Nonnull List<Role> roles)
    {
        super();
        
        Assert.hasLength(url, "The URL must not be null or empty.");
        Assert.isNotNull(roles, "The URL's roles must not be null.");
        
        this.url = url;
        // The roles list is kept by reference, and getRoles returns that same list. Changes made
        // by the caller are therefore seen here.
        this.roles = roles;
        this.methods = methods;
    }
    
    @Override
    public List<Role> getRoles()
    {
        return this.roles;
    }

    @Override
    public String getUrl()
    {
        return this.url;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Equality and hash use the URL pattern only. Entries for the same URL with different
        // methods or roles are equal, and a set keeps one of them.
        if(obj != null && obj instanceof WebOSURLRoles)
        {
            WebOSURLRoles uur = (WebOSURLRoles) obj;
            return this.url.equals(uur.url);
        }
        
        return false;
    }
    
    @Override
    public int hashCode()
    {
        return url.hashCode();
    }

    @Override
    public String[] getMethods()
    {
        // Returns the stored array itself. Null means any method.
        return methods;
    }

    @Override
    public String toString()
    {
        // Only the URL is printed. Methods and roles are left out.
        StringBuilder s = new StringBuilder();
        s.append(getClass().getName());
        s.append("[");
        s.append("URL: ");
        s.append(url);
        s.append("]");
        
        return s.toString();
    }
}
