package com.inet.web.cache.provider;

import com.google.inject.Inject;
import com.inet.base.util.StringUtils;
import com.inet.web.cache.CacheProvider;
import com.inet.web.cache.Region;
import com.inet.web.cache.RegionTable;
import com.inet.web.cache.exception.CacheException;
import com.inet.web.cfg.Environment;
import com.inet.web.util.ConfigUtils;
import com.inet.web.util.PropertiesUtils;
import com.opensymphony.oscache.base.Config;

import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is a implementation of {@link CacheProvider} base on Oscache
 * 
 * 
 */
public class OsCacheProvider implements CacheProvider
{

  private static final Logger LOG = LoggerFactory.getLogger(OsCacheProvider.class);

  /**
   * The refresh period to refresh the cache
   */
  public static final String OSCACHE_REFRESH_PERIOD = "refresh.period";

  /**
   * The cron instance for refresh the cache
   */
  public static final String OSCACHE_CRON = "cron";

  /**
   * The configuration properties
   */
  private static Properties OSCACHE_PROPERTIES = null;

  /**
   * 
   * Creates a new instance of this class.
   */
  @Inject
  public OsCacheProvider()
  {
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.CacheProvider#createRegion(java.lang.String, java.util.Properties)
   */
  @SuppressWarnings( "unchecked" )
  @Override
  public <T> Region<T> createRegion( String region, Properties properties) throws CacheException
  {
    // An existing region of that name is returned as is and its properties are ignored; the cast
    // requires the table entry to be an OsCache.
    OsCache<T> cache = (OsCache<T>) RegionTable.getInstance().getRegionCreator(region);

    if (cache != null)
    {
      return cache;
    }

    // init fills the static OSCACHE_PROPERTIES once for all instances; dispose does not reset it.
    init(properties);

    // Per-region key, e.g. region "users" reads "users.refresh.period"; -1 is used when absent,
    // which OsCache treats as keeping content.
    int refreshPeriod = PropertiesUtils.getInt(getKey(region, OSCACHE_REFRESH_PERIOD),
        OSCACHE_PROPERTIES, -1);

    // Reads e.g. "users.cron"; null when the key is absent.
    String cron = OSCACHE_PROPERTIES.getProperty(getKey(region, OSCACHE_CRON));
    
    cache = new OsCache<T>(region, refreshPeriod, cron);

    RegionTable.getInstance().setRegionCreator(region, cache);

    return cache;
  }

  /* (non-Javadoc)
   * @see com.inet.web.cache.CacheProvider#dispose()
   */
  @SuppressWarnings( "unchecked" )
  @Override
  public void dispose()
  {
    // The cast assumes every table entry is an OsCache; null entries are skipped.
    for (String region : RegionTable.getInstance().getRegion())
    {
      OsCache<Object> cache = (OsCache<Object>) RegionTable.getInstance().getRegionCreator(region);

      if (cache != null)
      {
        cache.dispose();
      }
    }

    RegionTable.getInstance().dispose();
  }

  /**
   * Builds the property key as "prefix.name".
   * 
   * @param prefix the key prefix.
   * @param name the key name.
   * @return the property key
   */
  private String getKey( String prefix, String name)
  {
    // Example: ("users", "cron") gives "users.cron"; a null prefix becomes "null".
    return new StringBuilder(String.valueOf(prefix)).append('.').
        append(name).toString();
  }

  /**
   * Loads the configuration resource as properties.
   * 
   * @param resourcePath the order resource path.
   * @return Properties
   */
  private Properties loadResourceProperties( String resourcePath)
  {
    Properties properties = ConfigUtils.getConfigProperties(resourcePath);

    if (LOG.isDebugEnabled())
    {
      LOG.debug("Create OSCacheProvider from a specified resource [{}].", resourcePath);
    }
    return properties;
  }

  /**
   * Loads the OSCache configuration properties, once.
   * 
   * @param properties the configuration data.
   * @throws CacheException
   */
  private void init( Properties properties) throws CacheException
  {
    if (OSCACHE_PROPERTIES != null)
    {
      return;
    }

    final String resourcePath =
        properties.getProperty(Environment.CACHE_PROVIDER_CONFIG);

    // With a path, the loaded properties are handed to OSCache's Config; without one, the
    // no-argument Config is used.
    if (StringUtils.hasLength(resourcePath))
    {
      OSCACHE_PROPERTIES = new Config(loadResourceProperties(resourcePath)).getProperties();
    }
    else
    {
      OSCACHE_PROPERTIES = new Config().getProperties();
    }
  }

}
