package com.inet.web.cache.provider;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.inet.base.ref.SoftHashMap;
import com.inet.web.cache.Region;
import com.inet.web.cache.exception.CacheException;

import java.util.Collections;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The implementation of {@link Region} to represent soft hash map cache.
 * 
 * 
 */
public class SoftHashMapCache<T> implements Region<T>
{
  private static final Logger LOG = LoggerFactory.getLogger(SoftHashMapCache.class);

  /**
   * Region to cache
   */
  private final String region;

  /**
   * The cache instance for softHashMap
   */
  private final SoftHashMap<String, T> cache = new SoftHashMap<String, T>();

  /**
   * Constructor to create the SoftHashMapCache associated to a cache manager.
   * 
   * @param region the caching region
   */
  @Inject
  public SoftHashMapCache( @Named( value = "cache_region" ) String region)
  {
    this.region = region;
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.Region#set(java.lang.String, java.lang.Object)
   */
  @Override
  public void set( String key, T data) throws CacheException
  {
    if (LOG.isDebugEnabled())
    {
      LOG.debug("Put data to cache with key [{}].", key);
    }

    // set and update both put, so either one creates or replaces the entry.
    cache.put(key, data);
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.Region#clear()
   */
  @Override
  public void clear() throws CacheException
  {
    if (LOG.isDebugEnabled())
    {
      LOG.debug("Clear all data in cache of region [{}].", region);
    }

    cache.clear();
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.Region#get(java.lang.String)
   */
  @Override
  public T get( String key) throws CacheException
  {
    if (LOG.isDebugEnabled())
    {
      LOG.debug("Get data from cache with key [{}].", key);
    }

    return cache.get(key);
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.Region#read(java.lang.String)
   */
  @Override
  public T read( String key) throws CacheException
  {
    return get(key);
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.Region#getRegion()
   */
  @Override
  public String getRegion() throws CacheException
  {
    return this.region;
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.Region#remove(java.lang.String)
   */
  @Override
  public T remove( String key) throws CacheException
  {
    if (LOG.isDebugEnabled())
    {
      LOG.debug("Remove data from cache with key [{}].", key);
    }

    // Returns the removed value, or null when the key was absent.
    return cache.remove(key);
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.Region#update(java.lang.String, java.lang.Object)
   */
  @Override
  public void update( String key, T data) throws CacheException
  {
    if (LOG.isDebugEnabled())
    {
      LOG.debug("Update data to cache with key [{}].", key);
    }

    cache.put(key, data);
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.Region#toMap()
   */
  @Override
  public Map<String, T> toMap() throws CacheException
  {
    // The returned map is a read-only view, not a copy, so later set or remove calls show through
    // it.
    if (cache != null && !cache.isEmpty())
    {
      return Collections.unmodifiableMap(cache);
    }
    // An empty cache yields the shared immutable empty map.
    return Collections.emptyMap();
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.Region#dispose()
   */
  @Override
  public void dispose()
  {
    // Only the entries are cleared; the region stays usable afterwards.
    cache.clear();
  }
}
