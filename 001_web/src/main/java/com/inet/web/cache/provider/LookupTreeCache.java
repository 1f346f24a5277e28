/*
 * Adapts a JBoss Cache tree to a Region by keeping all entries of one region as key/value data on
 * a single node, whose Fqn is parsed from the region name. set and get run with the caller's JTA
 * transaction suspended and then resume it, so they work outside that transaction. read, update,
 * remove and clear run within whatever transaction is active. set writes with putForExternalRead
 * and only logs lock timeouts, while update uses a plain put. dispose evicts the region node.
 */
package com.inet.web.cache.provider;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.inet.web.cache.Region;
import com.inet.web.cache.exception.CacheException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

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
 * <p>
 * The cache wrapper, that provides cache operation on jboss tree cache.
 * </p>
 * <p>
 * JBossCache 的树缓存包装器, 它实现了对树缓存的缓存操作.
 * </p>
 */
public class LookupTreeCache<T> implements Region<T> {
	/** Get log instance. */
	private static final Logger LOG = LoggerFactory.getLogger(TreeCache.class);
	/** Tree cache instance. */
	private final CacheSPI<String, Object> cache;
	/** Cache region name. */
	private final String region;
	/** Fqn of the cache region node. */
	private final Fqn<String> regionFqn;
	/** The transaction manager. */
	private final TransactionManager transactionManager;

	/**
	 * Construct the instance of the cache component.
	 * 
	 * @param region
	 *            the cache region name
	 * @param cache
	 *            the cache instance
	 * @param transactionManager
	 *            the transaction manager
	 */
	@Inject
	public LookupTreeCache(@Named("cache_region") String region, CacheSPI<String, Object> cache,
			TransactionManager transactionManager) {
		this.region = region;
		// Fqn.fromString splits on '/', so the region "app/users" maps to node users under node
		// app.
		this.regionFqn = Fqn.fromString(region);
		this.cache = cache;
		// May be null, in which case suspend returns null and resume does nothing.
		this.transactionManager = transactionManager;
	}

	@Override
	public void set(String key, T data) throws CacheException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Put data to cache with key [{}].", key);
		}

		// suspend returns null when there is no manager or no active transaction, and resume skips
		// null, so the finally step does nothing then.
		Transaction transaction = suspend();

		try {
			// putForExternalRead is JBoss Cache's write for cached copies of external data, where
			// a failed put counts as a missed cache entry rather than an error.
			this.cache.putForExternalRead(this.regionFqn, key, data);
		} catch (TimeoutException tex) {
			// 允许潜在的失败
			LOG.warn("Ignoring write lock acquisition failure, message [{}]", tex);
		} catch (Exception ex) {
			// Other failures are wrapped, and the finally block still restores the caller's
			// transaction.
			throw new CacheException("Could not put data to cache with key {" + key + "}.", ex);
		} finally {
			resume(transaction);
		}
	}

	@Override
	public void clear() throws CacheException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Clear all data in cache of region [{}].", this.region);
		}

		try {
			// clearData removes the data held on the region node but keeps the node, so a later
			// toMap returns an empty map.
			this.cache.clearData(this.regionFqn);
		} catch (Exception ex) {
			throw new CacheException("Could not clear cache.", ex);
		}
	}

	@Override
	public T get(String key) throws CacheException {
		Transaction transaction = suspend();

		try {
			// get is read wrapped in suspend and resume, so the lookup never joins the caller's
			// transaction.
			return read(key);
		} finally {
			resume(transaction);
		}
	}

	@Override
	public T read(String key) throws CacheException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Read data from cache with key [{}].", key);
		}

		try {
			// The cast is unchecked; a missing node or key gives null.
			return (T) this.cache.get(this.regionFqn, key);
		} catch (Exception ex) {
			throw new CacheException("Could not read data from cache with key {" + key + "}.", ex);
		}
	}

	@Override
	public String getRegion() throws CacheException {
		return this.region;
	}

	@Override
	public T remove(String key) throws CacheException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Remove data in cache with key [{}].", key);
		}

		try {
			// Returns the previous value, or null when the node or key is absent.
			return (T) this.cache.remove(this.regionFqn, key);
		} catch (Exception ex) {
			throw new CacheException("Could not remove data from cache with key {" + key + "}.", ex);
		}
	}

	@Override
	public void update(String key, T data) throws CacheException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Update data to cache with key [{}].", key);
		}

		try {
			// A plain put runs in the current transaction and overwrites any value already stored
			// under the key.
			this.cache.put(this.regionFqn, key, data);
		} catch (Exception ex) {
			throw new CacheException("Could not update the data to cache with key {" + key + "}.", ex);
		}
	}

	@Override
	public Map<String, T> toMap() throws CacheException {
		if (this.cache != null) {
			// A region that has never been written has no node, which gives an empty immutable
			// map.
			NodeSPI<String, Object> node = this.cache.getNode(this.regionFqn);
			if (node == null) {
				return Collections.emptyMap();
			}

			Map<String, T> map = new HashMap<String, T>();
			Set<String> keys = node.getKeys();
			for (String key : keys) {
				@SuppressWarnings("unchecked")
				T data = (T) cache.get(this.regionFqn, key);
				map.put(key, data);
			}

			// Unlike the empty cases, this result is a mutable HashMap copy.
			return map;
		}

		return Collections.emptyMap();
	}

	@Override
	public void dispose() {
		try {
			if (this.cache != null) {
				// evict drops the node from this node's local memory rather than removing the data
				// across a cluster.
				cache.evict(this.regionFqn);
			}
		} catch (Exception ex) {
			throw new CacheException("Could not dispose the cache region {" + this.region + "}.", ex);
		}
	}

	@Override
	public String toString() {
		// Gives, for example, TreeCache(users) for the region users.
		return new StringBuilder(64).append("TreeCache(").append(this.region).append(')').toString();
	}

	/**
	 * Suspend the current transaction info.
	 * 
	 * @return the current transaction info
	 * @exception CacheException
	 *                if the transaction could not be suspended
	 */
	private Transaction suspend() throws CacheException {
		Transaction transaction = null;
		try {
			if (this.transactionManager != null) {
				// Detaches the thread's current transaction and returns it, or null when none is
				// active.
				transaction = this.transactionManager.suspend();
			}
		} catch (SystemException ex) {
			throw new CacheException("Could not suspend the current transaction.", ex);
		}
		return transaction;
	}

	/**
	 * Restore the given transaction info as current transaction.
	 * 
	 * @param transaction
	 *            the transaction info
	 * @exception CacheException
	 *                if the transaction could not be restore
	 */
	private void resume(Transaction transaction) throws CacheException {
		try {
			if (transaction != null) {
				// Reattaches the transaction taken by suspend; any failure is wrapped as a
				// CacheException.
				this.transactionManager.resume(transaction);
			}
		} catch (Exception ex) {
			throw new CacheException("Could not resume the current transaction.", ex);
		}
	}
}
