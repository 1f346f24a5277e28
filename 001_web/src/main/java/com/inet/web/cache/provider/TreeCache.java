package com.inet.web.cache.provider;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.inet.web.cache.Region;
import com.inet.web.cache.exception.CacheException;

import java.util.Collections;
import java.util.Map;

import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

import org.jboss.cache.CacheSPI;
import org.jboss.cache.Fqn;
import org.jboss.cache.NodeSPI;
import org.jboss.cache.lock.TimeoutException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A {@code Region} backed by a node of a JBoss Cache.
 */
@SuppressWarnings("unchecked")
public class TreeCache<T> implements Region<T> {

    /**
     * The SLF4J {@code Logger}.
     */
    private static final Logger LOG = LoggerFactory.getLogger(TreeCache.class);

    /**
     * The {@code CacheSPI} used to integrate the JBoss cache.
     */
    private final CacheSPI<String, T> cache;

    /**
     * The cache region name.
     */
    private final String region;

    /**
     * The region {@code Fqn}.
     */
    private final Fqn<String> regionFqn;

    /**
     * The global transaction manager.
     */
    private final TransactionManager transactionManager;

    /**
     * Construct a JBossCache for the given cache region with the configuration parameters.
     *
     * @param region             the region name
     * @param cache              the JBossCache instance
     * @param transactionManager transactionManager
     */
    @Inject
    public TreeCache(@Named("cache_region") String region, CacheSPI<String, T> cache, TransactionManager transactionManager) {
        this.region = region;
        // The region name is parsed as a path, so "a/b" addresses node b under node a; all entries
        // of the region are data keys of that one node.
        this.regionFqn = Fqn.fromString(region);
        this.cache = cache;
        this.transactionManager = transactionManager;
    }

    /**
     * Put data to cache with the specified key.
     *
     * @param key  the key of the data in cache.
     * @param data the data to be cached.
     * @throws com.inet.web.cache.exception.CacheException if fail to put data to cache.
     */
    @Override
    public void set(String key, T data) throws CacheException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Put data to cache with key [{}].", key);
        }
        // The caller's transaction is suspended so the put runs outside it; the finally block
        // resumes it even when the put fails.
        Transaction transaction = suspend();
        try {
            cache.put(regionFqn, key, data);
        } catch (TimeoutException tex) {
            LOG.warn("Ignoring write lock acquisition failure, message [{}].", tex);
        } catch (Exception ex) {
            throw new CacheException("Could not set data to cache.", ex);
        } finally {
            resume(transaction);
        }
    }

    /**
     * Clear all data in cache.
     *
     * @throws com.inet.web.cache.exception.CacheException if fail to clear data from cache.
     */
    @Override
    public void clear() throws CacheException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Clear all data in cache of region [{}].", region);
        }
        try {
            // Unlike set and get, this runs inside the caller's transaction if one is active.
            cache.clearData(regionFqn);
        } catch (Exception ex) {
            throw new CacheException(new StringBuilder().append("Could not clear data in region {").append(region).append("}.").toString(), ex);
        }
    }

    /**
     * Get data from cache with the specified key.
     *
     * @param key the key of the data in cache.
     * @return the data in cache.
     * @throws com.inet.web.cache.exception.CacheException if fail to get data from cache.
     */
    @Override
    public T get(String key) throws CacheException {
        // Only the transaction suspension differs from read, which runs inside whatever
        // transaction is current.
        Transaction transaction = suspend();
        try {
            return read(key);
        } finally {
            resume(transaction);
        }
    }

    /**
     * Get data from cache with the specified key.
     *
     * @param key the key of the data in cache.
     * @return the data in cache.
     * @throws com.inet.web.cache.exception.CacheException if fail to get data from cache.
     */
    @Override
    public T read(String key) throws CacheException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Get data from cache with key [{}].", key);
        }
        try {
            return cache.get(regionFqn, key);
        } catch (Exception ex) {
            throw new CacheException("Could not read data from cache.", ex);
        }
    }

    /**
     * Get the region name.
     *
     * @return the region name.
     */
    @Override
    public String getRegion() throws CacheException {
        return region;
    }

    /**
     * Remove data from cache with the specified key.
     *
     * @param key the key of the data in cache.
     * @return the data removed.
     * @throws com.inet.web.cache.exception.CacheException if fail to remove data from cache.
     */
    @Override
    public T remove(String key) throws CacheException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Remove data from cache with key [{}].", key);
        }
        try {
            return cache.remove(regionFqn, key);
        } catch (Exception ex) {
            throw new CacheException(new StringBuilder().append("Could not remove data from cache with key {").append(key).append("}.").toString(), ex);
        }
    }

    /**
     * Update data in cache with the specified key.
     *
     * @param key  the key of the data in cache
     * @param data the data to be cached.
     * @throws com.inet.web.cache.exception.CacheException if fail to update data in cache.
     */
    @Override
    public void update(String key, T data) throws CacheException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Update data to cache with key [{}].", key);
        }
        try {
            // Unlike set, the write joins the caller's transaction, and a lock timeout is wrapped
            // and thrown, not ignored.
            cache.put(regionFqn, key, data);
        } catch (Exception ex) {
            throw new CacheException(new StringBuilder().append("Could not update data to cache with key {").append(key).append("}.").toString(), ex);
        }
    }

    /**
     * Convert current cache region to a {@code Map} data.
     *
     * @return the map data.
     * @throws com.inet.web.cache.exception.CacheException if fail to convert cache region to map.
     */
    @Override
    public Map<String, T> toMap() throws CacheException {
        // The cache is null when the provider had no configuration file; then this returns an
        // empty map, while the other cache operations fail with a CacheException.
        if (cache != null) {
            NodeSPI<String, T> node = (NodeSPI<String, T>) cache.getNode(regionFqn);
            // A region with no node yet, or one evicted by dispose, yields an empty map.
            if (node == null) return Collections.emptyMap();
            // The wrapper stops callers from writing to the node's data through the returned map.
            return Collections.unmodifiableMap(node.getDataDirect());
        }
        return Collections.emptyMap();
    }

    /**
     * Dispose the cache.
     *
     * @throws com.inet.web.cache.exception.CacheException if fail to dispose the cache.
     */
    @Override
    public void dispose() {
        try {
            // CacheException is thrown here although dispose declares no throws clause, so it is
            // an unchecked exception.
            cache.evict(regionFqn);
        } catch (Exception ex) {
            throw new CacheException("Could not dispose the cache region.", ex);
        }
    }

    @Override
    public String toString() {
        return new StringBuilder().append("TreeCache(").append(region).append(')').toString();
    }

    /**
     * Returns null when there is no transaction manager or no transaction bound to the current
     * thread.
     */
    private Transaction suspend() throws CacheException {
        Transaction transaction = null;
        try {
            if (transactionManager != null) {
                transaction = transactionManager.suspend();
            }
        } catch (SystemException ex) {
            throw new CacheException("Could not suspend the current transaction.", ex);
        }
        return transaction;
    }

    /**
     * A null transaction means nothing was suspended, so nothing is resumed; a non-null one
     * implies the manager is set.
     */
    private void resume(Transaction transaction) throws CacheException {
        try {
            if (transaction != null) {
                transactionManager.resume(transaction);
            }
        } catch (Exception ex) {
            throw new CacheException("Could not resume the current transaction.", ex);
        }
    }


}
