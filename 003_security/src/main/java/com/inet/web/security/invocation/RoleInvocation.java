package com.inet.web.security.invocation;

/**
 * This interface defines the method signature for user role pre-processes the user raw data before it is used. This process operates after the aspect
 * i.e. when the user information is loaded and just before it is returned to the client.
 */
public interface RoleInvocation {

    /**
     * Manipulates the user raw data before it is returned to the client.
     * 
     * @param rawData
     *            The user raw data.
     * @return the user raw data used used for initialize a user instance.
     */
    Object[] process(Object[] rawData);
}
