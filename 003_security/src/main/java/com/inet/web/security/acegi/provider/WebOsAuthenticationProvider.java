package com.inet.web.security.acegi.provider;

import com.inet.base.exception.DataAccessException;
import com.inet.base.util.DigestUtils;
import com.inet.web.security.AuthenticationService;
import com.inet.web.security.SimplePrincipal;
import com.inet.web.security.WebOSAuthenticationException;

import org.acegisecurity.AccountExpiredException;
import org.acegisecurity.AcegiMessageSource;
import org.acegisecurity.Authentication;
import org.acegisecurity.AuthenticationException;
import org.acegisecurity.BadCredentialsException;
import org.acegisecurity.CredentialsExpiredException;
import org.acegisecurity.DisabledException;
import org.acegisecurity.LockedException;
import org.acegisecurity.providers.AuthenticationProvider;
import org.acegisecurity.providers.UsernamePasswordAuthenticationToken;
import org.acegisecurity.providers.dao.UserCache;
import org.acegisecurity.providers.dao.cache.NullUserCache;
import org.acegisecurity.userdetails.UserDetails;
import org.acegisecurity.userdetails.UserDetailsChecker;
import org.acegisecurity.userdetails.UserDetailsService;
import org.acegisecurity.userdetails.UsernameNotFoundException;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.MessageSource;
import org.springframework.context.MessageSourceAware;
import org.springframework.context.support.MessageSourceAccessor;
import org.springframework.util.Assert;

/**
 * A simple authentication provider which uses an authentication service to check the user's credentials.
 *
 */
public class WebOsAuthenticationProvider implements AuthenticationProvider, MessageSourceAware, InitializingBean {

    private static final Logger LOG = Logger.getLogger(WebOsAuthenticationProvider.class);

    /**
     * Accessor for i18n messages.
     */
    protected MessageSourceAccessor messages = AcegiMessageSource.getAccessor();

    private UserDetailsChecker preAuthenticationChecks = new PreAuthenticationChecks();

    private UserDetailsChecker postAuthenticationChecks = new PostAuthenticationChecks();

    private AuthenticationService authenticationService = null;

    private UserDetailsService userDetailsService = null;

    private UserCache userCache = new NullUserCache();

    /**
     * Authenticates the user. It will call the <code>authenticate</code> method of the authentication service.
     *
     * @param authentication
     *            The information about the current authentication phase.
     * @return The successful authentication of the user.
     * @throws AuthenticationException
     *             If the user could not be authenticated correctly.
     *
     * @see org.acegisecurity.providers.AuthenticationProvider#authenticate(org.acegisecurity.Authentication)
     */
    public Authentication authenticate(Authentication authentication) throws AuthenticationException {
        // supports runs first so that the later casts to UsernamePasswordAuthenticationToken are
        // valid. Any other token type raises an IllegalStateException, not an authentication
        // failure.
        Class<? extends Authentication> toTest = authentication.getClass();
        if (!supports(toTest)) {
            throw new IllegalStateException(messages.getMessage("AbstractUserDetailsAuthenticationProvider.onlySupports",
                    "Only UsernamePasswordAuthenticationToken is supported"));
        }
        // Determine username
        String username = (authentication.getPrincipal() == null) ? "NONE_PROVIDER" : authentication.getName();

        boolean cacheWasUsed = false;
        boolean checked = false;
        // A null principal gives the name "NONE_PROVIDER", used for both the cache lookup and the
        // service. With the default NullUserCache this lookup always misses, so every request goes
        // to the authentication service.
        UserDetails user = this.userCache.getUserFromCache(username);

        if (user != null) {
            // user found in cache: check the given credentials against it
            cacheWasUsed = true;
            // A cached user is checked for lock, enabled state and expiry before its password, so
            // a cached locked or disabled account fails here without reaching the service.
            preAuthenticationChecks.check(user);
            // A wrong or stale cached password is not final: checked stays false and the
            // authentication service decides.
            checked = checkCredentials(user, (UsernamePasswordAuthenticationToken)authentication);
        }

        if (!checked) {
            // authenticate with the authentication service
            boolean authenticated;
            try {
                UsernamePasswordAuthenticationToken upToken = (UsernamePasswordAuthenticationToken)authentication;
                String password;
                // Credentials may be a String, a char array or any other object. Null becomes the
                // empty string and other objects use toString, the same conversion as in
                // checkCredentials.
                if (upToken.getCredentials() instanceof String) {
                    password = (String)upToken.getCredentials();
                }
                else if (upToken.getCredentials() instanceof char[]) {
                    password = new String((char[])upToken.getCredentials());
                }
                else {
                    password = upToken.getCredentials() == null ? "" : upToken.getCredentials().toString();
                }
                authenticated = getAuthenticationService().authenticate(new SimplePrincipal(username), password);
            }
            catch (WebOSAuthenticationException exc) {
                throw new BadCredentialsException(
                        messages.getMessage("AbstractUserDetailsAuthenticationProvider.badCredentials",
                                "Bad credentials"));
            }

            if (authenticated) {
                // execute userDetailsService logic
                try {
                    user = getUserDetailsService().loadUserByUsername(username);
                }
                catch (UsernameNotFoundException notFound) {
                    throw new BadCredentialsException(
                            messages.getMessage("AbstractUserDetailsAuthenticationProvider.badCredentials",
                                    "Bad credentials"));
                }
                catch (DataAccessException repositoryProblem) {
                    throw new BadCredentialsException(
                            messages.getMessage("AbstractUserDetailsAuthenticationProvider.badCredentials",
                                    "Bad credentials"));
                }
                // Reset after a cache hit whose password check failed, so the freshly loaded user
                // replaces the cached entry below.
                cacheWasUsed = false;
                preAuthenticationChecks.check(user);
            }
            else {
                throw new BadCredentialsException(
                        messages.getMessage("AbstractUserDetailsAuthenticationProvider.badCredentials",
                                "Bad credentials"));
            }
        }

        // Credential expiry is checked on both paths, and only after the password is confirmed.
        postAuthenticationChecks.check(user);

        if (!cacheWasUsed) {
            // put the freshly loaded user in the cache
            this.userCache.putUserInCache(user);
        }

        // The UserDetails becomes the principal. The credentials and request details are copied
        // from the supplied token.
        return createSuccessAuthentication(user, authentication, user);
    }

