/*
 * Builds a cache region from the bean factory's configuration: it checks that the core definition
 * allows caching, applies the cache definition's name prefix, then asks the configured provider to
 * create the region.
 */
package com.inet.web.cache;

import com.inet.base.util.StringUtils;
import com.inet.web.beans.factory.BeanFactory;
import com.inet.web.cache.exception.CacheException;
import com.inet.web.cfg.beans.CacheBeanDefinition;
import com.inet.web.cfg.beans.CoreBeanDefinition;
import com.inet.web.exception.WebOsException;
import com.inet.web.util.BeanHelpers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creates cache regions from the configured cache provider.
 */
public class CacheFactory {

	private static final Logger LOG = LoggerFactory.getLogger(CacheFactory.class);

	public static <T> Region<T> createCache(String region, BeanFactory factory) throws WebOsException {
		CoreBeanDefinition coreDefinition = BeanHelpers.getCoreBeanDefinition(factory);
		// A missing core definition does not block caching; only explicitly disabled support
		// throws.
		if (coreDefinition != null && (!coreDefinition.isSupportCache())) {
			throw new WebOsException("Could not support cache, please reconfiguration before using this feature.");
		}
		CacheBeanDefinition cacheBean = BeanHelpers.getCacheBeanDefinition(factory);
		// No cache definition yields null, not an exception.
		if (cacheBean == null) {
			return null;
		}
		String prefix = cacheBean.getPrefix();
		if (StringUtils.hasLength(prefix)) {
			// For example, prefix "app", separator ":" and region "users" give "app:users".
			region = new StringBuilder(prefix).append(cacheBean.getSeparator()).append(region).toString();
		}
		if (LOG.isDebugEnabled())
			LOG.debug("instantiating cache region: [{}].", region);
		try {
			return cacheBean.getCacheProvider(factory).createRegion(region, cacheBean.getCacheProperties());
		} catch (CacheException cex) {
			throw new WebOsException("Could not instantiate cache implementation.", cex);
		}
	}
}
