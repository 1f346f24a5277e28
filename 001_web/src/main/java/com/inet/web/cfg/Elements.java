package com.inet.web.cfg;

/**
 * <p>Title: the elements name are defined here. </p>
 * 
 */
abstract class Elements {

	//~ Static fields /////////////////////////////////////////////////////////////

	/**
	 * the element to the core namespace.
	 */
	public static final String CORE_ELEMENT_NAME = "core";
}
