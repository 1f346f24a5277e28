// Stand-in for the maker's base library class com.inet.base.uuid.UUIDGenerator.
package com.inet.base.uuid;

/**
 * Makes UUIDs from names.
 */
public interface UUIDGenerator {

	/**
	 * @param name the name.
	 * @return the UUID of the name (the same name gives the same UUID).
	 */
	UUID generate(String name);
}
