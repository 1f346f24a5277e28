package com.inet.web.security;

import com.inet.base.jsr305.Nonnull;
import com.inet.web.exception.WebOsException;

/**
 * Defines the interface of the password service which is used to validate
 * password of login user.
 */
public interface ChangePasswdService {

    /**
     * Checks the password of current login user.
     * 
     * @param password the password to check
     * @throws WebOsException on any error occurs when checking user's
     *             credentials.
     * @return <code>true</code> the password of current login user is valid.
     */
    public boolean verifyPassword(@Nonnull String password)
            throws WebOsException;

    /**
     * changePassword
     * 
     * @param oldPassword old password
     * @param newPassword new password
     * @throws WebOsException any error
     */
    public void changePassword(@Nonnull String oldPassword,
            @Nonnull String newPassword) throws WebOsException;

    /**
     * Reset the password for the user.
     * 
     * @param user The user
     * @param newPassword the new password
     * @throws WebOsException any error
     */
    public void resetPassword(@Nonnull String user,
            @Nonnull String newPassword) throws WebOsException;

}