    /**
     * Return true if the provider supports the given authentication class.
     *
     * @param authentication
     *            The authentication class to check.
     * @return true if the provider supports the given authentication class, false otherwise.
     *
     * @see org.acegisecurity.providers.AuthenticationProvider#supports(java.lang.Class)
     */
    public boolean supports(Class authentication) {
        // Subclasses of UsernamePasswordAuthenticationToken are accepted too.
        return UsernamePasswordAuthenticationToken.class.isAssignableFrom(authentication);
    }

    /**
     * Set the i18n message source.
     *
     * @param messageSource
     *            The message source to set.
     *
     * @see org.springframework.context.MessageSourceAware#setMessageSource(org.springframework.context.MessageSource)
     */
    public void setMessageSource(MessageSource messageSource) {
        // Replaces the default Acegi messages. Every exception message in this class, including
        // those of the inner checkers, is looked up through it.
        this.messages = new MessageSourceAccessor(messageSource);
    }

    /**
     * Set the checker to execute the checks BEFORE authentication of the user's credentials.
     *
     * @param preAuthenticationChecks
     *            Checks to apply on the user details before the credential check.
     */
    public void setPreAuthenticationChecks(UserDetailsChecker preAuthenticationChecks) {
        this.preAuthenticationChecks = preAuthenticationChecks;
    }

    /**
     * @return Checks to apply on the user details before the credential check.
     */
    public UserDetailsChecker getPreAuthenticationChecks() {
        return preAuthenticationChecks;
    }

    /**
     * Set the checker to execute the checks AFTER authentication of the user's credentials.
     *
     * @param postAuthenticationChecks
     *            Checks to apply on the user details after the credential check.
     */
    public void setPostAuthenticationChecks(UserDetailsChecker postAuthenticationChecks) {
        this.postAuthenticationChecks = postAuthenticationChecks;
    }

    /**
     * @return Checks to apply on the user details after the credential check.
     */
    public UserDetailsChecker getPostAuthenticationChecks() {
        return postAuthenticationChecks;
    }

    /**
     * @return The current authentication service.
     */
    public AuthenticationService getAuthenticationService() {
        return this.authenticationService;
    }

    /**
     * Set the authentication service.
     *
     * @param authenticationService
     *            The authentication service to use.
     */
    public void setAuthenticationService(AuthenticationService authenticationService) {
        this.authenticationService = authenticationService;
    }

