/*
 * Raised by JndiLookupSupport when a lookup or transaction manager load fails, wrapping the
 * underlying cause; it is unchecked, since getTransactionManager throws it undeclared.
 */
package com.inet.web.lookup.exception;

import com.inet.web.exception.WebOsException;

/**
 * Exception for lookup support.
 */
public class LookupSupportException extends WebOsException {
  
  private static final long serialVersionUID = -9198116992289246894L;
  
  public LookupSupportException() {
    super();
  }
  
  public LookupSupportException(String msg) {
    super(msg);
  }
  
  public LookupSupportException(Throwable throwable) {
    super(throwable);
  }
  
  public LookupSupportException(String msg, Throwable throwable) {
    super(msg, throwable);
  }
  
}
