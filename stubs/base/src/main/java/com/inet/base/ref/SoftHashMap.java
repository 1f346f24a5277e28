// Stand-in for the maker's base library class com.inet.base.ref.SoftHashMap.
package com.inet.base.ref;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A thread-safe map whose values are held by soft references: the garbage collector may drop
 * entries when memory runs low. A dropped entry is gone as if removed.
 *
 * @param <K> the key type.
 * @param <V> the value type.
 */
public class SoftHashMap<K, V> extends AbstractMap<K, V> {

	private final Map<K, SoftValue<K, V>> map = new HashMap<K, SoftValue<K, V>>();
	private final ReferenceQueue<V> queue = new ReferenceQueue<V>();

	@Override
	public synchronized V get(Object key) {
		expunge();
		SoftValue<K, V> ref = map.get(key);
		return (ref == null ? null : ref.get());
	}

	@Override
	public synchronized V put(K key, V value) {
		expunge();
		SoftValue<K, V> old = map.put(key, new SoftValue<K, V>(key, value, queue));
		return (old == null ? null : old.get());
	}

	@Override
	public synchronized V remove(Object key) {
		expunge();
		SoftValue<K, V> old = map.remove(key);
		return (old == null ? null : old.get());
	}

	@Override
	public synchronized void clear() {
		map.clear();
		expunge();
	}

	@Override
	public synchronized int size() {
		expunge();
		return map.size();
	}

	/**
	 * @return a snapshot of the entries whose values are still reachable.
	 */
	@Override
	public synchronized Set<Map.Entry<K, V>> entrySet() {
		expunge();
		Set<Map.Entry<K, V>> entries = new LinkedHashSet<Map.Entry<K, V>>();
		for (Map.Entry<K, SoftValue<K, V>> e : map.entrySet()) {
			V value = e.getValue().get();
			if (value != null) {
				entries.add(new SimpleImmutableEntry<K, V>(e.getKey(), value));
			}
		}
		return entries;
	}

	/**
	 * Drops the entries whose values were collected.
	 */
	@SuppressWarnings("unchecked")
	private void expunge() {
		SoftValue<K, V> ref;
		while ((ref = (SoftValue<K, V>) queue.poll()) != null) {
			if (map.get(ref.key) == ref) {
				map.remove(ref.key);
			}
		}
	}

	/**
	 * A soft reference to a value that remembers its key.
	 */
	private static final class SoftValue<K, V> extends SoftReference<V> {

		private final K key;

		SoftValue(K key, V value, ReferenceQueue<V> queue) {
			super(value, queue);
			this.key = key;
		}
	}
}
