/*
 * Hands out one HashtableCache per region name, registered in the shared RegionTable so that
 * repeated createRegion calls for a name return the same instance and data; the properties are
 * ignored.
 */
package com.inet.web.cache.provider;

import com.google.inject.Inject;
import com.inet.web.cache.CacheProvider;
import com.inet.web.cache.Region;
import com.inet.web.cache.RegionTable;
import com.inet.web.cache.exception.CacheException;

import java.util.Properties;

/**
 * <p>
 * The HashtableCache provider, basing on {@link java.util.Hashtable}(基于 {@link java.util.Hashtable} 的 HashtableCache 提供商).
 * </p>
 */
public class HashtableCacheProvider implements CacheProvider {

	@Inject
	public HashtableCacheProvider() {
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> Region<T> createRegion(String region, Properties properties) throws CacheException {
		// The cast takes whatever RegionTable holds under this name to be a HashtableCache; the
		// type argument is unchecked.
		HashtableCache<T> cache = (HashtableCache<T>) RegionTable.getInstance().getRegionCreator(region);

		if (cache == null) {
			cache = new HashtableCache<T>(region);
			RegionTable.getInstance().setRegionCreator(region, cache);
		}

		return cache;
	}

	@Override
	public void dispose() {
		RegionTable.getInstance().dispose();
	}

}
