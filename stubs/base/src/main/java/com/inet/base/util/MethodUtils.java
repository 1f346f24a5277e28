// Stand-in for the maker's base library class com.inet.base.util.MethodUtils.
package com.inet.base.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection helpers for methods.
 */
public abstract class MethodUtils {

	/**
	 * @param clazz the class.
	 * @param name the method name.
	 * @param parameterTypes the parameter types.
	 * @return the public method, or <code>null</code> if the class has none of that signature.
	 */
	public static Method find(Class<?> clazz, String name, Class<?>[] parameterTypes) {
		if (clazz == null || name == null) {
			return null;
		}
		try {
			return clazz.getMethod(name, parameterTypes);
		} catch (NoSuchMethodException ex) {
			return null;
		}
	}

	/**
	 * Invokes the method.
	 *
	 * @param method the method.
	 * @param target the object (<code>null</code> for a static method).
	 * @param args the arguments.
	 * @return the result of the method.
	 * @throws IllegalStateException if the method can not be called or fails.
	 */
	public static Object invoke(Method method, Object target, Object[] args) {
		try {
			return method.invoke(target, args);
		} catch (IllegalAccessException ex) {
			throw new IllegalStateException("Could not call " + method, ex);
		} catch (InvocationTargetException ex) {
			throw new IllegalStateException("Method " + method + " failed", ex.getTargetException());
		}
	}
}
