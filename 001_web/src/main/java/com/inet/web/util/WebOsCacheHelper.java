package com.inet.web.util;

import com.inet.base.util.Assert;
import com.inet.base.util.CompressUtils;
import com.inet.base.util.DigestUtils;
import com.inet.base.util.IoUtils;
import com.inet.base.util.StringUtils;
import com.inet.web.cache.Region;
import com.inet.web.cache.exception.CacheException;
import com.inet.web.context.WebOsApplicationContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A utility class to help with the access of the caches in the web os.
 * <p>
 * The helper encapsulate the primitive cache access. If an operation like putting a mapping into the cache you have to
 * take care about the possibility that the cache could not be available (e.g. the region does not exist). This helper
 * assumes that an access of the cache must be done and the user of the helper can decide what to do if the caches are
 * not present.
 * </p>
 * 
 */
public final class WebOsCacheHelper {

  private static final Logger LOG = LoggerFactory.getLogger(WebOsCacheHelper.class);

  /**
   * Default separate to combine the key.
   */
  private static final char KEY_SEPARATER = '#';

  /**
   * Do create the cache for the region which is provided by the region parameter.
   * 
   * @param context The application context which is required to access the region and create the cache access.
   * @param region The name of the region where the cache belongs to.
   * @return Return the instance which can be used to access the cache. The context must not be <code>null</code> and
   *         the region must not be <code>null</code> or empty.
   * @throws CacheException If an error will thrown when the cache could not created, because of not existing cache
   *         specification.
   */
  public static Region<String> getCache(WebOsApplicationContext context, String region) throws CacheException {

    // Both checks fail before any cache is created, so a null context or an empty region never
    // reaches createCache.
    Assert.isNotNull(context, "The context must be set.");
    Assert.hasLength(region, "region must not be null or empty.");

    if (LOG.isDebugEnabled()) {
      LOG.debug("Create cache for the given region [{}].", region);
    }
    return (context.createCache(region));
  }

  /**
   * Getter of the value which is referencing the defined key inside the cache region instance.
   * 
   * @param cache The cache instance holding the keys and values.
   * @param key The key which references the target value.
   * @param type The type of the object which is stored inside of the cache.
   * @return Return the value which is related to the defined key in the region. It returns the <code>null</code> value
   *         if the cache, key or the type are <code>null</code>. If the key not exist or no value is related to the key
   *         then the <code>null</code> value will be returned.
   * @param <T> The type of the objects which are stored in the cache.
   * @throws CacheException If one operation of the cache fails.
   */
  public static <T> T getValue(Region<String> cache, String key, Class<T> type) throws CacheException {
    return (getValue(cache, key, type, false));
  }

  /**
   * Getter of the value which is referencing the defined key inside the cache region instance.
   * 
   * @param cache The cache instance holding the keys and values.
   * @param key The key which references the target value.
   * @param type The type of the object which is stored inside of the cache.
   * @param zippable Indicates if the content should be prepare as zipped content.
   * @return Return the value which is related to the defined key in the region. It returns the <code>null</code> value
   *         if the cache, key or the type are <code>null</code>. If the key not exist or no value is related to the key
   *         then the <code>null</code> value will be returned.
   * @param <T> The type of the objects which are stored in the cache.
   * @throws CacheException If one operation of the cache fails.
   */
  public static <T> T getValue(Region<String> cache, String key, Class<T> type, boolean zippable)
      throws CacheException {

    // Invalid arguments give null instead of an exception, so to the caller a bad call looks like
    // a cache miss.
    if (cache == null || !StringUtils.hasLength(key) || type == null) {
      return (null);
    }

    if (LOG.isDebugEnabled()) {
      LOG.debug("Get cache value from the key [{}].", key);
    }

    String cacheVal = cache.get(key);
    if (LOG.isDebugEnabled()) {
      LOG.debug("Cache value [{}].", cacheVal);
    }
    if (!StringUtils.hasLength(cacheVal)) {
      return (null);
    }
    // The region holds only Strings, so putValue stores Base64 text. This line reverses that step.
    byte[] data = DigestUtils.base64Decode(cacheVal);

    try {
      // zippable must match the flag used in putValue. Gzip bytes read without it, or plain bytes
      // read with it, do not give back the stored object.
      if (zippable && data != null && data.length > 0) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CompressUtils.ungzip(new ByteArrayInputStream(data), out);
        data = out.toByteArray();
      }
    } catch (Exception ex) {
      // If ungzip fails, the exception is only logged and data keeps the Base64-decoded bytes,
      // which are then passed to IoUtils.getObject.
      LOG.warn("Could not unzip the content, message [{}].", ex);
    }

