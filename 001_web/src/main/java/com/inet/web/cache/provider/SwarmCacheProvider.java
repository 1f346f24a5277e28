package com.inet.web.cache.provider;

import com.google.inject.Inject;
import com.inet.base.util.StringUtils;
import com.inet.web.cache.CacheProvider;
import com.inet.web.cache.Region;
import com.inet.web.cache.RegionTable;
import com.inet.web.cache.exception.CacheException;
import com.inet.web.cfg.Environment;
import com.inet.web.util.ConfigUtils;

import java.util.Properties;

import net.sf.swarmcache.CacheConfiguration;
import net.sf.swarmcache.CacheConfigurationManager;
import net.sf.swarmcache.CacheFactory;
import net.sf.swarmcache.ObjectCache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 *  The Class {@code SwarmCacheProvider} is the implementation of {@code CacheProvider} based on the SwarmCache.
 * </p>
 *
 * <p>
 *  The {@code CacheFactory} is configured by a properties file if one is given,
 *  otherwise by the default SwarmCache configuration.
 * </p>
 *
 */

public class SwarmCacheProvider implements CacheProvider {

    /** The SLF4J {@code Logger}. */
    private static final Logger LOG = LoggerFactory.getLogger(SwarmCacheProvider.class);

    /**
     * Null until the first createRegion that needs a new cache, and again after dispose.
     */
    private CacheFactory factory;

    /**
     * Construct a {@code SwarmCacheProvider}
     */
    @Inject
    public SwarmCacheProvider() {
    }

    /**
     * Create a cached region.
     *
     * @param region      the region name.
     * @param properties   the configuration properties of the cache provider.
     * @return the cached region created.
     * @throws CacheException if fail to create a cached region.
     */
    @Override
    public <T> Region<T> createRegion(String region, Properties properties) throws CacheException {
        // The registry is keyed by region name only; an entry stored by another provider, such as
        // a TreeCache, fails this cast with ClassCastException.
        ObjectCache cache = (ObjectCache) RegionTable.getInstance().getRegionCreator(region);
        if (cache != null) {
            // Reuse wraps the registered ObjectCache in a new SwarmCache, and the properties are
            // ignored on this path.
            return new SwarmCache<T>(region, cache);
        }
        // The factory is built only once, so only the first call's properties take effect.
        init(properties);
        cache = factory.createCache(region);
        if (cache == null) {
            throw new CacheException(new StringBuilder().append("Could not create SwarmCache for region {").append(region).append("}.").toString());
        }
        // Registered so later calls for this region reuse the same ObjectCache.
        RegionTable.getInstance().setRegionCreator(region, cache);
        return new SwarmCache<T>(region, cache);
    }

    /**
     * Dispose the provider.
     */
    @Override
    public void dispose() {
        if (factory != null) {
            factory.shutdown();
        }
        // Reset so a later init builds a new factory instead of using the shut-down one.
        factory = null;
        RegionTable.getInstance().dispose();
    }

    /**
     * Load properties from a resource.
     *
     * @param resourcePath the path of the configuration file.
     * @return the loaded properties.
     */
    private Properties loadResourceProperties(String resourcePath) {
        Properties properties = ConfigUtils.getConfigProperties(resourcePath);
        if (LOG.isDebugEnabled()) {
            LOG.debug("Create SwarmCacheProvider from a specified resource ]{}].", resourcePath);
        }
        return properties;
    }

    /**
     * Initialize the SwarmCacheProvider with the configuration properties.
     *
     * @param properties the configuration properties.
     * @throws CacheException A CacheException is thrown if any error happens.
     */
    private void init(Properties properties) throws CacheException {
        if (factory != null) {
            //only need be initialized once.
            return;
        }
        CacheConfiguration configuration = null;
        // An absent or empty path falls back to the default SwarmCache configuration.
        String resourcePath = properties.getProperty(Environment.CACHE_PROVIDER_CONFIG);
        if (StringUtils.hasLength(resourcePath)) {
            configuration = CacheConfigurationManager.getConfig(loadResourceProperties(resourcePath));
        }else{
            configuration = CacheConfigurationManager.getConfig();
        }
        factory = new CacheFactory(configuration);
    }
}
