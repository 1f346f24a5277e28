package com.inet.web.eis;

import com.inet.web.exception.WebOsException;

/**
 * Creates and initializes the contexts of an enterprise information system.
 *
 * @param <T> the type of the inner context object.
 */
public interface ContextProvider<T> {

    /**
     * @return the initialized default context.
     * @throws WebOsException if the context could not be initialized.
     */
    EisContext<T> initContext() throws WebOsException;

    /**
     * @param host the host of the system.
     * @return the initialized context.
     * @throws WebOsException if the context could not be initialized.
     */
    EisContext<T> initContext(String host) throws WebOsException;

    /**
     * @param host the host of the system.
     * @param username the user name.
     * @param password the password.
     * @param domain the security domain.
     * @return the initialized context.
     * @throws WebOsException if the context could not be initialized.
     */
    EisContext<T> initContext(String host, String username, String password, String domain) throws WebOsException;

    /**
     * @param name the name (type) of the system.
     * @param host the host of the system.
     * @return the initialized context.
     * @throws WebOsException if the context could not be initialized.
     */
    EisContext<T> initContext(String name, String host) throws WebOsException;

    /**
     * @param name the name (type) of the system.
     * @param host the host of the system.
     * @param username the user name.
     * @param password the password.
     * @param domain the security domain.
     * @return the initialized context.
     * @throws WebOsException if the context could not be initialized.
     */
    EisContext<T> initContext(String name, String host, String username, String password, String domain)
        throws WebOsException;
}
