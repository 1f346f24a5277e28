package com.inet.web.security.acl.basic;

import com.inet.base.service.Assert;
import com.inet.base.service.StringService;
import com.inet.web.security.acl.Role;
import com.inet.web.security.meta.RoleInvocation;

/**
 * This class is base implementation of the {@link Role} interface.
 */
public class WebOSRole implements Role
{

    private static final long serialVersionUID = -4202071701624049367L;
    
    /**
     * The role name.
     */
    private String name;
    
    
    /**
     * A new role. The constructor execution is woven by the role invocation aspect,
     * which may process the arguments before the body runs.
     * 
     * @param name The role name.
     */
    @RoleInvocation
    public WebOSRole(String name)
    {
        super();
        // initRole stores the name in upper case, so "admin" and "ADMIN" are equal roles with the
        // same hash.
        initRole(name);
    }
    
    

    @Override
    public String getName(String rolePrefix)
    {
        // A null or empty prefix returns the stored name unchanged.
        if(!StringService.hasLength(rolePrefix))
        {
            return this.name;
        }
        else if(this.name.startsWith(rolePrefix)) 
        {
            // A name that already carries the prefix is not prefixed twice. The check is
            // case-sensitive against the upper-cased name.
            return this.name;
        }
        else
        {
            // For example, prefix "ROLE_" and name "ADMIN" give "ROLE_ADMIN". Prefix "role_" on
            // "ROLE_ADMIN" gives "role_ROLE_ADMIN".
            return (new StringBuilder(rolePrefix)).append(this.name).toString();
        }
    }

    
    @Override
    public int hashCode()
    {
        return this.name.hashCode();
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if(obj != null && obj instanceof WebOSRole)
        {
            WebOSRole other = (WebOSRole) obj;
            return this.name.equals(other.name);
        }
        
        return false;
    }
    
    
    @Override
    public String toString()
    {
        StringBuilder s = new StringBuilder();
        s.append(getClass().getName());
        s.append("[");
        s.append("Name: ");
        s.append(this.name);
        s.append("]");
        
        return s.toString();
    }


    /**
     * Initialize the role.
     * 
     * @param name The name of the role.
     */
    private void initRole(String name)
    {
        // A null or empty name fails here, before any upper-casing.
        Assert.hasLength(name,"The role name must not be null or empty. {ASSERTION [line=51, file=com/inet/web/security/acl/basic/WebOSRole.java]}");
        this.name = name.toUpperCase();
    }

}
