/*
 * An unchecked exception with the four standard RuntimeException constructors, so callers need not
 * declare it; it adds no behaviour of its own.
 */
package com.mobile.bizo.videolibrary;

public class NotImplementedException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public NotImplementedException() {
    super();
  }

  public NotImplementedException(String detailMessage) {
    super(detailMessage);
  }

  public NotImplementedException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  public NotImplementedException(Throwable throwable) {
    super(throwable);
  }
}
