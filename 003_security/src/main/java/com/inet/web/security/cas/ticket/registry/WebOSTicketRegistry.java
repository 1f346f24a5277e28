package com.inet.web.security.cas.ticket.registry;

import com.inet.base.logging.INetLogger;
import com.inet.web.application.WebApplicationContext;
import com.inet.web.cache.Region;
import com.inet.web.cache.exception.CacheException;
import com.inet.web.exception.WebOsException;
import com.inet.web.util.WebOsCacheHelper;

import java.util.Collection;
import java.util.Collections;

import org.jasig.cas.ticket.Ticket;
import org.jasig.cas.ticket.registry.AbstractDistributedTicketRegistry;

/**
 * This class is registry referred by CAS core for accessing and saving
 * the tickets objects. It is implemented as distributed registry, so
 * the tickets are kept in a region of the WebOS cache.
 */
public class WebOSTicketRegistry extends AbstractDistributedTicketRegistry {

    private final static INetLogger logger = INetLogger.getLogger(WebOSTicketRegistry.class);

    /**
     * Name of the cache region that holds all tickets, keyed by ticket id.
     */
    private static final String CAS_FQN_TICKET = "cas-ticket";

    /**
     * Updates an already-existing ticket based on the ticket ID.
     *
     * @param ticket the ticket object to be updated
     */
    @Override
    protected void updateTicket(Ticket ticket) {
        // Update and add both store under the ticket id, so an update replaces the whole cached
        // ticket.
        if (logger.isDebugEnabled()) {
            logger.debug("Updating ticket to registry for: [" + ticket.getId() + "]");
        }
        set(ticket.getId(), ticket);
    }

    /**
     * Adds a new ticket.
     *
     * @param ticket the ticket object to be added
     */
    public void addTicket(Ticket ticket) {
        if (logger.isDebugEnabled()) {
            logger.debug("Adding ticket to registry for: [" + ticket.getId() + "]");
        }
        set(ticket.getId(), ticket);
    }

    /**
     * Removes the ticket from the registry.
     *
     * @param ticketId the ticket Id to remove
     * @return true if successful, false otherwise.
     */
    public boolean deleteTicket(String ticketId) {
        if (logger.isDebugEnabled()) {
            logger.debug("Removing ticket out of registry: ["
                    + ticketId + "]");
        }
        // The result is always true, even when no ticket with this id was stored.
        return remove(ticketId);
    }

    /**
     * Get a ticket based on the ticket ID.
     *
     * @param ticketId the id of the ticket to retrieve
     * @return the ticket
     */
    public Ticket getTicket(String ticketId) {
        if (logger.isDebugEnabled()) {
            logger.debug("Getting ticket from registry for: [" + ticketId + "]");
        }
        // Returns null when the id is not in the region. The ticket is handed out through CAS's
        // proxy, so that the changes CAS makes to it are written back with updateTicket.
        return getProxiedTicketInstance(get(ticketId));
    }

    /**
     * Retrieve all tickets from the registry.
     *
     * @return a collection of tickets currently stored in the registry, or an empty collection on failure.
     */
    public Collection<Ticket> getTickets() {
        try {
            // Returns a snapshot of the region's values taken at this moment.
            return WebOsCacheHelper.toMap(getCasRegion(), Ticket.class).values();
        } catch (WebOsException e) {
            // Only a WebOsException is turned into an empty collection. The IllegalStateException
            // from getCasRegion still propagates.
            return Collections.emptyList();
        }
    }

    /**
     * Returns the Fully Qualified Name Region from the cache that stores
     * the tickets.
     *
     * @return the Fully Qualified Name Region that stores tickets
     * @throws WebOsException in case of WebOS related exception
     * @throws IllegalStateException in case WebOS application context is not set
     */
    protected static Region<String> getCasRegion() throws WebOsException {
        WebApplicationContext wac = WebApplicationContext.getInstance();
        // Every cache access goes through here, so without a started application context all
        // registry operations fail.
        if (wac == null || wac.getApplicationContext() == null) {
            throw new IllegalStateException("The WebApplicationContext must be set.");
        }
        return WebOsCacheHelper.getCache(wac.getApplicationContext(), CAS_FQN_TICKET);
    }

    /**
     * Sets the value for the given key.
     *
     * @param key   the cache key of the ticket
     * @param value the ticket instance
     * @throws CacheException in case of any data processing problem
     */
    protected static void set(String key, Ticket value) throws CacheException {
        WebOsCacheHelper.putValue(getCasRegion(), key, value);
    }

    /**
     * Gets the ticket for the given cache key.
     *
     * @param key the cache key of the ticket
     * @return the ticket instance or null
     * @throws CacheException in case of any data processing problem
     */
    protected static Ticket get(String key) throws CacheException {
        return WebOsCacheHelper.getValue(getCasRegion(), key, Ticket.class);
    }

    /**
     * Removes the ticket from the cache.
     *
     * @param key the cache key of the ticket which has to be deleted
     * @return always true
     * @throws CacheException in case of any data processing problem
     */
    protected static boolean remove(String key) throws CacheException {
        WebOsCacheHelper.remove(getCasRegion(), key);
        return true;
    }
}