    // Decoded data that is null or empty counts as a miss.
    return (data == null || data.length == 0 ? null : IoUtils.getObject(data, type));
  }

  /**
   * Set the value for the given key under which the given object should be stored. If one of the parameters are
   * <code>null</code> or invalid it has no effect to the result in the cache. The result on an valid put operation is
   * that the cache is updated.
   * 
   * @param cache The cache instance where the value must stored.
   * @param key The key which references the target value.
   * @param value The value which must be stored in the cache for the referenced key.
   * @param <T> The type of the objects which are stored in the cache.
   * @throws CacheException If one operation of the cache fails.
   */
  public static <T> void putValue(Region<String> cache, String key, T value) throws CacheException {
    putValue(cache, key, value, false);
  }

  /**
   * Set the value for the given key under which the given object should be stored. If one of the parameters are
   * <code>null</code> or invalid it has no effect to the result in the cache. The result on an valid put operation is
   * that the cache is updated.
   * 
   * @param cache The cache instance where the value must stored.
   * @param key The key which references the target value.
   * @param value The value which must be stored in the cache for the referenced key.
   * @param zippable Indicates if the content should be prepare as zipped content.
   * @param <T> The type of the objects which are stored in the cache.
   * @throws CacheException If one operation of the cache fails.
   */
  public static <T> void putValue(Region<String> cache, String key, T value, boolean zippable) throws CacheException {

    // A null cache, an empty key or a null value makes this a no-op. It never removes an existing
    // entry; use remove for that.
    if (cache == null || !StringUtils.hasLength(key) || value == null) {
      return;
    }

    if (LOG.isDebugEnabled()) {
      LOG.debug("Put object to cache with the key [{}].", key);
    }

    if (LOG.isDebugEnabled()) {
      LOG.debug("BEFORE value [{}].", value);
    }
    // The write chain is IoUtils.toBytes, optional gzip, then Base64. getValue and getObject undo
    // it in reverse order, so the three must stay in step.
    byte[] data = IoUtils.toBytes(value);

    try {
      if (zippable && data != null && data.length > 0) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CompressUtils.gzip(new ByteArrayInputStream(data), out);
        data = out.toByteArray();
      }
    } catch (Exception ex) {
      // If gzip fails, data still holds the uncompressed bytes, and those are stored.
      LOG.warn("Could not zip the content, message [{}].", ex);
    }

    // Nothing is written for empty bytes, so any existing entry under the key stays.
    if (data == null || data.length == 0) {
      return;
    }

    String cacheVal = DigestUtils.base64Encode(data);
    if (LOG.isDebugEnabled()) {
      LOG.debug("AFTER value [{}].", cacheVal);
    }
    cache.set(key, cacheVal);
  }

  /**
   * Do remove the cache value item which is defined by the key in the given cache.
   * 
   * @param cache The cache instance with all stored values.
   * @param key The key which references the target value.
   */
  public static void remove(Region<String> cache, String key) {

    if (cache == null || !StringUtils.hasLength(key)) {
      return;
    }

    cache.remove(key);
  }

  /**
   * Getter of the values in the cache which are stored in the returned map. If the cache is <code>null</code> then an
   * empty Map will be returned.
   * 
   * @param cache The cache instance with all stored values.
   * @param type The type of the object which should be added to the map.
   * @param <T> The type of the values of of the cache.
   * @return Return the map instance which contains all keys and values of the cache region.
   * @throws CacheException If one operation of the cache fails.
   */
  public static <T> Map<String, T> toMap(Region<String> cache, Class<T> type) throws CacheException {
    return (toMap(cache, type, false));
  }

  /**
   * Getter of the values in the cache which are stored in the returned map. If the cache is <code>null</code> then an
   * empty Map will be returned.
   * 
   * @param cache The cache instance with all stored values.
   * @param type The type of the object which should be added to the map.
   * @param zippable Indicates if the content should be prepare as zipped content.
   * @param <T> The type of the values of of the cache.
   * @return Return the map instance which contains all keys and values of the cache region.
   * @throws CacheException If one operation of the cache fails.
   */
  public static <T> Map<String, T> toMap(Region<String> cache, Class<T> type, boolean zippable) throws CacheException {

    if (cache == null) {
      // The empty map is immutable, so callers must not add to it.
      return(Collections.<String, T> emptyMap());
    }
    Map<String, String> caches = cache.toMap();
    Map<String, T> items = new Hashtable<String, T>(caches.size());
    for (String key : caches.keySet()) {
      // Every entry is decoded with the same zippable flag, so all values in the region must have
      // been written with one setting.
      items.put(key, getObject(caches.get(key), type, zippable));
    }
    return (items);
  }

  /**
   * Getter of one regrouped key which are defined by the inputs. The method combine all key parameters to one string
   * output.
   * 
   * @param kparts One or more parts which represents the unique key inside the cache.
   * @return Return the combination of all valid values (not <code>null</code> and not empty) of the key parameters. If
   *         one or more of value are <code>null</code> or empty it will not be attached to the key string.
   */
  public static String combineKey(String... kparts) {

    // Calling with no parts fails here, before any key is built.
    Assert.isNotEmpty(kparts, "There is at least on key part.");
    StringBuffer buf = new StringBuffer();
    // Null and empty parts are skipped, e.g. ("user", null, "", "42") gives "user#42".
    for (String kpart : kparts) {
      if (kpart != null && !"".equals(kpart)) {
        buf.append(kpart).append(KEY_SEPARATER);
      }
    }
    // When every part was skipped, e.g. (null, ""), nothing is left and an IllegalStateException
    // is thrown.
    if (buf.length() == 0) {
      throw new IllegalStateException("The key must has value.");
    }
    // Drops the separator appended after the last kept part.
    return (buf.substring(0, buf.length() - 1));
  }

  /**
   * Utility method which handles deserialization of the object with base64 handling.
   * 
   * @param value The value where the object should be stored.
   * @param type The type of the object which must be returned.
   * @param zippable Indicates if the content should be prepare as zipped content.
   * @param <T> The type of the object which must be returned.
   * @return The valid object which was stored in the passed cache entry.
   */
  private static <T> T getObject(String value, Class<T> type, boolean zippable) {

    // This repeats the decode chain of getValue for the values read in toMap. Keep both in step
    // with putValue.
    if (!StringUtils.hasLength(value) || type == null) {
      return (null);
    }
    byte[] data = DigestUtils.base64Decode(value);

    try {
      if (zippable && data != null && data.length > 0) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CompressUtils.ungzip(new ByteArrayInputStream(data), out);
        data = out.toByteArray();
      }
    } catch (Exception ex) {
      LOG.warn("Could not zip the content, message [{}].", ex);
    }

    return (data == null || data.length == 0 ? null : IoUtils.getObject(data, type));
  }

  /**
   * Hidden constructor of the utility class since all methods are defined as utility methods.
   */
  private WebOsCacheHelper() {
  }
}
