package com.inet.web.cache;

import com.inet.base.Disposable;
import com.inet.web.cache.exception.CacheException;

import java.util.Map;

/**
 * The interface of region, it is base of a cache. It must be supply a implementaiton of it.
 * 
 * @param <T> the type of object to cache.
 *
 */
public interface Region<T> extends Disposable {

	/**
	 * Get the region of the cached data.
	 * 
	 * @return the string of region
	 * @throws CacheException
	 */
	public String getRegion() throws CacheException;
	
	/**
	 * Put the specified value to cache.
	 * 
	 * @param key cache item key
	 * @param value cache item value
	 * @throws CacheException
	 */
	public void set(String key, T value) throws CacheException;
	
	/**
	 * If the specified key is existed in the cache, then update the entity, otherwise, add one item
	 * into cache.
	 * 
	 * @param key The key value for data.
	 * @param value the data value to cache.
	 * @throws CacheException
	 */
	public void update(String key, T value) throws CacheException;
	
	/**
	 * If the specified key is existed in the cache, remove the corresonding item from cache.
	 * 
	 * @param key the key value for data.
	 * @return the data value if existed, otherwise <code>null</code>.
	 * @throws CacheException
	 */
	public T remove(String key) throws CacheException;
	
	/**
	 * Get the data from cache, if getting the item from cache failure, then put the calculated value into cache.
	 * 
	 * @param key the key value for data.
	 * @return the data value from cache or calculated, if calculate value failured, return <code>null</code>.
	 * @throws CacheException
	 */
	public T get(String key) throws CacheException;
	
	/**
	 * Retrive the speicified data from cache by `key` value, if there is no object for the `key` to cache, return <code>null</code>.
	 * 
	 * @param key the key value for data.
	 * @return the data value from cache, current is retrive data only from cache. If cache does not exist, return <code>null</code>.
	 * @throws CacheException
	 */
	public T read(String key) throws CacheException;
	
	/**
	 * Convert cache data to map.
	 * 
	 * @throws CacheException
	 */
	public Map<String, T> toMap() throws CacheException;
	
	/**
	 * Clear all the cached data.
	 * 
	 * @throws CacheException 
	 */
	public void clear() throws CacheException;
}
