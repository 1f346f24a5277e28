/*
 * Builds JcsCache regions and caches each JCS region handle in the shared RegionTable, so later
 * calls for the same name reuse the handle without touching configuration. For a new name, init
 * runs before JCS.getInstance so that a configured file name is set before the region is created.
 * dispose disposes every handle recorded in RegionTable, then disposes the table.
 */
package com.inet.web.cache.provider;

import com.google.inject.Inject;
import com.inet.base.util.StringUtils;
import com.inet.web.cache.CacheProvider;
import com.inet.web.cache.Region;
import com.inet.web.cache.RegionTable;
import com.inet.web.cache.exception.CacheException;
import com.inet.web.cfg.Environment;

import java.util.Properties;

import org.apache.jcs.JCS;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JcsCacheProvider implements CacheProvider {
	/** 获取日志对象 */
	private static final Logger LOG = LoggerFactory.getLogger(JcsCacheProvider.class);
	/** 是否启动了缓存 */
	private boolean start = false;

	@Inject
	public JcsCacheProvider() {
	}

	@Override
	public <T> Region<T> createRegion(String region, Properties properties) throws CacheException {
		// The cast takes the object stored under this name to be a JCS handle; an object of
		// another type there fails with ClassCastException.
		JCS cache = (JCS) RegionTable.getInstance().getRegionCreator(region);
		if (cache != null) {
			return new JcsCache<T>(region, cache);
		}

		// Only names not yet in RegionTable reach this point.
		init(properties);

		try {
			cache = JCS.getInstance(region);
		} catch (org.apache.jcs.access.exception.CacheException cex) {
			throw new CacheException("Could not create JCSCache.", cex);
		}

		if (cache == null) {
			throw new CacheException("Could not initialize the JCSCache from configuration.");
		}
		RegionTable.getInstance().setRegionCreator(region, cache);
		return new JcsCache<T>(region, cache);
	}

	@Override
	public void dispose() {
		this.start = false;

		for (String region : RegionTable.getInstance().getRegion()) {
			JCS cache = (JCS) RegionTable.getInstance().getRegionCreator(region);

			if (cache != null) {
				cache.dispose();
			}
		}

		RegionTable.getInstance().dispose();
	}

	/**
	 * 从配置资源配置文件中创建该缓存实例.
	 * 
	 * @param properties
	 *            the cache configuration properties
	 */
	private void init(Properties properties) throws CacheException {
		if (!this.start) {
			// 获取配置文件名称
			String resourcePath = properties.getProperty(Environment.CACHE_PROVIDER_CONFIG);
			if (StringUtils.hasLength(resourcePath)) {
				if (LOG.isDebugEnabled()) {
					LOG.debug("Create JCSCacheProvider from a specified resource: [{}].", resourcePath);
				}

				// The file name is a static JCS setting, so it applies to every JCS region created
				// afterwards, not only to this one.
				JCS.setConfigFilename(resourcePath);
			}
		}
	}

}
