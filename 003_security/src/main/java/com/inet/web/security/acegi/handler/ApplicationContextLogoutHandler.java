/*
 * Releases a per-user application server provider when a user logs out. The logout method calls
 * dispose on the provider given at construction, after logging its principal at debug level. A
 * null provider turns logout into nothing but the debug lines. Any exception from that step is
 * caught and logged as a warning, so logout never throws from it.
 */
package com.inet.web.security.acegi.handler;

import com.inet.base.logging.INetLogger;
import com.inet.web.application.AbstractApplicationServerProvider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.acegisecurity.Authentication;
import org.acegisecurity.ui.logout.LogoutHandler;

public class ApplicationContextLogoutHandler implements LogoutHandler
{

    /**
     * The logger.
     */
    private final static INetLogger logger = INetLogger
        .getLogger(ApplicationContextLogoutHandler.class);
    
    /**
     * Fixed at construction and may be null; logout checks for null instead of the constructor
     * rejecting it.
     */
    private final AbstractApplicationServerProvider serverProvider;
    
    
    /**
     * A new logout handler.
     * 
     * @param serverProvider The server provider.
     */
    public ApplicationContextLogoutHandler(AbstractApplicationServerProvider serverProvider)
    {
        this.serverProvider = serverProvider;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void logout(HttpServletRequest req, HttpServletResponse resp, Authentication auth)
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("BEFORE destroying the application context...");
        }
        
        // Catching every Exception keeps a failing getPrincipal or dispose from propagating out of
        // logout; only a warning is left behind.
        try
        {
            if(this.serverProvider != null)
            {
                if(logger.isDebugEnabled())
                {
                    logger.debug("destroying the application context of user: ["+
                                 this.serverProvider.getPrincipal()+"]...");
                }
                
                this.serverProvider.dispose();
            }
        }
        catch(Exception e)
        {
            logger.warning("Could not disposed the application context.",e);
        }
        
        if(logger.isDebugEnabled())
        {
            logger.debug("AFTER destroying the application context...");
        }
    }
    
    /**
     * Gets the server provider.
     * 
     * @return The server provider.
     */
    public AbstractApplicationServerProvider getServerProvider()
    {
        return this.serverProvider;
    }
}
