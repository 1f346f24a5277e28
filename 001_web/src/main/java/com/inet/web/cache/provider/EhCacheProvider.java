/*
 * Builds EhCache regions from a single CacheManager that is created lazily. The first createRegion
 * call builds the manager either from the configured resource or from Ehcache's default
 * configuration, and later calls reuse it. A region name with no configuration of its own gets a
 * cache added from the manager's defaults. dispose shuts the manager down and nulls it, so the
 * next createRegion builds a fresh manager.
 */
package com.inet.web.cache.provider;

import com.google.inject.Inject;
import com.inet.base.util.StringUtils;
import com.inet.web.cache.CacheProvider;
import com.inet.web.cache.Region;
import com.inet.web.cache.exception.CacheException;
import com.inet.web.cfg.Environment;
import com.inet.web.util.ConfigUtils;

import java.net.URL;
import java.util.Properties;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EhCacheProvider implements CacheProvider {
	/** 获取日志对象 */
	private static final Logger LOG = LoggerFactory.getLogger(EhCacheProvider.class);
	/** ehcache manager 实例 */
	private CacheManager manager;

	@Inject
	public EhCacheProvider() {
	}

	@Override
	public <T> Region<T> createRegion(String region, Properties properties) throws CacheException {
		// init returns at once while a manager exists, so the properties only count on the first
		// call after construction or after dispose.
		init(properties);

		try {
			// A region declared in the Ehcache configuration is returned with its declared
			// settings.
			Cache cache = this.manager.getCache(region);
			if (cache == null) {
				LOG.warn("Could not find configuration for [{}], using default.", region);
				// addCache by name builds the cache from the configuration's default cache
				// settings; it is fetched again because addCache returns nothing.
				this.manager.addCache(region);
				cache = this.manager.getCache(region);

				if (LOG.isDebugEnabled()) {
					LOG.debug("Create EhCache for region [{}].", region);
				}
			}

			// Covers the case where the manager still yields no cache after addCache.
			if (cache == null) {
				throw new CacheException("Could not create EhCache instance successfully.");
			}

			// Each call wraps the shared Ehcache instance in a new EhCache, so two regions with
			// the same name share their data.
			return new EhCache<T>(cache);
		} catch (net.sf.ehcache.CacheException cex) {
			throw new CacheException("Could not create the EhCache instance.", cex);
		}
	}

	@Override
	public void dispose() {
		if (this.manager != null) {
			// Shutting down the manager closes every cache it holds, including caches already
			// handed out in EhCache wrappers.
			this.manager.shutdown();
		}

		// Clearing the field lets the next init build a new manager.
		this.manager = null;
	}

	/**
	 * 按照给定的资源名称, 加载资源的路径 URL 地址.
	 * 
	 * @param configurationResourceName
	 *            the configuration resource name
	 * @return the resource url
	 */
	private URL loadResource(String configurationResourceName) {
		URL url = ConfigUtils.locateConfig(configurationResourceName);

		if (LOG.isDebugEnabled()) {
			LOG.debug("Create EhCacheProvider from a specified resource: [{}] Resolved to URL: [{}].",
					configurationResourceName, url);
		}
		return url;
	}

	/**
	 * 从资源路径中初始化该 CacheProvider 实例.
	 * 
	 * @param properties
	 *            the cache configuration properties
	 * @exception CacheException
	 *                抛异常, 当缓存实例创建失败时
	 */
	private void init(Properties properties) throws CacheException {
		if (this.manager != null) {
			return;
		}

		try {
			String configurationResourceName = null;
			// Null properties are accepted and lead to the default configuration.
			if (properties != null) {
				configurationResourceName = properties
						.getProperty(Environment.CACHE_PROVIDER_CONFIG);
			}

			if (LOG.isDebugEnabled()) {
				LOG.debug("Load the EhCache configuration from resources [{}].", configurationResourceName);
			}

			// A missing or empty resource name selects new CacheManager(), which Ehcache loads
			// from ehcache.xml on the classpath or from its built-in failsafe settings.
			if (StringUtils.hasLength(configurationResourceName)) {
				URL url = loadResource(configurationResourceName);
				this.manager = new CacheManager(url);
			} else {
				this.manager = new CacheManager();
			}
		} catch (net.sf.ehcache.CacheException cex) {
			throw new CacheException("Could not initialized EhCacheProvider successfully.", cex);
		}
	}
}
