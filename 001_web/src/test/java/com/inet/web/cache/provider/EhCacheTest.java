/*
 * Makes a private CacheManager with a cache of up to 10 in-memory entries that does not overflow
 * to disk, is not eternal, and has a time-to-live of 1 second with no idle limit. One key is
 * stored, allowed to outlive that limit, and then a second key is stored. toMap must return only
 * the live entry.
 */
package com.inet.web.cache.provider;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.config.Configuration;

import org.junit.Test;

/**
 * An Ehcache region whose cache still lists an expired key.
 */
public class EhCacheTest {

	@Test
	public void toMapLeavesOutExpiredEntries() throws InterruptedException {
		CacheManager manager = new CacheManager(new Configuration().name("EhCacheTest"));
		try {
			manager.addCache(new Cache("expiring", 10, false, false, 1, 0));
			EhCache<String> region = new EhCache<String>(manager.getCache("expiring"));
			region.set("old", "value");
			// 1500 ms is longer than the 1 second time-to-live, so "old" has expired while "new"
			// is fresh.
			Thread.sleep(1500);
			region.set("new", "value");

			assertEquals(Collections.singletonMap("new", "value"), region.toMap());
		} finally {
			// Shutting down in finally releases the named manager even when the assertion fails.
			manager.shutdown();
		}
	}
}
