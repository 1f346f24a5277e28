package com.inet.web.cache;

import com.inet.web.cache.exception.CacheException;

/**
 * Manages the serializable values of one cache region.
 *
 */
public interface RegionManager {

	/**
	 * Put the data to the cache under the given key.
	 * 
	 * @param key the key of the data.
	 * @param data the data to cache, it must be serializable.
	 * @throws CacheException
	 */
	public <T> void put(String key, T data) throws CacheException;

	/**
	 * Update the data in the cache under the given key.
	 * 
	 * @param key the key of the data.
	 * @param data the data to cache, it must be serializable.
	 * @throws CacheException
	 */
	public <T> void update(String key, T data) throws CacheException;

	/**
	 * Get the data of the given key from the cache.
	 * 
	 * @param key the key of the data.
	 * @param clazz the type of the data.
	 * @return the data, or <code>null</code> if it is not cached.
	 * @throws CacheException
	 */
	public <T> T get(String key, Class<T> clazz) throws CacheException;

	/**
	 * Remove the data of the given key from the cache.
	 * 
	 * @param key the key of the data.
	 * @throws CacheException
	 */
	public void remove(String key) throws CacheException;

	/**
	 * @return the region of the cache.
	 */
	public String getRegion();
}
