package com.inet.web.cache.provider;

import com.google.inject.Inject;
import com.inet.web.cache.CacheProvider;
import com.inet.web.cache.Region;
import com.inet.web.cache.RegionTable;
import com.inet.web.cache.exception.CacheException;

import java.util.Properties;

/**
 * The SoftHashMapCacheProvider is a cache implementation based on SoftHashMap.
 * 
 * 
 */
public class SoftHashMapCacheProvider implements CacheProvider
{

  /**
   * 
   * Creates a new instance of this class.
   */
  @Inject
  public SoftHashMapCacheProvider()
  {
    // do nothing here
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.CacheProvider#createRegion(java.lang.String, java.util.Properties)
   */
  @SuppressWarnings( "unchecked" )
  @Override
  public <T> Region<T> createRegion( String region, Properties properties) throws CacheException
  {
    // Properties are ignored; a region is created on first request and reused after. The cast
    // requires the table entry to be a SoftHashMapCache.
    SoftHashMapCache<T> cache = (SoftHashMapCache<T>) RegionTable.getInstance().getRegionCreator(region);

    if (cache == null)
    {
      cache = new SoftHashMapCache<T>(region);
      RegionTable.getInstance().setRegionCreator(region, cache);
    }

    return cache;
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.CacheProvider#dispose()
   */
  @Override
  public void dispose()
  {
    // Only the table is emptied; regions already handed out keep their entries.
    RegionTable.getInstance().dispose();
  }
}
