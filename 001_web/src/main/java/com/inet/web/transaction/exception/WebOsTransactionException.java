package com.inet.web.transaction.exception;

import com.inet.web.exception.WebOsException;

/**
 * The exception which thrown by the web os transaction manager.
 * 
 */
public class WebOsTransactionException extends WebOsException {

  /**
   * The serial version to identify the object .
   */
  private static final long serialVersionUID = 527659692585789167L;

  /**
   * Constructs a new exception with <code>null</code> as its detail message. The cause is not initialized, and
   * may subsequently be initialized by a call to Throwable.initCause.
   */
  public WebOsTransactionException() {
    // All four constructors only pass their arguments on to WebOsException and add no state.
    // Catching this type therefore tells transaction manager failures apart from other
    // WebOsException cases.
    super();
  }

  /**
   * Constructs a new exception with the specified detail message. The cause is not initialized, and may
   * subsequently be initialized by a call to Throwable.initCause.
   */
  public WebOsTransactionException(String message) {
    super(message);
  }

  /**
   * Constructs a new exception with the specified cause.
   */
  public WebOsTransactionException(Throwable cause) {
    super(cause);
  }

  /**
   * Constructs a new exception with the specified detail message and cause.
   */
  public WebOsTransactionException(String message, Throwable cause) {
    super(message, cause);
  }
}
