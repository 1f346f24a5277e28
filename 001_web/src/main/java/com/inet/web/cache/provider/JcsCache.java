/*
 * Wraps a JCS region as a typed Region. set and update both put, get and read both return the
 * stored object or null, and remove reads the value first so it can return it. JCS checked
 * exceptions are rethrown as CacheException with the key in the message. toMap always throws, and
 * dispose disposes the JCS handle itself.
 */
package com.inet.web.cache.provider;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.inet.web.cache.Region;
import com.inet.web.cache.exception.CacheException;

import java.util.Map;

import org.apache.jcs.JCS;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The cache abstraction on jcs(Java Caching System，Java 缓存系统).
 */
public class JcsCache<T> implements Region<T> {
	/** Get log instance. */
	private static final Logger LOG = LoggerFactory.getLogger(JcsCache.class);
	/**
	 * The JCS handle; JcsCacheProvider stores it in RegionTable, so several wrappers for one
	 * region name can share it.
	 */
	private final JCS cache;
	/**
	 * Used only by getRegion and the log messages; JCS keeps its own region name.
	 */
	private final String region;

	@Inject
	public JcsCache(@Named("server_region") String region, JCS cache) {
		this.region = region;
		this.cache = cache;
	}

	@Override
	public void set(String key, T data) throws CacheException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Put the data to cache with key [{}].", key);
		}

		try {
			this.cache.put(key, data);
		} catch (org.apache.jcs.access.exception.CacheException cex) {
			throw new CacheException("Could not put data to cache with key {" + key + "}.", cex);
		}
	}

	@Override
	public void clear() throws CacheException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Clear all data in cache of region [{}].", this.region);
		}

		try {
			this.cache.clear();
		} catch (org.apache.jcs.access.exception.CacheException cex) {
			throw new CacheException("Could not clear cache.", cex);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public T get(String key) throws CacheException {
		// A key that is absent or has expired in JCS comes back as null.
		if (LOG.isDebugEnabled()) {
			LOG.debug("Get data in cache with key [{}].", key);
		}

		// 返回的结果有可能为空
		return (T) this.cache.get(key);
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

		try {
			// The old value is read first because the JCS remove call returns nothing about what
			// it removed.
			T data = get(key);
			this.cache.remove(key);

			return data;
		} catch (org.apache.jcs.access.exception.CacheException cex) {
			throw new CacheException("Could not remove data from cache with key {" + key + "}.", cex);
		}
	}

	@Override
	public void update(String key, T data) throws CacheException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Update data to cache with key [{}].", key);
		}
		try {
			this.cache.put(key, data);
		} catch (org.apache.jcs.access.exception.CacheException cex) {
			throw new CacheException("Could not put data to cache with key {" + key + "}.", cex);
		}
	}

	@Override
	public Map<String, T> toMap() throws CacheException {
		// Every call fails, so code that needs all entries must use another Region type.
		throw new CacheException("The JCSCache has not supported convert to map.");
	}

	@Override
	public void dispose() {
		// Disposing the shared handle affects every JcsCache built on it.
		this.cache.dispose();
	}
}
