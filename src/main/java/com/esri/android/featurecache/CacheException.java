/*
 * Checked exception for cache failures that stores its own message field, which getMessage returns
 * in place of the superclass message.
 */
package com.esri.android.featurecache;

public class CacheException extends Exception {
  private static final long serialVersionUID = 1L;
  String message;

  public CacheException() {
  }

  public CacheException(String message) {
    super(message);
    this.message = message;
  }

  public CacheException(String message, Throwable throwable) {
    super(message, throwable);
    this.message = message;
  }

  public CacheException(Throwable throwable) {
    super(throwable);
    // Takes the cause's own message, not the default cause description built by the superclass
    // constructor, so getMessage shows only that text.
    this.message = throwable.getMessage();
  }

  @Override
  public String getMessage() {
    return message;
  }
}
