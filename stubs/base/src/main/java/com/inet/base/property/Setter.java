// Stand-in for the maker's base library class com.inet.base.property.Setter.
package com.inet.base.property;

/**
 * Sets one property of objects of one class.
 */
public interface Setter {

	/**
	 * Sets the property of the target.
	 *
	 * @param target the object to change.
	 * @param value the new value.
	 */
	void setValue(Object target, Object value);
}
