// Stand-in for the maker's base library class com.inet.base.concurrent.ConcurrentMap.
package com.inet.base.concurrent;

/**
 * A map with atomic <code>putIfAbsent</code> and <code>remove(key, value)</code>.
 *
 * @param <K> the key type.
 * @param <V> the value type.
 */
public interface ConcurrentMap<K, V> extends java.util.concurrent.ConcurrentMap<K, V> {
}
