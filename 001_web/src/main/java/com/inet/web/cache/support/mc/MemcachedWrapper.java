/*
 * Stores and reads values of type T in memcached, grouped into named regions whose server keys are
 * the region name, a dot and the caller's key. Each write waits for the server within the region's
 * write timeout and then records the plain key in a per-region index that the nested manager keeps
 * in memcached itself; each delete drops the key from that index. The index is what lets the
 * wrapper list a region, both to bulk-read it into a map and to clear it key by key. Failures of
 * any call become a CacheException, after the pending operation is cancelled. dispose shuts the
 * client down; destroy can first flush the whole cluster.
 */
package com.inet.web.cache.support.mc;

import com.google.inject.Inject;
import com.inet.base.Disposable;
import com.inet.base.util.CompressUtils;
import com.inet.base.util.DigestUtils;
import com.inet.base.util.IoUtils;
import com.inet.web.cache.exception.CacheException;
import com.inet.web.cache.support.mc.config.Configuration;
import com.inet.web.cache.support.mc.config.RegionConfiguration;
import com.inet.web.cache.support.mc.config.XmlConfigurationParse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.spy.memcached.CASResponse;
import net.spy.memcached.CASValue;
import net.spy.memcached.MemcachedClient;
import net.spy.memcached.transcoders.Transcoder;

import org.w3c.dom.Element;

/**
 * A wrapper for {@link MemcachedClient}　memcached client.
 * @param <T> the object.
 */
public class MemcachedWrapper<T> implements Disposable {

    /**
     * Supplies the region settings (expiry, read and write timeouts), the cluster addresses, the
     * connection factory, the transcoder and the clear-on-shutdown flag.
     */
    private final Configuration configuration;

    /**
     * One client, shared with the region manager, so data items and index entries go over the same
     * connections.
     */
    private final MemcachedClient cacheClient;

    /**
     * Holds the per-region key lists. It is updated only after a data write or delete has
     * completed on the server.
     */
    private final RegionManager regionManager;

    /**
     * Encodes and decodes T for every data read and write. Index entries do not use it; they go
     * through the client's default transcoder.
     */
    private final Transcoder<T> transcoder;

    /**
     * The other constructors parse XML into a Configuration and delegate here. The client connects
     * during construction, so an IOException from it becomes a CacheException and no wrapper is
     * created.
     */
    @Inject
    public MemcachedWrapper(Configuration configuration) {
        this.configuration = configuration;
        try {
            this.cacheClient = new MemcachedClient(configuration.getConnectionFactory(), configuration
                .getClusterConfiguration().getAddresses());
        } catch (IOException e) {
            throw new CacheException("could not start memcached client", e);
        }
        this.regionManager = new RegionManager(this.cacheClient);
        // Unchecked cast: the configured transcoder is taken to handle T, and a mismatch shows
        // only when a value is encoded or decoded.
        this.transcoder = (Transcoder<T>) configuration.getTranscoder();
    }

    /**
     * Create a wrapper with configuration file.
     * @param configuration the configuration file.
     */
    public MemcachedWrapper(URL configuration) {
        this(new XmlConfigurationParse().parseUrl(configuration));
    }

    /**
     * Create a wrapper with the configuration stream.
     * @param stream the configuration stream.
     */
    public MemcachedWrapper(InputStream stream) {
        this(new XmlConfigurationParse().parseStream(stream));
    }

    /**
     * 由标签直接获取wrapper
     * @param element 标签
     */
    public MemcachedWrapper(Element element) {
        // The element is parsed the same way as a whole document from a URL or stream.
        this(new XmlConfigurationParse().parseConfiguration(element));
    }

