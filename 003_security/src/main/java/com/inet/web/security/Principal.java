package com.inet.web.security;

import java.io.Serializable;

/**
 * A <code>Principal</code> interface is used to store the WebOS authentication information.
 */
public interface Principal extends Serializable {

	/**
	 * Get the unique identity of the WebOS client. This information is used by the WebOS security layer to determine if
	 * the WebOS client has the right to access or do some operations or not.
	 * 
	 * @return The unique identity of the WebOS client.
	 */
	String getName();

	/**
	 * Redeclared from Object to put equality and the text form in the contract; the compiler does
	 * not force an override.
	 */
	int hashCode();

	boolean equals(Object obj);

	String toString();

}
