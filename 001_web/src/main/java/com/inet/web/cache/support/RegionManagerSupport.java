package com.inet.web.cache.support;

import com.inet.base.concurrent.CollectionFactory;
import com.inet.base.concurrent.ConcurrentMap;
import com.inet.base.util.Assert;
import com.inet.web.cache.Region;
import com.inet.web.cache.RegionManager;
import com.inet.web.cache.exception.CacheException;
import com.inet.web.context.WebOsApplicationContext;
import com.inet.web.util.WebOsCacheHelper;

import java.io.Serializable;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A support class for representing a cache region
 *
 */
public final class RegionManagerSupport implements RegionManager {
	/** the logger */
	private static final Logger LOG = LoggerFactory.getLogger(RegionManagerSupport.class);
	/** the region manager cache */
	private static final ConcurrentMap CACHE = CollectionFactory.createConcurrentMap(12);
	/** the definition is in cache */
	private final ThreadLocal<Boolean> contextHolder = new ThreadLocal<Boolean>();
	/** the web core application context */
	private final WebOsApplicationContext context;
	/** the region */
	private final String region;
	/** the internal cache object */
	private Region<String> cache = null;

	/**
	 * Creates a new instance of this class with specified region
	 *
	 * @param context
	 *            the web core application context
	 * @param region
	 *            the region of the cache
	 */
	protected RegionManagerSupport(WebOsApplicationContext context, String region) {
		Assert.isNotNull(context, "WebOsApplicationContext must be set.");
		Assert.hasLength(region, "The cache region must be set.");
		this.context = context;
		this.region = region;
	}// end RegionManagerSupport

	/**
	 * Returns the region manager for specified region
	 *
	 * @param context
	 *            the web core application context
	 * @param region
	 *            the region of the cache
	 * @return the region manager
	 */
	public static RegionManagerSupport getInstance(final WebOsApplicationContext context, final String region) {
		// One manager per region name is shared JVM-wide. The map holds a Future rather than the
		// manager so that concurrent first calls build it only once.
		Future<RegionManagerSupport> future = (Future) CACHE.get(region);
		if (future == null) {
			Callable<RegionManagerSupport> evaluate = new Callable<RegionManagerSupport>() {

				/**
				 * {@inheritDoc}
				 */
				public RegionManagerSupport call() throws Exception {
					return new RegionManagerSupport(context, region);
				}// end call

			};
			FutureTask<RegionManagerSupport> futureTask = new FutureTask<RegionManagerSupport>(evaluate);
			// Only the thread whose task wins putIfAbsent runs it. Other threads block in
			// future.get() until that construction finishes. For a region that already exists, the
			// context passed by a later caller is ignored.
			future = (Future) CACHE.putIfAbsent(region, futureTask);
			if (future == null) {
				future = futureTask;
				futureTask.run();
			}// fi
		}// fi
		try {
			return future.get();
		} catch (CancellationException cex) {
			// Only a cancelled task is evicted, so a later call can create the region again. A
			// task that failed with ExecutionException stays mapped, and later calls get its
			// failure again.
			CACHE.remove(region, future);
			throw new CacheException(new StringBuilder("Could not create cache region: {").append(region).append("}")
					.toString(), cex);
		} catch (ExecutionException eex) {
			throw new CacheException(new StringBuilder("Could not create cache region: {").append(region).append("}")
					.toString(), eex);
		} catch (InterruptedException iex) {
			throw new CacheException(new StringBuilder("Could not create cache region: {").append(region).append("}")
					.toString(), iex);
		}// end try
	}// end getInstance

	/**
	 * {@inheritDoc}
	 */
	public <T> void put(String key, T data) throws CacheException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("put [{}] with value [{}] to cache.", key, data);
		}// fi
		// A null value returns without touching the cache, so it does not clear an existing entry.
		// Non-Serializable values are rejected before the cache is fetched.
		if (data == null) {
			return;
		} else if (!(data instanceof Serializable)) {
			throw new CacheException("could not put none serialization data to cache.");
		}// fi
		WebOsCacheHelper.putValue(getCache(), key, data);
	}// end put

	/**
	 * {@inheritDoc}
	 */
	public <T> void update(String key, T data) throws CacheException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("update [{}] with value [{}] to cache.", key, data);
		}// fi
		// Same null and Serializable rules and the same write as put.
		if (data == null) {
			return;
		} else if (!(data instanceof Serializable)) {
			throw new CacheException("Could not put none serialization data to cache.");
		}// fi
		WebOsCacheHelper.putValue(getCache(), key, data);
	}// end update

	/**
	 * {@inheritDoc}
	 */
	public <T> T get(String key, Class<T> clazz) throws CacheException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Get data from cache with key [{}].", key);
		}// fi
		return WebOsCacheHelper.getValue(getCache(), key, clazz);
	}// end get

	/**
	 * {@inheritDoc}
	 */
	public void remove(String key) throws CacheException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("remove data from cache with key [{}].", key);
		}// fi
		WebOsCacheHelper.remove(getCache(), key);
	}// end remove

	/**
	 * {@inheritDoc}
	 */
	public String getRegion() {
		return region;
	}// end getRegion

	/**
	 * @return the cache
	 * @throws CacheException
	 */
	protected Region<String> getCache() throws CacheException {
		// The thread-local flag lets each thread take the lock only on its first call to this
		// manager. The lock is this instance's own ThreadLocal, so different managers never wait
		// on each other.
		if (contextHolder.get() == null) {
			// double check for cache
			synchronized (contextHolder) {
				if (cache == null) {
					cache = WebOsCacheHelper.getCache(context, region);
				}
				// Reached only when WebOsCacheHelper.getCache did not throw, so a failed lookup is
				// retried on this thread's next call. Once any thread has loaded cache, other
				// threads reuse it instead of looking it up again.
				contextHolder.set(Boolean.TRUE);
			}// end synchronized
		}// end if
		return cache;
	}// end getCache

	/**
	 * Try to clean up the cache
	 *
	 * @throws Throwable
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (CACHE != null) {
			CACHE.clear();
		}// fi
	}// end finalize

}// end class RegionManagerSupport
