package com.talritec.android.api;

/**
 * Both parse callbacks default to no-ops. Only error handling must be written.
 */
public abstract class BaseHttpResponse<T> {

  public void onParseOnUIThreadResponse(T t) {
  }


  public void onParseOnThreadResponse(String string) {
  }

  /**
   * A local parse failure arrives as code -1 with null data.
   */
  public abstract void onErrorResponse(int i, Throwable throwable, String string, T t);
}
