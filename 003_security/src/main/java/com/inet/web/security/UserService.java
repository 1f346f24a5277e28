package com.inet.web.security;

import com.inet.web.exception.WebOsException;
import com.inet.web.security.acl.Module;
import com.inet.web.security.meta.UserServiceInvocation;
import com.inet.web.security.user.User;

import java.util.List;

/**
 * Defines the user service interface which includes some methods which are used
 * to get user and module. The module here means the module which could not be
 * seen by every user in underlying system. It means that, only some specific
 * users could visit.
 * 
 */
public interface UserService {

    /**
     * Finds the user with specific name in underlying user repository system
     * like database or LDAP directory.
     * 
     * @param userName the name
     * @return a webos user.
     * @throws WebOSUsernameNotFoundException the exception is thrown, if there
     *             is no user with the given name.
     * @throws WebOsException the exception is any other error.
     */
    @UserServiceInvocation
    public User findByName(String userName) throws WebOSUsernameNotFoundException,
            WebOsException;

    /**
     * Finds all modules associated with the user who is identified by the user
     * name.
     * 
     * @param name the name of user be associated with modules.
     * @return a list of modules which is associated with the user.
     * @throws WebOSUsernameNotFoundException is thrown if no the user.
     * @throws WebOsException is thrown if any error.
     */
    public List<Module> findModulesByName(String name)
            throws WebOSUsernameNotFoundException, WebOsException;
}
