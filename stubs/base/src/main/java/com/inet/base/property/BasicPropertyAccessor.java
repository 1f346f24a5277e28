// Stand-in for the maker's base library class com.inet.base.property.BasicPropertyAccessor.
package com.inet.base.property;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Accesses properties through public JavaBean setter methods (<code>setName(value)</code>).
 */
public class BasicPropertyAccessor implements PropertyAccessor {

	@Override
	public Setter getSetter(Class<?> clazz, String propertyName) {
		if (clazz == null || propertyName == null || propertyName.length() == 0) {
			return null;
		}
		String methodName = "set" + Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
		for (Method method : clazz.getMethods()) {
			if (method.getName().equals(methodName) && method.getParameterTypes().length == 1) {
				return new BasicSetter(method);
			}
		}
		return null;
	}

	/**
	 * Calls a one-argument setter method.
	 */
	private static final class BasicSetter implements Setter {

		private final Method method;

		BasicSetter(Method method) {
			this.method = method;
		}

		@Override
		public void setValue(Object target, Object value) {
			try {
				method.invoke(target, value);
			} catch (IllegalAccessException ex) {
				throw new IllegalStateException("Could not call " + method, ex);
			} catch (InvocationTargetException ex) {
				throw new IllegalStateException("Setter " + method + " failed", ex.getTargetException());
			}
		}
	}
}
