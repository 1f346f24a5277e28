package com.inet.web.security.acegi.cas.cache;

import com.inet.base.logging.INetLogger;
import com.inet.web.application.WebApplicationContext;
import com.inet.web.cache.Region;
import com.inet.web.exception.WebOsException;
import com.inet.web.util.WebOsCacheHelper;

import org.acegisecurity.providers.cas.CasAuthenticationToken;
import org.acegisecurity.providers.cas.StatelessTicketCache;

/**
 * A cache of {@link CasAuthenticationToken} objects, keyed by the CAS ticket id and stored in the WebOS cache region
 * {@link #TICKET_REGION_NAME}. The application context of the {@link WebApplicationContext} must be set.
 * 
 * @see WebApplicationContext
 */
public class WebOSBasedTicketCache implements StatelessTicketCache {

    /**
     * The logger
     */
    private final static INetLogger logger = INetLogger.getLogger(WebOSBasedTicketCache.class);

    /**
     * The name of region to cache ticket.
     */
    public final static String TICKET_REGION_NAME = "ticket";

    public CasAuthenticationToken getByTicketId(String serviceTicket) {
        if (logger.isDebugEnabled()) {
            logger.debug("Retrieve the token from the ticket id = [" + serviceTicket + "]"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        final Region region = getTicketCache();
        if (region == null) {
            return null;
        }
        return (CasAuthenticationToken)WebOsCacheHelper.getValue(region, serviceTicket, CasAuthenticationToken.class);
    }

    /**
     * {@inheritDoc}
     */
    public void putTicketInCache(final CasAuthenticationToken token) {
        final Region ticketCache = getTicketCache();
        if (ticketCache == null) {
            return;
        }
        final String ticketId = token.getCredentials().toString();
        if (logger.isDebugEnabled()) {
            logger.debug("Put token to cache system with ticket id = [" + ticketId + "]"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        WebOsCacheHelper.putValue(ticketCache, ticketId, token);
    }

    /**
     * {@inheritDoc}
     */
    public void removeTicketFromCache(final CasAuthenticationToken token) {
        final String ticketId = token.getCredentials().toString();
        removeTicketFromCache(ticketId);
    }

    /**
     * {@inheritDoc}
     */
    public void removeTicketFromCache(String serviceTicket) {
        if (logger.isDebugEnabled()) {
            logger.debug("Remove token from the ticket id = [" + serviceTicket + "]"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        final Region region = getTicketCache();
        if (region == null) {
            return;
        }
        WebOsCacheHelper.remove(region, serviceTicket);
    }

    /**
     * Finds the region for the ticket cache; the {@link WebApplicationContext}'s
     * {@link WebApplicationContext#getApplicationContext()} must be set.
     * 
	 * @return a Region
	 * @throws WebOsException if something wrong
     */
    @SuppressWarnings("unchecked")
    protected Region<String> getTicketCache() throws WebOsException {
        final WebApplicationContext wac = WebApplicationContext.getInstance();
        if (wac == null || wac.getApplicationContext() == null) {
            throw new IllegalStateException("The WebApplicationContext must be set."); //$NON-NLS-1$
        }
        return WebOsCacheHelper.getCache(wac.getApplicationContext(), TICKET_REGION_NAME);
    }

}
