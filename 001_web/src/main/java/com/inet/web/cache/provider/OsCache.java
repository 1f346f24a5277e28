package com.inet.web.cache.provider;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.inet.web.cache.Region;
import com.inet.web.cache.exception.CacheException;
import com.opensymphony.oscache.base.NeedsRefreshException;
import com.opensymphony.oscache.general.GeneralCacheAdministrator;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of {@link Region} associated to a osCache.
 * 
 * 
 */
public class OsCache<T> implements Region<T>
{

  private static final Logger LOG = LoggerFactory.getLogger(OsCache.class);

  /**
   * Cache instance for the oscache
   */
  private final GeneralCacheAdministrator cache = new GeneralCacheAdministrator();

  /**
   * The time to refresh vis os cache provider.
   */
  private final int refreshPeriod;

  /**
   * The cron attribute for os cache provider.
   */
  private final String cron;

  /**
   * The cache region
   */
  private final String region;

  /**
   * Constructs a osCache, refreshPeriod the time in second to refresh the most content of cache, 0 is
   * always rebuild the cache data, -1 is keep the content. The cron is schedule attribute to refresh
   * the cache content.
   * 
   * @param region the cache region.
   * @param refreshPeriod the refresh period in second, -1 always keep and 0 always flush content.
   * @param cron the cron string for scheduling refresh cache
   */
  @Inject
  public OsCache(@Named( value = "cache_region" ) String region, @Named( "cache_refresh" ) int refreshPeriod, @Named( "cache_cron" ) String cron)
  {
    this.region = region;
    this.refreshPeriod = refreshPeriod;
    this.cron = cron;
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

    // Stored under "key.region", see getCacheKey.
    cache.putInCache(getCacheKey(key), data);
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.Region#clear()
   */
  @Override
  public void clear() throws CacheException
  {
    if (LOG.isDebugEnabled())
    {
      LOG.debug("Clear data in cache of region [{}].", region);
    }

    // flushAll acts on this instance's own administrator, which is created per region.
    cache.flushAll();
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.Region#get(java.lang.String)
   */
  @SuppressWarnings( "unchecked" )
  @Override
  public T get( String key) throws CacheException
  {
    if (LOG.isDebugEnabled())
    {
      LOG.debug("Get data from cache with key [{}].", key);
    }

    final String cacheKey = getCacheKey(key);
    try
    {
      // refreshPeriod and cron go with every lookup, so an entry older than refreshPeriod seconds
      // or past its cron schedule counts as stale.
      return (T) cache.getFromCache(cacheKey, refreshPeriod, cron);
    }
    catch (NeedsRefreshException nrex)
    {
      // OSCache throws this for a missing or stale entry and holds an update lock on the key;
      // cancelUpdate releases it, otherwise other threads asking for the same key wait. The caller
      // gets null.
      cache.cancelUpdate(cacheKey);
    }
    return null;
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.Region#getRegion()
   */
  @Override
  public String getRegion() throws CacheException
  {
    return region;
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

    // Uses get, so a stale entry returns null even though it is flushed next.
    final T data = get(key);
    cache.flushEntry(getCacheKey(key));
    return data;
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.Region#update(java.lang.String, java.lang.Object)
   */
  @Override
  public void update( String key, T data) throws CacheException
  {
    set(key, data);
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
   * @see com.inet.web.cache.Region#toMap()
   */
  @Override
  public Map<String, T> toMap() throws CacheException
  {
    // toMap always throws for this region type.
    throw new CacheException("The OSCache has not support convert to map.");
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.Region#dispose()
   */
  @Override
  public void dispose()
  {
    if (cache != null)
    {
      cache.destroy();
    }
  }

  /**
   * Example: key "user" in region "acct" gives "user.acct", and a null key gives "null.acct". Key
   * "a.b" in region "c" and key "a" in region "b.c" both give "a.b.c".
   */
  private String getCacheKey( String key)
  {
    return new StringBuilder(String.valueOf(key)).append('.').
        append(region).toString();
  }
}
