package com.inet.web.security.acegi.basic;

import com.inet.web.security.UserService;
import com.inet.web.security.WebOSAuthenticationException;
import com.inet.web.security.acegi.AbstractAcegiWebOSUserDetailsService;
import com.inet.web.security.acl.Role;

import org.acegisecurity.GrantedAuthority;
import org.acegisecurity.GrantedAuthorityImpl;

/**
 * This implementation helps to use the UserService interface of WebOS for the Acegi
 * Security Framework. Roles are turned into {@link GrantedAuthorityImpl} instances
 * whose names carry the role prefix.
 * 
 * @param <T> service type
 */
public class AcegiWebOSUserDetailsService<T extends UserService> extends AbstractAcegiWebOSUserDetailsService<T> {

    public AcegiWebOSUserDetailsService(T userService) {
        super(userService);
    }

    /**
     * Create a new instance.
     * 
     * @param userService user service
     * @param rolePrefix role prefix
     */
    public AcegiWebOSUserDetailsService(T userService, String rolePrefix) {
        super(userService, rolePrefix);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected GrantedAuthority createAuthority(Role role) throws WebOSAuthenticationException {
        return new GrantedAuthorityImpl(role.getName(getRolePrefix()));
    }
}
