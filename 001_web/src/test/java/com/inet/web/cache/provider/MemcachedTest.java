/*
 * Covers three cases. A provider asked for a region without a configuration file must refuse it.
 * Forty stores from eight threads into one region must all be listed afterwards. A wrapper
 * configured with ClearAllWhenShutdown must leave nothing behind for a second wrapper to read once
 * it is destroyed.
 */
package com.inet.web.cache.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.inet.web.cache.support.mc.MemcachedWrapper;
import com.inet.web.exception.WebOsException;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

/**
 * The memcached provider and its wrapper against the memcached server on 127.0.0.1:11211.
 */
public class MemcachedTest {

	@Test(expected = WebOsException.class)
	public void regionWithoutConfigurationFileIsNotCreated() {
		MemcachedProvider provider = new MemcachedProvider();
		try {
			// The empty Properties hold no configuration file, so creation throws; the finally
			// block disposes the provider either way.
			provider.createRegion("test.unconfigured", new Properties());
		} finally {
			provider.dispose();
		}
	}

	@Test
	public void concurrentStoresKeepEveryKeyOfTheRegion() throws Exception {
		final MemcachedWrapper<String> wrapper = new MemcachedWrapper<String>(getClass().getResource("/memcached.xml"));
		final String region = "test.concurrent";
		// Clearing the region first keeps leftovers from earlier runs out of the count of 40.
		wrapper.removeAll(region);
		// Eight threads running 40 stores make the set calls on one region overlap, so the final
		// count shows whether concurrent stores drop one another's keys.
		ExecutorService pool = Executors.newFixedThreadPool(8);
		try {
			List<Future<Boolean>> stores = new ArrayList<Future<Boolean>>();
			for (int i = 0; i < 40; i++) {
				final String key = "key" + i;
				stores.add(pool.submit(() -> wrapper.set(region, key, key)));
			}
			for (Future<Boolean> store : stores) {
				// get waits for every store and rethrows any failure before the count is taken.
				store.get();
			}
			assertEquals(40, wrapper.toMap(region).size());
		} finally {
			pool.shutdown();
			wrapper.removeAll(region);
			wrapper.dispose();
		}
	}

	@Test
	public void destroyClearsTheCacheWhenConfiguredTo() {
		// The inline configuration is a single local node with ClearAllWhenShutdown set to true.
		String xml = "<memcached><mbean><attribute name=\"ClusterConfig\"><config><node name=\"127.0.0.1\" port=\"11211\"/>"
				+ "</config></attribute><attribute name=\"ClearAllWhenShutdown\">true</attribute></mbean></memcached>";
		MemcachedWrapper<String> clearing = new MemcachedWrapper<String>(new ByteArrayInputStream(xml.getBytes()));
		clearing.set("test.flush", "key", "value");
		clearing.destroy();

		// A separate wrapper built from the regular configuration checks that the server itself no
		// longer holds the key.
		MemcachedWrapper<String> reader = new MemcachedWrapper<String>(getClass().getResource("/memcached.xml"));
		try {
			assertNull(reader.get("test.flush", "key"));
		} finally {
			reader.dispose();
		}
	}
}
