package com.inet.web.upload;

import com.inet.base.exception.BaseRuntimeException;

/**
 * An exception to handle failed uploads of the web os.
 * <p>
 * The exception of this class handles issues for the upload feature of the web os.
 * </p>
 * 
 */
public class UploadException extends BaseRuntimeException {

  /**
   * The serial version to identifier the class.
   */
  private static final long serialVersionUID = -361816664994125547L;

  /**
   * Constructs a new runtime exception with <code>null</code> as its detail message. The cause is not initialized, and
   * may subsequently be initialized by a call to Throwable.initCause.
   */
  public UploadException() {
    // Each constructor only passes its arguments on to BaseRuntimeException and adds no state.
    // This type lets callers pick out upload failures when catching.
    super();
  }

  /**
   * Constructs a new runtime exception with the specified detail message. The cause is not initialized, and may
   * subsequently be initialized by a call to Throwable.initCause.
   */
  public UploadException(String message) {
    super(message);
  }

  /**
   * Constructs a new runtime exception with the specified cause.
   */
  public UploadException(Throwable cause) {
    super(cause);
  }

  /**
   * Constructs a new runtime exception with the specified detail message and cause.
   */
  public UploadException(String message, Throwable cause) {
    super(message, cause);
  }
}
