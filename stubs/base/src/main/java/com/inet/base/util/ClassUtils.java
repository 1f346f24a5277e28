// Stand-in for the maker's base library class com.inet.base.util.ClassUtils.
package com.inet.base.util;

/**
 * Class loading helpers.
 */
public abstract class ClassUtils {

	/**
	 * @param className the fully qualified class name.
	 * @param classLoader the loader to use (<code>null</code>: the default one).
	 * @return <code>true</code> if the class can be loaded.
	 */
	public static boolean isPresent(String className, ClassLoader classLoader) {
		if (className == null || className.length() == 0) {
			return false;
		}
		try {
			forName(className, classLoader);
			return true;
		} catch (ClassNotFoundException ex) {
			return false;
		} catch (LinkageError err) {
			return false;
		}
	}

	/**
	 * Loads a class with the context class loader of the current thread (else the loader of this class).
	 *
	 * @param className the fully qualified class name.
	 * @return the class.
	 * @throws ClassNotFoundException if the class is not found.
	 */
	public static Class<?> forName(String className) throws ClassNotFoundException {
		return forName(className, null);
	}

	/**
	 * @param className the fully qualified class name.
	 * @param classLoader the loader to use (<code>null</code>: the default one).
	 * @return the class.
	 * @throws ClassNotFoundException if the class is not found.
	 */
	public static Class<?> forName(String className, ClassLoader classLoader) throws ClassNotFoundException {
		ClassLoader loader = classLoader;
		if (loader == null) {
			loader = Thread.currentThread().getContextClassLoader();
		}
		if (loader == null) {
			loader = ClassUtils.class.getClassLoader();
		}
		return Class.forName(className, false, loader);
	}
}
