package com.inet.web.security;

import com.inet.base.jsr305.Nonnull;
import com.inet.base.service.Assert;

/**
 * This class is the abstract class of security user service which is used to
 * find authorized user and its modules.
 * 
 * @param <T> Type of user service, which is interface of {@link UserService}
 *            which this class is implemented the service of both user detail
 *            and as user service.
 */
public abstract class AbstractWebOSUserDetailsService<T extends UserService> {
    private static final String DEFAULT_ROLE_PREFIX = "ROLE_";

    /**
     * The user service.
     */
    private final T userService;

    /**
     * The role prefix.
     */
    private String rolePrefix;

    /**
     * Creates the security user service instance.
     * 
     * @param userService the user service.
     * @throws IllegalArgumentException if the argument is not valid.
     */
    protected AbstractWebOSUserDetailsService(@Nonnull T userService) {
        this(userService, DEFAULT_ROLE_PREFIX);
    }

    /**
     * Creates the security user service instance.
     * 
     * @param userService the user service.
     * @param rolePrefix the role prefix.
     * @throws IllegalArgumentException if the argument is not valid.
     */
    protected AbstractWebOSUserDetailsService(@Nonnull T userService,
            @Nonnull String rolePrefix) {
        Assert.isNotNull(userService, "User service must not be null.");
        Assert.hasLength(rolePrefix,
                "Role prefix must not be null or empty.");

        this.userService = userService;
        this.rolePrefix = rolePrefix;
    }

    /**
     * Gets the role prefix.
     * 
     * @return the role prefix.
     */
    protected String getRolePrefix() {
        return this.rolePrefix;
    }

    /**
     * Gets the user service.
     * 
     * @return the user service, which would not be <code>null</code>.
     */
    protected T getUserService() {
        return this.userService;
    }
}