    /**
     * @return The current user details service.
     */
    public UserDetailsService getUserDetailsService() {
        return this.userDetailsService;
    }

    /**
     * Set the user details service.
     *
     * @param userDetailsService
     *            The user details service to use.
     */
    public void setUserDetailsService(UserDetailsService userDetailsService) {
        this.userDetailsService = userDetailsService;
    }

    /**
     * Set the user cache.
     *
     * @param userCache
     *            The user cache to set.
     */
    public void setUserCache(UserCache userCache) {
        this.userCache = userCache;
    }

    /**
     * @return The current user cache.
     */
    public UserCache getUserCache() {
        return this.userCache;
    }

    /**
     * Make sure that all properties are set.
     *
     * @see org.springframework.beans.factory.InitializingBean#afterPropertiesSet()
     */
    public void afterPropertiesSet() throws Exception {
        // Both services start as null and must be configured. The cache and message accessor have
        // defaults, but their setters can replace them with null.
        Assert.notNull(authenticationService, "An authentication service must be set.");
        Assert.notNull(messages, "A message source must be set");
        Assert.notNull(userDetailsService, "An user details service must be set.");
        Assert.notNull(userCache, "A user cache must be set");
    }

    /**
     * Creates the successful authentication token for the given principal.
     */
    protected Authentication createSuccessAuthentication(Object principal, Authentication authentication,
                                                         UserDetails user) {
        // Return the original credentials and details the user supplied
        UsernamePasswordAuthenticationToken result = new UsernamePasswordAuthenticationToken(principal,
                authentication.getCredentials(), user.getAuthorities());
        result.setDetails(authentication.getDetails());
        return result;
    }

    /**
     * Check the credentials.
     *
     * @param userDetails
     *            The user's details.
     * @param token
     *            The user's authentication inormation.
     * @return True if the credentials are ok, false otherwise.
     */
    protected boolean checkCredentials(UserDetails userDetails, UsernamePasswordAuthenticationToken token) {
        boolean valid = false;
        try {
            String password;
            if (token.getCredentials() instanceof String) {
                password = (String)token.getCredentials();
            }
            else if (token.getCredentials() instanceof char[]) {
                password = new String((char[])token.getCredentials());
            }
            else {
                password = token.getCredentials() == null ? "" : token.getCredentials().toString();
            }
            // The plain password is verified against the stored value from the user details.
            valid = DigestUtils.verify(password, userDetails.getPassword());
        }
        catch (Exception exc) {
            LOG.warn("The given credential is invalid.", exc);
        }
        return valid;
    }

    /**
     * A post authentication check of the user's details.
     *
     *
     */
    private class PostAuthenticationChecks implements UserDetailsChecker {
        /**
         * Check the user's details.
         *
         * @param user
         *            The user to check.
         *
         * @see org.acegisecurity.userdetails.UserDetailsChecker#check(org.acegisecurity.userdetails.UserDetails)
         */
        public void check(UserDetails user) {
            if (!user.isCredentialsNonExpired()) {
                throw new CredentialsExpiredException(messages.getMessage(
                        "AbstractUserDetailsAuthenticationProvider.credentialsExpired", "User credentials have expired"),
                        user);
            }
        }
    }

    /**
     * A pre authentication check of the user's details.
     *
     *
     */
    private class PreAuthenticationChecks implements UserDetailsChecker {
        /**
         * Check the user's details.
         *
         * @param user
         *            The user to check.
         *
         * @see org.acegisecurity.userdetails.UserDetailsChecker#check(org.acegisecurity.userdetails.UserDetails)
         */
        public void check(UserDetails user) {
            // The order decides which exception a user sees when several states apply: lock first,
            // then disabled, then account expiry.
            if (!user.isAccountNonLocked()) {
                throw new LockedException(
                        messages.getMessage("AbstractUserDetailsAuthenticationProvider.locked", "User account is locked"),
                        user);
            }
            if (!user.isEnabled()) {
                throw new DisabledException(
                        messages.getMessage("AbstractUserDetailsAuthenticationProvider.disabled", "User is disabled"),
                        user);
            }
            if (!user.isAccountNonExpired()) {
                throw new AccountExpiredException(
                        messages.getMessage("AbstractUserDetailsAuthenticationProvider.expired",
                                "User account has expired"), user);
            }
        }
    }
}
