/*
 * Callback base: subclasses may take parsed or raw success answers and must handle errors.
 */
package com.talritec.android.api;

public abstract class BaseHttpResponse<T> {

  public void onParseOnUIThreadResponse(T response) {
  }


  public void onParseOnThreadResponse(String rawJsonData) {
  }

  public abstract void onErrorResponse(int statusCode, Throwable throwable, String rawJsonData, T errorResponse);
}
