/*
 * Base for web services that share one cache region: getCache resolves the application context
 * singleton and returns its "webservice" region, and getCacheKey joins a key with the suffix from
 * getCacheSuffix, which subclasses override.
 */
package com.inet.web.ws;

import com.inet.web.application.WebApplicationContext;
import com.inet.web.cache.Region;
import com.inet.web.cache.exception.CacheException;
import com.inet.web.util.WebOsCacheHelper;

import org.apache.log4j.Logger;

public abstract class AbstractWebService {

    protected final Logger log = Logger.getLogger(AbstractWebService.class);

    private static final String CACHE_REGION = "webservice";

    protected Region<String> getCache() throws CacheException {
        final WebApplicationContext context = WebApplicationContext.getInstance();
        // If either the singleton or its inner application context is absent, the method throws
        // CacheException rather than looking up a region on null.
        if (context == null || context.getApplicationContext() == null) {
            throw new CacheException("Could not create the WebApplicationContext.");
        }
        return WebOsCacheHelper.getCache(context.getApplicationContext(), CACHE_REGION);
    }

    protected String getCacheKey(String key) {
        return WebOsCacheHelper.combineKey(new String[] {key, getCacheSuffix()});
    }
    
    protected String getCacheSuffix() {
        return null;
    }
}
