/*
 * Keeps a region's entries in memory in a Hashtable keyed by string, with no expiry and no size
 * limit. Every operation maps straight onto the table: set and update are both plain puts, and
 * dispose only empties it. Hashtable rejects null keys and values, so set(null, v), set(k, null)
 * or get(null) throw NullPointerException rather than CacheException.
 */
package com.inet.web.cache.provider;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.inet.web.cache.Region;
import com.inet.web.cache.exception.CacheException;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * The HashtableCache provider, basing on {@link Hashtable}(这里用来作为一种简单的缓存实现).
 * </p>
 */
public class HashtableCache<T> implements Region<T> {
	/** Get log instance. */
	private static final Logger LOG = LoggerFactory.getLogger(SoftHashMapCache.class);
	/** Cache region name. */
	private final String region;
	/** The hashtable cache instance. */
	private final Map<String, T> cache;

	@Inject
	public HashtableCache(@Named("cache_region") String region) {
		// Hashtable synchronizes each single call, but a sequence of calls, such as a get followed
		// by a set, is not atomic.
		this.cache = new Hashtable<String, T>();
		this.region = region;
	}

	@Override
	public void set(String key, T data) throws CacheException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Put data to cache with key [{}].", key);
		}
		this.cache.put(key, data);
	}

	@Override
	public void clear() throws CacheException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Clear all data in cache of region {}.", this.region);
		}
		this.cache.clear();
	}

	@Override
	public T get(String key) throws CacheException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Get data from cache with key [{}].", key);
		}
		return this.cache.get(key);
	}

	@Override
	public T read(String key) throws CacheException {
		return get(key);
	}

	@Override
	public String getRegion() throws CacheException {
		return this.region;
	}

	@Override
	public T remove(String key) throws CacheException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Remove data from cache with key [{}].", key);
		}
		return this.cache.remove(key);
	}

	@Override
	public void update(String key, T data) throws CacheException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Update data to cache with key [{}].", key);
		}
		this.cache.put(key, data);
	}

	@Override
	public Map<String, T> toMap() throws CacheException {

		if ((this.cache == null) || this.cache.isEmpty()) {
			// An empty table gives the shared immutable empty map.
			return Collections.emptyMap();
		}

		// The unmodifiable wrapper is a live view, so puts and removes made later show up in a map
		// that was returned earlier.
		return Collections.unmodifiableMap(cache);
	}

	@Override
	public void dispose() {
		// Only the entries go; the instance stays usable under the same region name.
		this.cache.clear();
	}

}
