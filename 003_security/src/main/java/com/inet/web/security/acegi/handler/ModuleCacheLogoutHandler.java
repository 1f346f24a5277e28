/*
 * Drops the logged-out user's entry from the module cache held by ModuleService. The logout method
 * derives a user id from the Authentication and passes it to ModuleService.remove. It uses the
 * name of a PrincipalAcegiUserToken, else the username of a UserDetails principal, else
 * auth.getName(). With a null Authentication nothing is removed, and errors from the service are
 * caught and logged.
 */
package com.inet.web.security.acegi.handler;

import com.inet.base.logging.INetLogger;
import com.inet.web.security.ModuleService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.acegisecurity.Authentication;
import org.acegisecurity.adapters.PrincipalAcegiUserToken;
import org.acegisecurity.ui.logout.LogoutHandler;
import org.acegisecurity.userdetails.UserDetails;

/**
 * A logout handler for removing a user's module cache.
 *
 */
public class ModuleCacheLogoutHandler implements LogoutHandler
{

    /**
     * The logger.
     */
    private final static INetLogger logger = INetLogger
        .getLogger(ModuleCacheLogoutHandler.class);

    
    /**
     * A new logout handler.
     *
     */
    public ModuleCacheLogoutHandler()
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
            logger.debug("BEFORE cleaning the module cache...");
        }
        
        if(auth != null)
        {
            // This is the default id; it is replaced below only for the two known principal
            // shapes. Example: an Authentication whose principal is a UserDetails named "jdoe"
            // yields "jdoe" from getUsername, whatever auth.getName() returns.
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
                logger.debug("Cleaning modules of user: ["+userId+"]");
            }
            
            try
            {
                ModuleService mgr = ModuleService.getInstance();
                // A null instance skips the removal; any exception from getInstance or remove is
                // only logged and not rethrown.
                if(mgr != null)
                {
                    mgr.remove(userId);
                }
            }
            catch(Exception e)
            {
                logger.warning("Could clean the module cache service.",e);
            }
        }
        
        if(logger.isDebugEnabled())
        {
            logger.debug("AFTER cleaning the module cache...");
        }
    }
}
