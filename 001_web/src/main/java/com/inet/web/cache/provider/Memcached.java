package com.inet.web.cache.provider;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.inet.web.cache.Region;
import com.inet.web.cache.exception.CacheException;
import com.inet.web.cache.support.mc.MemcachedWrapper;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of {@link Region} associated to a memcached region
 * 
 * 
 */
public class Memcached<T> implements Region<T>
{

  /**
   * One wrapper is shared by all regions of a MemcachedProvider and destroyed there, so dispose
   * leaves it alone.
   */
  private static final Logger LOG = LoggerFactory.getLogger(Memcached.class);

  /**
   * The cache region hold in memcache
   */
  private final String region;

  /**
   * The memcached single instance wrapper
   */
  private final MemcachedWrapper<T> cache;

  /**
   * Constructor to create the cache associated to a cache manager.
   * 
   * @param region
   */
  @Inject
  public Memcached(
      @Named( value = "cache_region" ) String region, MemcachedWrapper<T> cache)
  {
    this.region = region;
    this.cache = cache;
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

    // Every call passes region, so the shared wrapper keeps regions apart by this name.
    this.cache.set(region, key, data);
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

    this.cache.removeAll(region);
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
    return this.cache.get(region, key);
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
   * @see com.inet.web.cache.Region#read(java.lang.String)
   */
  @Override
  public T read( String key) throws CacheException
  {
    if (LOG.isDebugEnabled())
    {
      LOG.debug("Get data from cache with key [{}].", key);
    }

    // read behaves exactly like get here.
    return this.cache.get(region, key);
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

    // The value is fetched before removal so it can be returned; fetch and remove are two separate
    // wrapper calls.
    final T data = this.cache.get(region, key);

    this.cache.remove(region, key);

    return data;
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.Region#toMap()
   */
  @Override
  public Map<String, T> toMap() throws CacheException
  {
    return this.cache.toMap(region);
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

    // Goes to the wrapper's update, not to set.
    this.cache.update(region, key, data);
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.Region#dispose()
   */
  @Override
  public void dispose()
  {
    // do nothing here
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString()
  {
    // Example: region "users" prints as Memcached(users).
    return new StringBuilder("Memcached(").append(region).append(")").toString();
  }
}