    /**
     * Add the data to the cache.
     * @param region the region, <code>NotNull</code>
     * @param key the key, <code>NotNull</code>
     * @param data the data, <code>NotNull</code>
     * @return <code>true</code> when add success.
     * @throws CacheException
     */
    public boolean add(String region, String key, T data) throws CacheException {
        try {
            // The region's settings give the expiry passed to memcached and the write timeout,
            // counted in seconds below.
            final RegionConfiguration.RegionInfo regionInfo = getConfiguration().getRegionConfiguration().getRegionInfo(region);
            final String realKey = getKey(region, key);
            // add stores only when the key is absent on the server, so a false result means an
            // entry already existed.
            final Future<Boolean> future = cacheClient.add(realKey, regionInfo.getCacheExpired(), data, getTranscoder());
            try {
                // Blocks for up to the write timeout. The index is updated once the call returns,
                // whether the result is true or false. Any of the three failures below cancels the
                // pending operation and leaves the index alone.
                final boolean result = future.get(regionInfo.getWriteTimeout(), TimeUnit.SECONDS);
                this.regionManager.add(region, key);
                return result;
            } catch (TimeoutException e) {
                future.cancel(true);
                throw new CacheException("Could not store object to cache", e);
            } catch (InterruptedException e) {
                future.cancel(true);
                throw new CacheException("Could not store object to cache", e);
            } catch (ExecutionException e) {
                future.cancel(true);
                throw new CacheException("Could not store object to cache", e);
            }
        } catch (RuntimeException e) {
            // CacheException is unchecked, so it is caught here as well and rethrown unchanged.
            // Other runtime errors, such as those from the configuration lookup or the client, are
            // wrapped.
            if (e instanceof CacheException) {
                throw e;
            }
            throw new CacheException("Could not put object to cache", e);
        }
    }

    /**
     * Set the data to the cache.
     * @param region the region, <code>NotNull</code>
     * @param key the key, <code>NotNull</code>
     * @param data the data, <code>NotNull</code>
     * @return <code>true</code> when set success.
     * @throws CacheException
     */
    public boolean set(String region, String key, T data) throws CacheException {
        try {
            final RegionConfiguration.RegionInfo regionInfo = getConfiguration().getRegionConfiguration().getRegionInfo(region);
            final String realKey = getKey(region, key);
            // set overwrites unconditionally, so a successful reply is normally true; the index
            // step works as in add.
            final Future<Boolean> future = cacheClient.set(realKey, regionInfo.getCacheExpired(), data, getTranscoder());
            try {
                final boolean result = future.get(regionInfo.getWriteTimeout(), TimeUnit.SECONDS);
                this.regionManager.add(region, key);
                return result;
            } catch (TimeoutException e) {
                future.cancel(true);
                throw new CacheException("Could not store object to cache", e);
            } catch (InterruptedException e) {
                future.cancel(true);
                throw new CacheException("Could not store object to cache", e);
            } catch (ExecutionException e) {
                future.cancel(true);
                throw new CacheException("Could not store object to cache", e);
            }
        } catch (RuntimeException e) {
            if (e instanceof CacheException) {
                throw e;
            }
            throw new CacheException("Could not put object to cache", e);
        }
    }

    /**
     * Update the the cache.
     * @param region the region, <code>NotNull</code>
     * @param key the key, <code>NotNull</code>
     * @param data the data, <code>NotNull</code>
     * @return <code>true</code> when set success.
     * @throws CacheException
     */
    public boolean update(String region, String key, T data) throws CacheException {
        try {
            final RegionConfiguration.RegionInfo regionInfo = getConfiguration().getRegionConfiguration().getRegionInfo(region);
            final String realKey = getKey(region, key);
            // set, not replace: an absent key is added, as Region.update says.
            final Future<Boolean> future = cacheClient.set(realKey, regionInfo.getCacheExpired(), data,
                getTranscoder());
            try {
                // As in set, the key is recorded in the index only after the server replied within
                // the write timeout.
                final boolean result = future.get(regionInfo.getWriteTimeout(), TimeUnit.SECONDS);
                this.regionManager.add(region, key);
                return result;
            } catch (InterruptedException e) {
                future.cancel(true);
                throw new CacheException("Could not store object to cache", e);
            } catch (ExecutionException e) {
                future.cancel(true);
                throw new CacheException("Could not store object to cache", e);
            } catch (TimeoutException e) {
                future.cancel(true);
                throw new CacheException("Could not store object to cache", e);
            }
        } catch (RuntimeException e) {
            if (e instanceof CacheException) {
                throw e;
            }
            throw new CacheException("Could not store object to cache", e);
        }
    }

