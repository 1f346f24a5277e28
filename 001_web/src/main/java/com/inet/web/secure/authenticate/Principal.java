/*
 * A named identity that redeclares equals, hashCode and toString as contract.
 */
package com.inet.web.secure.authenticate;

public interface Principal {
  
  public String getName();
  
  public boolean equals(Object obj);
  
  public String toString();
  
  public int hashCode();
  
}
