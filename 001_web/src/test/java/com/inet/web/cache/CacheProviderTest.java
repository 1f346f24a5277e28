/*
 * Runs the same scenario once for each provider row: an application context is built from inline
 * iwebos XML naming the provider class and its configuration file, then a "users" region goes
 * through store, read, overwrite and removal via WebOsCacheHelper. The third column says whether
 * the provider can list its entries, and only then is the toMap check made. For the
 * NoCacheProvider row the constructor arms the ExpectedException rule, so that run passes only if
 * the helper throws WebOsException. The After method disposes each context so one row's provider
 * cannot carry over into the next.
 */
package com.inet.web.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.inet.web.cfg.Configuration;
import com.inet.web.context.WebOsApplicationContext;
import com.inet.web.exception.WebOsException;
import com.inet.web.util.WebOsCacheHelper;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExpectedException;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * A region of each configured cache provider stores, reads, updates and removes a value through
 * {@link WebOsCacheHelper}. The memcached provider needs a memcached server on 127.0.0.1:11211.
 */
@RunWith(Parameterized.class)
public class CacheProviderTest {

	/**
	 * The "{0}" pattern names each run after its provider, so a failing row can be identified.
	 */
	@Parameters(name = "{0}")
	public static Collection<Object[]> providers() {
		// Each row holds the provider's simple class name, its configuration resource (empty when
		// none is given) and the mapped flag.
		return Arrays.asList(new Object[][] { { "NoCacheProvider", "", false }, { "HashtableCacheProvider", "", true },
				{ "SoftHashMapCacheProvider", "", true }, { "EhCacheProvider", "ehcache.xml", true },
				{ "JcsCacheProvider", "/cache.ccf", false }, { "OsCacheProvider", "", false },
				{ "SwarmCacheProvider", "swarmcache.properties", false }, { "MemcachedProvider", "memcached.xml", true } });
	}

	@Rule
	public ExpectedException thrown = ExpectedException.none();

	private final WebOsApplicationContext context;
	private final boolean mapped;

	public CacheProviderTest(String provider, String configFile, boolean mapped) {
		// The name is appended to the com.inet.web.cache.provider package to form the class; the
		// prefix "test" and separator "." give the region name "test.users" checked below.
		String xml = "<iwebos><core support-cache=\"true\"><cache provider-class=\"com.inet.web.cache.provider." + provider
				+ "\" provider-config-file=\"" + configFile + "\" prefix=\"test\" separate-character=\".\"/></core></iwebos>";
		this.context = new Configuration().buildApplicationContext(new ByteArrayInputStream(xml.getBytes()));
		this.mapped = mapped;
		// The rule is armed in the constructor, before the test method runs, so the expectation
		// holds only for this row.
		if ("NoCacheProvider".equals(provider)) {
			thrown.expect(WebOsException.class);
		}
	}

	@After
	public void dispose() {
		context.dispose();
	}

	@Test
	public void storesReadsUpdatesAndRemoves() {
		Region<String> region = WebOsCacheHelper.getCache(context, "users");
		// The region name is the prefix, the separator and the region: "test" + "." + "users".
		assertEquals("test.users", region.getRegion());
		// As the toMap check expects, the null part is skipped and the rest are joined with '#',
		// giving "user#42".
		String key = WebOsCacheHelper.combineKey("user", null, "42");

		WebOsCacheHelper.putValue(region, key, 7L);
		assertEquals(Long.valueOf(7L), WebOsCacheHelper.getValue(region, key, Long.class));
		if (mapped) {
			assertEquals(Collections.singletonMap("user#42", 7L), WebOsCacheHelper.toMap(region, Long.class));
		}

		// The overwrite replaces the Long with a String under the same key and uses the trailing
		// true flag, and the read below passes that flag too.
		WebOsCacheHelper.putValue(region, key, "eight", true);
		assertEquals("eight", WebOsCacheHelper.getValue(region, key, String.class, true));

		WebOsCacheHelper.remove(region, key);
		// After removal, a read gives null rather than throwing.
		assertNull(WebOsCacheHelper.getValue(region, key, String.class));
	}
}