    /**
     * Get the object with region and key in the cache.
     * @param region the region, <code>NotNull</code>
     * @param key the key, <code>NotNull</code>
     * @return the object, or <code>null</code> when it is not cached.
     * @throws CacheException
     */
    public T get(String region, String key) throws CacheException {
        try {
            final RegionConfiguration.RegionInfo regionInfo = getConfiguration().getRegionConfiguration().getRegionInfo(region);
            final String realKey = getKey(region, key);
            // Reads use the region's read timeout, not the write timeout. A key that is absent or
            // expired yields null rather than an exception.
            final Future<T> future = this.cacheClient.asyncGet(realKey, getTranscoder());
            try {
                return future.get(regionInfo.getReadTimeout(), TimeUnit.SECONDS);
            } catch (TimeoutException e) {
                future.cancel(true);
                throw new CacheException("Could not get data from cache", e);
            } catch (InterruptedException e) {
                future.cancel(true);
                throw new CacheException("Could not get data from cache", e);
            } catch (ExecutionException e) {
                future.cancel(true);
                throw new CacheException("Could not get data from cache", e);
            }
        } catch (RuntimeException e) {
            if (e instanceof CacheException) {
                throw e;
            }
            throw new CacheException("Could not get data fro cache", e);
        }
    }

    /**
     * remove the data from cache.
     * @param region the region, <code>NotNull</code>
     * @param key the key, <code>NotNull</code>
     * @return <code>true</code> when remove success.
     * @throws CacheException
     */
    public boolean remove(String region, String key) throws CacheException {
        try {
            final RegionConfiguration.RegionInfo regionInfo = getConfiguration().getRegionConfiguration().getRegionInfo(region);
            final String realKey = getKey(region, key);
            // delete needs no transcoder. A false result, meaning the key was already gone, still
            // removes the key from the index.
            final Future<Boolean> future = this.cacheClient.delete(realKey);
            try {
                final boolean result = future.get(regionInfo.getWriteTimeout(), TimeUnit.SECONDS);
                this.regionManager.remove(region, key);
                return result;
            } catch (InterruptedException e) {
                future.cancel(true);
                throw new CacheException("could not delete data from cache", e);
            } catch (ExecutionException e) {
                future.cancel(true);
                throw new CacheException("could not delete data from cache", e);
            } catch (TimeoutException e) {
                future.cancel(true);
                throw new CacheException("could not delete data from cache", e);
            }
        } catch (RuntimeException e) {
            if (e instanceof CacheException) {
                throw e;
            }
            throw new CacheException("could not delete data from cache", e);
        }
    }

    /**
     * remove all of cache in the region.
     * @param region the region, <code>NotNull</code>
     * @return <code>true</code> when remove success.
     * @throws CacheException
     */
    public boolean removeAll(String region) throws CacheException {
        try {
            // Only keys recorded in the index are cleared. Items stored on the server without
            // passing through this wrapper's write methods are not touched.
            List<String> keys = this.regionManager.get(region);
            // A missing or empty index returns true at once, with no server call.
            if (keys.isEmpty()) {
                return true;
            }
            for (String key : keys) {
                // Each remove deletes the item and drops it from the index. A failure throws and
                // ends the loop, and the keys not yet handled stay in the index.
                remove(region, key);
                this.regionManager.remove(region, key);
            }
            // Deletes the index entry itself, so the region starts empty afterwards.
            this.regionManager.removeAll(region);
            return true;
        } catch (RuntimeException e) {
            if (e instanceof CacheException) {
                throw e;
            }
            throw new CacheException("could not remove all data from cache", e);
        }
    }

