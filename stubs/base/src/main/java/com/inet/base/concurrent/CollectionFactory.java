// Stand-in for the maker's base library class com.inet.base.concurrent.CollectionFactory.
package com.inet.base.concurrent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Factory of thread-safe collections.
 */
public abstract class CollectionFactory {

	/**
	 * Creates a concurrent map (always possible on this platform).
	 *
	 * @param initialCapacity the initial capacity.
	 * @return a new concurrent map.
	 */
	@SuppressWarnings("rawtypes")
	public static Map createConcurrentMapIfPossible(int initialCapacity) {
		return new ConcurrentHashMap(initialCapacity);
	}

	/**
	 * Creates a concurrent map.
	 *
	 * @param initialCapacity the initial capacity.
	 * @return a new concurrent map.
	 */
	@SuppressWarnings("rawtypes")
	public static ConcurrentMap createConcurrentMap(int initialCapacity) {
		return new JdkConcurrentMap(initialCapacity);
	}

	/**
	 * Creates a list that copies its content on each change.
	 *
	 * @param <T> the element type.
	 * @return a new copy-on-write list.
	 */
	public static <T> List<T> createCopyOnWriteList() {
		return new CopyOnWriteArrayList<T>();
	}

	/**
	 * The concurrent map of the JDK seen as {@link ConcurrentMap}.
	 */
	@SuppressWarnings("serial")
	private static final class JdkConcurrentMap<K, V> extends ConcurrentHashMap<K, V> implements ConcurrentMap<K, V> {

		JdkConcurrentMap(int initialCapacity) {
			super(initialCapacity);
		}
	}
}
