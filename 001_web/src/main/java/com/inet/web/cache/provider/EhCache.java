/*
 * Wraps one Ehcache cache as a typed Region keyed by strings. set and update store a key/value
 * Element, get and read unwrap the stored object or return null, remove reads the value before
 * removing it, and toMap copies the entries that are still present into a read-only snapshot.
 * Ehcache runtime failures are rethrown as the project's CacheException. dispose removes the whole
 * named cache from the manager that owns it, rather than only emptying it as clear does.
 */
package com.inet.web.cache.provider;

import com.google.inject.Inject;
import com.inet.web.cache.Region;
import com.inet.web.cache.exception.CacheException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EhCache<T> implements Region<T> {
	/** 获取日志对象 */
	private static final Logger LOG = LoggerFactory.getLogger(EhCache.class);
	/**
	 * The Ehcache instance behind this region; its name serves as the region name in getRegion and
	 * dispose.
	 */
	private final Cache cache;

	@Inject
	public EhCache(Cache cache) {
		this.cache = cache;
	}

	@Override
	public void set(String key, T data) throws CacheException {
		// The guard skips building the log call when debug is off; every method below uses the
		// same pattern.
		if (LOG.isDebugEnabled()) {
			LOG.debug("Put the data to cache with key [{}].", key);
		}

		try {
			// A put with a key that already exists replaces the earlier element, and update
			// delegates here, so set and update behave the same.
			Element element = new Element(key, data);
			this.cache.put(element);
		} catch (IllegalArgumentException iaex) {
			throw new CacheException("The given argument is invalid.", iaex);
		} catch (IllegalStateException iaex) {
			throw new CacheException("The cache instance was not initialized correctly.", iaex);
		} catch (net.sf.ehcache.CacheException cex) {
			throw new CacheException("Could not put data to cache.", cex);
		}
	}

	@Override
	public void clear() throws CacheException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Clear all data in cache with region [{}].", getRegion());
		}

		try {
			this.cache.removeAll();
		} catch (IllegalStateException iex) {
			throw new CacheException("The cache instance was not initialized correctly.", iex);
		} catch (net.sf.ehcache.CacheException cex) {
			throw new CacheException("Could not remove all data in cache.", cex);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public T get(String key) throws CacheException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Retrieve the cache value of key [{}].", key);
		}

		try {
			// An absent or expired key gives a null Element, which becomes a null result rather
			// than an exception.
			Element element = this.cache.get(key);
			if (element == null) {
				return null;
			}

			// The cast is unchecked and erased at runtime, so no type check happens inside this
			// method.
			return (T) element.getObjectValue();
		} catch (net.sf.ehcache.CacheException cex) {
			throw new CacheException("Could not retrieve the cache value.", cex);
		}
	}

	@Override
	public T read(String key) throws CacheException {
		return get(key);
	}

	@Override
	public String getRegion() throws CacheException {
		return this.cache.getName();
	}

	@Override
	public T remove(String key) throws CacheException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Remove the data in cache with key [{}].", key);
		}

		try {
			// The value is fetched first because Ehcache's remove only reports whether something
			// was removed; for a missing key this method returns null.
			T data = get(key);
			this.cache.remove(key);

			return data;
		} catch (ClassCastException ccex) {
			throw new CacheException("Invalid cache type.", ccex);
		} catch (IllegalStateException isex) {
			throw new CacheException("The cache instance was not initialized correctly.", isex);
		} catch (net.sf.ehcache.CacheException cex) {
			throw new CacheException("Could not remove the cache.", cex);
		}
	}

	@Override
	public void update(String key, T data) throws CacheException {
		set(key, data);
	}

	@Override
	public void dispose() {
		try {
			// Drops the region from its CacheManager by name, so the cache itself goes away along
			// with its entries.
			this.cache.getCacheManager().removeCache(this.cache.getName());
		} catch (IllegalStateException iex) {
			throw new CacheException("The cache instance was not initialized correctly.", iex);
		} catch (net.sf.ehcache.CacheException ex) {
			throw new CacheException("Could not remove the cache region {" + this.cache.getName() + "}.", ex);
		}
	}

	@Override
	public Map<String, T> toMap() throws CacheException {

		// Any exception raised while copying, including Ehcache runtime errors, is wrapped as a
		// CacheException.
		try {
			// The map is a copy, so cache changes made after toMap returns do not show in it.
			Map<String, T> map = new HashMap<String, T>();
			@SuppressWarnings("unchecked")
			Iterator<String> keys = this.cache.getKeys().iterator();
			while (keys.hasNext()) {
				String key = keys.next();
				// getKeys still lists expired or evicted keys, whose get gives null.
				Element element = this.cache.get(key);
				if (element != null) {
					@SuppressWarnings("unchecked")
					T result = (T) element.getObjectValue();
					map.put(key, result);
				}
			}

			// The caller gets a read-only view of the copy.
			return Collections.unmodifiableMap(map);
		} catch (Exception ex) {
			throw new CacheException("Could not extract the cache values.", ex);
		}
	}
}