    /**
     * Get a copy of the cache in the region.
     * @param region the region, <code>NotNull</code>
     * @return the cache.
     * @throws CacheException
     */
    public Map<String, T> toMap(String region) throws CacheException {
        try {
            // Keys come from the index, not from the server. A region whose index is missing
            // yields an immutable empty map.
            final List<String> keys = this.regionManager.get(region);
            if (keys.isEmpty()) {
                return Collections.emptyMap();
            }
            final List<String> realKeys = new ArrayList<>(keys.size());
            for (String key : keys) {
                realKeys.add(getKey(region, key));
            }
            RegionConfiguration.RegionInfo regionInfo = getConfiguration().getRegionConfiguration().getRegionInfo(region);
            // One bulk request fetches all keys. Keys missing on the server, for example expired
            // or evicted ones, are absent from the returned map.
            final Future<Map<String, T>> future = this.cacheClient.asyncGetBulk(realKeys, getTranscoder());

            try {
                final Map<String, T> data = future.get(regionInfo.getReadTimeout(), TimeUnit.SECONDS);
                // The prefix length is the region name plus the dot. Example: region "user" gives
                // position 5, so "user.42".substring(5) is "42".
                final int position = region.length() + 1;
                final Map<String, T> realData = new HashMap<>(data.size());
                for (String key : data.keySet()) {
                    realData.put(key.substring(position), data.get(key));
                }
                return realData;
            } catch (TimeoutException e) {
                future.cancel(true);
                throw new CacheException(new StringBuilder("Could not retrieve all cache in the region {")
                    .append(region).append("}.")
                    .toString(), e);
            } catch (ExecutionException e) {
                future.cancel(true);
                throw new CacheException(new StringBuilder("Could not retrieve all cache in the region {")
                    .append(region).append("}.")
                    .toString(), e);
            } catch (InterruptedException e) {
                future.cancel(true);
                throw new CacheException(new StringBuilder("Could not retrieve all cache in the region {")
                    .append(region).append("}.")
                    .toString(), e);
            }
        } catch (RuntimeException e) {
            if (e instanceof CacheException) {
                throw e;
            }
            throw new CacheException(new StringBuilder("Could not retrieve all data in the region {").append(region)
                .append("}.")
                .toString(), e);
        }
    }

    /**
     * Disposed the resources,　but don't destroy the cache data.
     * @throws CacheException
     */
    @Override
    public void dispose() throws CacheException {
        try {
            // Shutdown runs only while the client is running. Values and region indexes stay on
            // the servers and can be read by a later wrapper.
            if (this.cacheClient.isAlive()) {
                this.cacheClient.shutdown();
            }
        } catch (RuntimeException e) {
            throw new CacheException("Could not disposed the cache client.", e);
        }
    }

    /**
     * Disposed the resources,　and destroy the cache data when configured to clear all on shutdown.
     * @throws CacheException
     */
    public void destroy() throws CacheException {
        try {
            // flush must happen while the client is still running, so it is awaited before the
            // shutdown below
            if (this.getConfiguration().isClearAllWhenShutdown()) {
                // Flush clears every item on every server in the cluster, including other regions
                // and the indexes, not only this wrapper's data. It waits for the default write
                // timeout.
                this.cacheClient.flush().get(this.getConfiguration().getRegionConfiguration().getDefaultWriteTimeout(),
                    TimeUnit.SECONDS);
            }
            // Reached whether or not a flush is configured, so the client is shut down when it is
            // still alive.
            if (this.cacheClient.isAlive()) {
                this.cacheClient.shutdown();
            }
        } catch (RuntimeException e) {
            throw new CacheException("Could not destroy the cache.", e);
        } catch (InterruptedException e) {
            throw new CacheException("Could not destroy the cache.", e);
        } catch (ExecutionException e) {
            throw new CacheException("Could not destroy the cache.", e);
        } catch (TimeoutException e) {
            throw new CacheException("Could not destroy the cache.", e);
        }
    }

    /**
     * Gives subclasses the shared client. Writes made through it bypass the region index.
     */
    protected MemcachedClient getCacheClient() {
        return this.cacheClient;
    }

    protected Transcoder<T> getTranscoder() {
        return transcoder;
    }

    public Configuration getConfiguration() {
        return this.configuration;
    }

    /**
     * Joins region and key with a dot; String.valueOf turns a null region into "null". Example:
     * region "user", key "42" gives "user.42", which toMap later splits by length.
     */
    private String getKey(String region, String key) {
        return new StringBuilder(String.valueOf(region)).append('.').append(key).toString();
    }

    /**
     * The region data is difficult to control, so a manager the region's operate is here.
     */
    private static class RegionManager {

