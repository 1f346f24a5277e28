package com.inet.web.cache.provider;

import com.google.inject.Inject;
import com.inet.base.util.IoUtils;
import com.inet.base.util.StringUtils;
import com.inet.web.cache.CacheProvider;
import com.inet.web.cache.Region;
import com.inet.web.cache.RegionTable;
import com.inet.web.cache.exception.CacheException;
import com.inet.web.cache.support.mc.MemcachedWrapper;
import com.inet.web.cache.support.mc.config.Configuration;
import com.inet.web.cache.support.mc.config.XmlConfigurationParse;
import com.inet.web.cfg.Environment;
import com.inet.web.exception.WebOsException;
import com.inet.web.util.ConfigUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is a implementation of {@link CacheProvider} base on memcached
 * 
 * 
 */
public class MemcachedProvider implements CacheProvider
{

  private static final Logger LOG = LoggerFactory.getLogger(MemcachedProvider.class);

  /**
   * The wrapper of single memcached instance
   */
  private MemcachedWrapper<?> memcached;

  /**
   * 
   * Creates a new instance of this class.
   */
  @Inject
  public MemcachedProvider()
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
    // requires the table entry to be a Memcached.
    Memcached<T> cache = (Memcached<T>) RegionTable.getInstance().getRegionCreator(region);

    if (cache != null)
    {
      return cache;
    }

    // init builds the wrapper only once; later regions reuse it.
    init(properties);

    // All regions share the single wrapper; the unchecked cast only gives each region its own T
    // over the same instance.
    cache = new Memcached<T>(region, (MemcachedWrapper<T>) memcached);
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
    // Order: regions, then the table, then the shared wrapper. Region dispose does nothing for
    // Memcached, so the wrapper is destroyed exactly once here. A failure in either step only
    // logs.
    final Set<String> regions = RegionTable.getInstance().getRegion();

    try
    {
      for (String region : regions)
      {
        Memcached<?> cache =
            (Memcached<?>) RegionTable.getInstance().getRegionCreator(region);

        cache.dispose();
      }
    }
    catch (CacheException cex)
    {
      LOG.warn("Could not dispose Memcache object.");
    }

    RegionTable.getInstance().dispose();

    try
    {
      if (memcached != null)
      {
        memcached.destroy();
        memcached = null;
      }
    }
    catch (CacheException cex)
    {
      LOG.warn("Could not destroy Memcache.");
    }
  }

  /**
   * Gets the url from order resource.
   * 
   * @param configurationResourceName the order resource name.
   * @return URL
   */
  private URL loadResource( String configurationResourceName)
  {
    URL url = ConfigUtils.locateConfig(configurationResourceName);
    if (LOG.isDebugEnabled())
    {
      LOG.debug("Create MemcachedProvider from a specified resource [{}] Resolved to URL [{}].",
                configurationResourceName, url);
    }

    return url;
  }

  /**
   * Creates the memcached wrapper from the configured resource, once.
   * 
   * @param properties the configuration data.
   * @throws WebOsException
   */
  private void init( Properties properties) throws WebOsException
  {
    // Once built, properties from later calls are ignored.
    if (memcached != null)
    {
      return;
    }

    final String configuration =
        properties.getProperty(Environment.CACHE_PROVIDER_CONFIG);

    // With no configuration path there is nothing to build the wrapper from, so no region is
    // created over a null wrapper.
    if (!StringUtils.hasLength(configuration))
    {
      throw new WebOsException("could not create memcached without a configuration file.");
    }
    else
    {
      final URL url = loadResource(configuration);

      InputStream input = null;

      try
      {
        input = url.openStream();

        final XmlConfigurationParse parseBuilder = new XmlConfigurationParse();

        final Configuration memcachedConfig = parseBuilder.parseStream(input);

        memcached = new MemcachedWrapper<Object>(memcachedConfig);
      }
      catch (IOException ex)
      {
        throw new WebOsException(new StringBuilder("could not open configuration stream {").
            append(configuration).append("}.").toString(), ex);
      }
      finally
      {
        // Closes the stream on both the success and the failure path.
        IoUtils.close(input);
      }
    }
  }
}
