/*
 * Evicts the logged-out user's cached security context from the region returned by
 * SecurityContext.getSecurityRegion. The logout method resolves the user id the same way the
 * module cache handler does. It takes the PrincipalAcegiUserToken name, else a UserDetails
 * principal's username, else auth.getName(). That id is the key passed to WebOsCacheHelper.remove.
 */
package com.inet.web.security.acegi.handler;

import com.inet.base.logging.INetLogger;
import com.inet.web.cache.Region;
import com.inet.web.security.SecurityContext;
import com.inet.web.util.WebOsCacheHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.acegisecurity.Authentication;
import org.acegisecurity.adapters.PrincipalAcegiUserToken;
import org.acegisecurity.ui.logout.LogoutHandler;
import org.acegisecurity.userdetails.UserDetails;

/**
 * A logout handler for cleaning the security context of the user.
 *
 */
public class SecurityCacheLogoutHandler implements LogoutHandler
{
    /**
     * The logger.
     */
    private final static INetLogger logger = INetLogger
        .getLogger(SecurityCacheLogoutHandler.class);
    
    
    /**
     * A new cache logout handler.
     *
     */
    public SecurityCacheLogoutHandler()
    {
        super();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void logout(HttpServletRequest req, HttpServletResponse resp, Authentication auth)
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("BEFORE cleaning security context ...");
        }
        
        if(auth != null)
        {
            // The id becomes the key handed to WebOsCacheHelper.remove. A null Authentication
            // skips this whole block, so no entry is evicted.
            String userId = auth.getName();
            
            if(auth instanceof PrincipalAcegiUserToken)
            {  
                userId = ((PrincipalAcegiUserToken) auth).getName();
            }
            else if(auth.getPrincipal() instanceof UserDetails)
            {                
                userId = ((UserDetails) auth.getPrincipal()).getUsername();
            }
            
            if(logger.isDebugEnabled())
            {
                logger.debug("Cleaning the security context of user: ["+userId+"]");
            }
            
            try
            {
    
                // A null region skips eviction. Exceptions from the region lookup or the removal
                // are logged together with the user id and not rethrown, so logout returns
                // normally.
                Region region = SecurityContext.getSecurityRegion();
                if(region != null)
                {
                    WebOsCacheHelper.remove(region, userId);
                }
            }
            catch(Exception e)
            {
                logger.warning("Could not clean the security context of user: ["+userId+"].",e);
            }
        }
        
        if(logger.isDebugEnabled())
        {
            logger.debug("AFTER cleaning security context...");
        }
    }
}
