package com.inet.web.cache;

import com.inet.base.Disposable;
import com.inet.web.cache.exception.CacheException;

import java.util.Properties;

/**
 * CacheProvider is a interface definition. The implementation will be supplied by developer, for example,
 * ehcache, memcache and so on.
 *
 */
public interface CacheProvider extends Disposable {

	/**
	 * 
	 * @param region
	 * @param properties
	 * @return A cache instance.
	 * 
	 * @throws CacheException
	 */
	public <T> Region<T> createRegion(String region, Properties properties) throws CacheException;
}