        /**
         * Every index entry's key starts with this class's name. Example: region "user" is stored
         * under this name followed by ".user".
         */
        private static final String KEY_REGION = RegionManager.class.getName();

        /**
         * Seconds waited by every index operation, whatever the region's own timeouts are.
         */
        private static final int DEFAULT_TIMEOUT = 10;

        /**
         * Expiry 0 is memcached's "never expire", used when an index entry is first created.
         */
        private static final int DEFAULT_EXPIRED = 0;

        /**
         * The same client as the outer wrapper's, so index entries live on the same servers.
         */
        private final MemcachedClient cacheClient;

        public RegionManager(MemcachedClient cacheClient) {
            this.cacheClient = cacheClient;
        }

        /**
         * Reads the index, adds the key and writes the whole list back. The contains check keeps
         * the list free of duplicates when the same key is written more than once. The write is a
         * cas against the index read (an add when there is none yet); if another writer changed the
         * index in between, the write fails and the key is added again to the new index.
         */
        void add(String region, String key) throws CacheException {
            try {
                // The cas id is read before the list, so a change in between makes the write fail.
                final CASValue<Object> index = this.cacheClient.gets(getKey(KEY_REGION, region));
                // Reads the list with a plain get. When no index exists yet, it returns a new
                // modifiable list.
                final List<String> keys = get(region);
                if (!keys.contains(key)) {
                    keys.add(key);
                }
                // The list is serialised, gzip-compressed and Base64-encoded, so the index is
                // stored as a String, which get() checks for when reading.
                final byte[] data = IoUtils.toBytes(keys);
                // If serialisation gives no bytes, nothing is written and the key is not recorded.
                if (data == null || data.length == 0) {
                    return;
                }
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                CompressUtils.gzip(new ByteArrayInputStream(data), out);
                final String cacheValue = DigestUtils.base64Encode(out.toByteArray());
                // With no index yet, add creates one and fails if another writer created it first.
                // Otherwise cas replaces the entry only when its cas id is still the one read
                // above.
                final Future<?> future = index == null
                    ? this.cacheClient.add(getKey(KEY_REGION, region), DEFAULT_EXPIRED, cacheValue)
                    : this.cacheClient.asyncCAS(getKey(KEY_REGION, region), index.getCas(), cacheValue);
                try {
                    final Object result = future.get(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
                    // add yields a Boolean and asyncCAS yields a CASResponse. Any other outcome,
                    // such as a cas conflict, repeats the whole read, modify and write through a
                    // recursive call.
                    if (!Boolean.TRUE.equals(result) && result != CASResponse.OK) {
                        add(region, key);
                    }
                } catch (TimeoutException e) {
                    future.cancel(true);
                    throw new CacheException("Could not put data to cache.", e);
                } catch (InterruptedException e) {
                    future.cancel(true);
                    throw new CacheException("Could not put data to cache.", e);
                } catch (ExecutionException e) {
                    future.cancel(true);
                    throw new CacheException("Could not put data to cache.", e);
                }
            } catch (RuntimeException e) {
                if (e instanceof CacheException) {
                    throw e;
                }
                throw new CacheException("Could not put data to cache.", e);
            } catch (IOException e) {
                throw new CacheException("Could not put data to cache. ", e);
            }
        }

        /**
         * Decodes the index in the reverse order of add: Base64 decode, gunzip, then deserialise
         * into a List.
         */
        @SuppressWarnings("unchecked")
        List<String> get(String region) throws CacheException {
            try {
                final Future<Object> future = this.cacheClient.asyncGet(getKey(KEY_REGION, region));
                try {
                    Object keys = future.get(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
                    // A missing index, or a value stored under the index key that is not a String,
                    // is treated as an empty region.
                    if (keys == null || keys instanceof String == false) {
                        return new ArrayList<>();
                    }
                    final byte[] data = DigestUtils.base64Decode((String) keys);
                    if (data == null || data.length == 0) {
                        return Collections.emptyList();
                    }
                    final ByteArrayOutputStream out = new ByteArrayOutputStream();
                    CompressUtils.ungzip(new ByteArrayInputStream(data), out);
                    // Unchecked cast: the stored list is taken to hold only strings, as add and
                    // remove write.
                    return (List<String>) IoUtils.getObject(out.toByteArray(), List.class);
                } catch (TimeoutException e) {
                    future.cancel(true);
                    throw new CacheException("Could not get data from cache.", e);
                } catch (InterruptedException e) {
                    future.cancel(true);
                    throw new CacheException("Could not get data from cache.", e);
                } catch (ExecutionException e) {
                    future.cancel(true);
                    throw new CacheException("Could not get data from cache.", e);
                } catch (IOException e) {
                    // An IOException from ungzip or deserialisation is reported like a read
                    // failure.
                    future.cancel(true);
                    throw new CacheException("Could not get data from cache.", e);
                }
            } catch (RuntimeException e) {
                if (e instanceof CacheException) {
                    throw e;
                }
                throw new CacheException("Could not get data from cache.", e);
            }
        }

        /**
         * An absent key leaves the stored index untouched, with no write to the server. Like add,
         * the write is a cas against the index read and is done again if the index changed.
         */
        void remove(String region, String key) throws CacheException {
            try {
                final CASValue<Object> index = this.cacheClient.gets(getKey(KEY_REGION, region));
                // Uses the same cas-then-read order as add, so a concurrent change makes the write
                // below fail.
                final List<String> keys = get(region);
                if (!keys.contains(key)) {
                    return;
                }
                // remove(Object) drops the first match; add keeps the list free of duplicates, so
                // this removes the key completely.
                keys.remove(key);
                final byte[] data = IoUtils.toBytes(keys);
                if (data == null || data.length == 0) {
                    return;
                }
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                CompressUtils.gzip(new ByteArrayInputStream(data), out);
                final String cacheValue = DigestUtils.base64Encode(out.toByteArray());
                // The same write choice as in add. A failed create or cas runs remove again
                // against the current index.
                final Future<?> future = index == null
                    ? this.cacheClient.add(getKey(KEY_REGION, region), DEFAULT_EXPIRED, cacheValue)
                    : this.cacheClient.asyncCAS(getKey(KEY_REGION, region), index.getCas(), cacheValue);
                try {
                    final Object result = future.get(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
                    if (!Boolean.TRUE.equals(result) && result != CASResponse.OK) {
                        remove(region, key);
                    }
                } catch (TimeoutException e) {
                    future.cancel(true);
                    throw new CacheException("Could not remove cache key from cache.", e);
                } catch (InterruptedException e) {
                    future.cancel(true);
                    throw new CacheException("Could not remove cache key from cache.", e);
                } catch (ExecutionException e) {
                    future.cancel(true);
                    throw new CacheException("Could not remove cache key from cache.", e);
                }
            } catch (RuntimeException e) {
                if (e instanceof CacheException) {
                    throw e;
                }
                throw new CacheException("Could not remove cache keys from cache.", e);
            } catch (IOException e) {
                throw new CacheException("Could not remove cache keys in cache.", e);
            }
        }

        /**
         * Deletes the whole index entry. The delete's Boolean result is ignored, so a missing
         * index is not an error; only a timeout or failure throws.
         */
        void removeAll(String region) throws CacheException {
            try {
                final Future<Boolean> future = this.cacheClient.delete(getKey(KEY_REGION, region));
                try {
                    future.get(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
                } catch (TimeoutException e) {
                    future.cancel(true);
                    throw new CacheException("Could not remove all data from cache.", e);
                } catch (InterruptedException e) {
                    future.cancel(true);
                    throw new CacheException("Could not remove all data from cache.", e);
                } catch (ExecutionException e) {
                    future.cancel(true);
                    throw new CacheException("Could not remove all data from cache.", e);
                }
            } catch (RuntimeException e) {
                if (e instanceof CacheException) {
                    throw e;
                }
                throw new CacheException("Could not remove all data from cache.", e);
            }
        }

        /**
         * Same joining as the outer getKey. Here it is called with KEY_REGION as the first part,
         * to form index keys.
         */
        private String getKey(String region, String key) {
            return new StringBuilder(String.valueOf(region)).append('.').append(key).toString();
        }
    }
}
