package com.inet.web.security;

import com.inet.web.security.acl.Role;

import java.util.List;
import java.util.Map;

/**
 * Defines the interface of the business user mapping service which is used to
 * mapping the business user who is retrieving from user repository system into
 * webos user.
 * 
 */
public interface MappingService {

    /**
     * Gets the global mapping among roles which is converted from user's role
     * in underlying custom system by administrator.
     * 
     * @return a hash map.
     * 
     * @throws WebOSAuthenticationException on any error occurs when reading the
     *             global mapping settings.
     */
    public Map<String, List<Role>> findGlobalMapping()
            throws WebOSAuthenticationException;
}
