/*
 * Credentials bound to a principal, redeclaring equals, hashCode and toString.
 */
package com.inet.web.secure.authenticate;

public interface Credentials {
  
  public Principal getPrincipal();
  
  public int hashCode();
  
  public boolean equals(Object obj);
  
  public String toString();
  
}
