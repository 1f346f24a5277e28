// Stand-in for the maker's base library class com.inet.base.service.ClassService (older API).
package com.inet.base.service;

import com.inet.base.util.ClassUtils;

/**
 * Class loading helpers (older API).
 */
public abstract class ClassService {

	/**
	 * @return <code>true</code> if the class can be loaded by the given loader.
	 */
	public static boolean isPresent(String className, ClassLoader classLoader) {
		return ClassUtils.isPresent(className, classLoader);
	}

	/**
	 * @return the class loaded by the given loader.
	 * @throws ClassNotFoundException if the class is not found.
	 */
	public static Class<?> forName(String className, ClassLoader classLoader) throws ClassNotFoundException {
		return ClassUtils.forName(className, classLoader);
	}
}
