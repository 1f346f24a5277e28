package com.inet.web.cache.provider;

import com.inet.base.util.IoUtils;
import com.inet.base.util.StringUtils;
import com.inet.web.application.AbstractApplicationServerProvider;
import com.inet.web.application.WebApplicationContext;
import com.inet.web.cache.CacheProvider;
import com.inet.web.cache.Region;
import com.inet.web.cache.RegionTable;
import com.inet.web.cache.exception.CacheException;
import com.inet.web.cache.transaction.WebOsTransactionManagerLookup;
import com.inet.web.cfg.Environment;
import com.inet.web.exception.WebOsException;
import com.inet.web.util.ConfigUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.Set;

import javax.transaction.TransactionManager;

import org.jboss.cache.CacheFactory;
import org.jboss.cache.CacheSPI;
import org.jboss.cache.DefaultCacheFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A {@code CacheProvider} creating {@code TreeCache} regions on a shared JBoss Cache.
 */

public class TreeCacheProvider implements CacheProvider {

    /**
     * The SLF4J {@code Logger}.
     */
    private static final Logger LOG = LoggerFactory.getLogger(TreeCacheProvider.class);

    /**
     * Built by init from the configuration file; without its path createRegion fails.
     */
    private CacheSPI<String, ?> cacheSPI = null;
    private TransactionManager transactionManager = null;

    /**
     * Create a cached region.
     *
     * @param region      the region name.
     * @param properties   the configuration properties of the cache provider.
     * @return the cached region created.
     * @throws com.inet.web.cache.exception.CacheException if fail to create a cached region.
     */
    @Override
    public <T> Region<T> createRegion(String region, Properties properties) throws CacheException {
        // The registry is keyed by region name only; an entry stored by another provider fails
        // this cast. The same instance is returned whatever T the caller asks for.
        TreeCache<T> cache = (TreeCache<T>) RegionTable.getInstance().getRegionCreator(region);
        if(cache!=null){
            return cache;
        }
        // Setup runs until a cache has been created; after that, the properties are ignored.
        init(properties);
        cache = new TreeCache<T>(region,(CacheSPI<String,T>)cacheSPI,transactionManager);
        RegionTable.getInstance().setRegionCreator(region, cache);
        return cache;
    }

    /**
     * Dispose the provider.
     */
    @Override
    public void dispose() {
        Set<String> regions = RegionTable.getInstance().getRegion();
        try {
            // Every entry is cast to TreeCache. The catch sits outside the loop, so the first
            // CacheException ends it and later regions are not disposed, while the cache itself is
            // still stopped below.
            for (String region : regions) {
                TreeCache<?> cache = (TreeCache<?>) RegionTable.getInstance().getRegionCreator(region);
                cache.dispose();
            }
        } catch (CacheException cex) {
            LOG.warn("Could not dispose the cache region, message [{}].", cex);
        }
        if (cacheSPI != null) {
            try {
                // Stop precedes destroy in the cache lifecycle, mirroring create then start in
                // init.
                cacheSPI.stop();
                cacheSPI.destroy();
            } catch (Exception ex) {
                LOG.warn("Could not dispose the cache manager, message [{}].",ex);
            }
            // A later createRegion then builds a new cache in init.
            cacheSPI = null;
        }
        // Clearing the registry makes a later createRegion build new TreeCache instances instead
        // of returning disposed ones.
        RegionTable.getInstance().dispose();
    }

    /**
     * Load a resource based on a named resource.
     *
     * @param configurationResourceName the name of the resource to load
     * @return the loaded URL.
     */
    private URL loadResource(String configurationResourceName) {
        URL url = ConfigUtils.locateConfig(configurationResourceName);
        if (LOG.isDebugEnabled()) {
            LOG.debug(
                    "Create TreeCacheProvider from a specified resource: [{}] Resolved to URL: [{}].",
                    configurationResourceName,url);
        }
        return url;
    }

    /**
     * Initialize the {@code TreeCacheProvider} with the configuration properties.
     *
     * @param properties the configuration properties.
     * @throws com.inet.web.exception.WebOsException if the configuration resource cannot be opened.
     */
    private void init(Properties properties) throws WebOsException {
        if (cacheSPI != null) return;

        String configuration = properties.getProperty(Environment.CACHE_PROVIDER_CONFIG);
        // Without a path nothing can be created, so no region is built over a null cache.
        if (!StringUtils.hasLength(configuration)) {
            throw new WebOsException("could not create the tree cache without a configuration file.");
        } else {
            URL url = loadResource(configuration);
            InputStream input = null;
            try {
                input = url.openStream();
                // Looked up before the cache is built, since whether a manager exists decides the
                // configuration below.
                transactionManager = getTransactionManager();

                CacheFactory<String, ?> cacheFactory = new DefaultCacheFactory<String, Object>();
                // false creates the cache without starting it, so its configuration can still be
                // changed before create and start.
                cacheSPI = (CacheSPI<String, ?>) cacheFactory.createCache(input,false);
                if(transactionManager!=null){
                    // Only the lookup class name is set and the cache instantiates it itself; the
                    // manager found here only decides whether to set it and is handed to each
                    // TreeCache.
                    cacheSPI.getConfiguration().setTransactionManagerLookupClass(WebOsTransactionManagerLookup.class.getName());
                }
                cacheSPI.create();
                cacheSPI.start();
            } catch (IOException ex) {
                throw new WebOsException(new StringBuilder().append("could not open configuration stream {").append(configuration).append("}").toString(), ex);
            } finally {
                // Closed on every path, also when cache creation fails.
                IoUtils.close(input);
            }
        }
    }

    private TransactionManager getTransactionManager(){
        if (LOG.isDebugEnabled()) {
            LOG.debug("loading the transaction manager from the configuration.");
        }
        // Without an application context or server provider there is no manager, and TreeCache
        // then never suspends transactions.
        if(WebApplicationContext.getInstance()==null){
            return null;
        }
        AbstractApplicationServerProvider applicationServerProvider = WebApplicationContext.getInstance().getApplicationServerProvider();
        if(applicationServerProvider==null){
            return null;
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("loading transaction manger completed.");
        }
        // The provider's context must hold an ApplicationServerConfigure; any other type throws
        // ClassCastException.
        return applicationServerProvider.getContext().getContext().getTransactionManager();
    }

}
