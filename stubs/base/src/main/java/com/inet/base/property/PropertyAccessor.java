// Stand-in for the maker's base library class com.inet.base.property.PropertyAccessor.
package com.inet.base.property;

/**
 * Gives access to the properties of a class.
 */
public interface PropertyAccessor {

	/**
	 * @param clazz the class.
	 * @param propertyName the name of the property.
	 * @return the setter of the property, or <code>null</code> if the class has none.
	 */
	Setter getSetter(Class<?> clazz, String propertyName);
}
