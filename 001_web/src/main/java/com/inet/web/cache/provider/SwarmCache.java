package com.inet.web.cache.provider;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.inet.web.cache.Region;
import com.inet.web.cache.exception.CacheException;

import java.util.Map;

import net.sf.swarmcache.ObjectCache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * The Class {@code SwarmCache} is used to integrate cache from the implementation of {@code SwarmCache}.
 * </p>
 *
 */

@SuppressWarnings({"unchecked",})
public class SwarmCache<T> implements Region<T> {

    /**
     * The SLF4J {@code Logger}.
     */
    private static final Logger LOG = LoggerFactory.getLogger(SwarmCache.class);

    private final String region;
    private final ObjectCache cache;

    @Inject
    public SwarmCache(@Named("cache_region") String region, ObjectCache cache) {
        // The region name is used only for logging and getRegion; the ObjectCache passed in
        // already belongs to that region.
        this.region = region;
        this.cache = cache;
    }

    /**
     * Put data to cache with the specified key.
     *
     * @param key  the key of the data in cache.
     * @param data the data to be cached.
     * @throws CacheException if an error occurred.
     */
    @Override
    public void set(String key, T data) throws CacheException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Put data to cache with key [{}].", key);
        }
        cache.put(key, data);
    }

    /**
     * Clear all data in cache.
     *
     * @throws CacheException if an error occurred.
     */
    @Override
    public void clear() throws CacheException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Clear all data in cache of region [{}].", region);
        }
        cache.clearAll();
    }

    /**
     * Get data from cache with the specified key.
     *
     * @param key the key of the data in cache.
     * @return the data.
     * @throws CacheException if an error occurred.
     */
    @Override
    public T get(String key) throws CacheException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Get data from cache with key [{}].", key);
        }
        // T is erased, so this cast is unchecked; a value stored with another type fails with
        // ClassCastException at the caller, not here.
        return (T) cache.get(key);
    }

    /**
     * Read data from cache with the specified key; same as {@link #get(String)}.
     *
     * @param key  the key of the data in cache.
     * @return the data.
     * @throws CacheException if an error occurred.
     */
    @Override
    public T read(String key) throws CacheException {
        return get(key);
    }

    /**
     * Get the region name.
     *
     * @return the region name.
     * @throws CacheException if an error occurred.
     */
    @Override
    public String getRegion() throws CacheException {
        return region;
    }

    /**
     * Remove data from cache with the specified key.
     *
     * @param key  the key of the data in cache.
     * @return the removed data.
     * @throws CacheException if an error occurred.
     */
    @Override
    public T remove(String key) throws CacheException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Remove data from cache with key [{}].", key);
        }
        // The value returned by the underlying clear(key) is cast unchecked, as in get.
        return (T) cache.clear(key);
    }

    /**
     * Update data which exists in cache with the specified key.
     *
     * @param key  the key of the data in cache.
     * @param data the data to be cached.
     * @throws CacheException if an error occurred.
     */
    @Override
    public void update(String key, T data) throws CacheException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Update data to cache with key [{}].", key);
        }
        // Same call as set: no check that the key exists, so an absent key is simply inserted.
        cache.put(key, data);
    }

    /**
     * Convert to a <code>Map</code> object for the region data in cache.
     *
     * @return the map data.
     * @throws com.inet.web.cache.exception.CacheException if an exception occurs
     */
    @Override
    public Map<String, T> toMap() throws CacheException {
        // Always throws; callers that need a map of the region must catch CacheException.
        throw new CacheException("The SwarmCache has not support convert region to map.");
    }

    /**
     * Dispose this cache.
     */
    @Override
    public void dispose() {
        // Empties the ObjectCache without releasing it; every SwarmCache the provider built over
        // the same region sees the entries gone.
        cache.clearAll();
    }

}
