package com.inet.web.cache.provider;

import com.google.inject.Inject;
import com.inet.web.cache.CacheProvider;
import com.inet.web.cache.Region;
import com.inet.web.cache.exception.CacheException;
import com.inet.web.cache.exception.NoCacheEnabledException;

import java.util.Properties;

/**
 * 
 * NoCacheProvider disabled all caching mechanism, if someone try to request a cache a exception
 * {@link NoCacheEnabledException} was thrown.
 * 
 * 
 */
public class NoCacheProvider implements CacheProvider
{

  /**
   * A no caching support for {@link CacheProvider} interface. <br>
   * <b> Important: </b> if no cache enable is selected, this configuration does'nt support caching data.
   */
  @Inject
  public NoCacheProvider()
  {

  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.CacheProvider#createRegion(java.lang.String, java.util.Properties)
   */
  @Override
  public <T> Region<T> createRegion( String region, Properties properties) throws CacheException
  {
    // Throws for every region name and properties, so callers must handle NoCacheEnabledException
    // instead of receiving a region.
    throw new NoCacheEnabledException();
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.CacheProvider#dispose()
   */
  @Override
  public void dispose()
  {
    // do nothing here
  }
}
