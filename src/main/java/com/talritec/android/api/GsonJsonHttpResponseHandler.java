/*
 * Bridges loopj's JSON handler to a BaseHttpResponse callback in one of two modes. In parsed mode,
 * parseResponse turns a successful body into the given class with Gson and passes the object on,
 * while onSuccess does nothing. In raw mode nothing is parsed, and onSuccess hands the raw JSON
 * string on. Failures reported by the library go to onErrorResponse in both modes. The static
 * helpers also decode JSON, and parsedJson records any session id found in an answer.
 */
package com.talritec.android.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.talritec.android.AppContext;
import com.talritec.android.AppException;
import com.talritec.android.pojo.Base;
import com.talritec.android.utils.TLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class GsonJsonHttpResponseHandler<T> extends BaseJsonHttpResponseHandler<T> {

  private Class<T> _cls;
  private BaseHttpResponse<T> _baseHttpResponse;
  private boolean _isParseOnUIThread;

  /**
   * Kept private so that every handler is built with a mode, a class and a callback.
   */
  private GsonJsonHttpResponseHandler() {
    super();
  }

  public GsonJsonHttpResponseHandler(boolean isParseOnUIThread, Class<T> cls,
      BaseHttpResponse<T> baseHttpResponse) {
    super();
    this._cls = cls;
    this._baseHttpResponse = baseHttpResponse;
    this._isParseOnUIThread = isParseOnUIThread;
  }

  public static GsonJsonHttpResponseHandler getGsonJsonHttpResponseHandlerOnThread(
      BaseHttpResponse baseHttpResponse) {
    // Raw mode: the null class is never used, because parseResponse only parses when the UI flag
    // is set.
    return new GsonJsonHttpResponseHandler<>(false,null,baseHttpResponse);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String rawJsonData, T response) {
    if (!_isParseOnUIThread) {
      _baseHttpResponse.onParseOnThreadResponse(rawJsonData);
    }
  }

  @Override public void onFailure(int statusCode, Header[] headers, Throwable throwable,
      String rawJsonData, T errorResponse) {
      _baseHttpResponse.onErrorResponse(statusCode, throwable, rawJsonData,errorResponse);
  }

  @Override protected T parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
    // Parses only a successful answer (the base class passes isFailure false) and only when the UI
    // mode is on. Exceptions, and JSON that parsedJson could not read, go to onErrorResponse
    // instead of failing the request.
    if (!isFailure && _isParseOnUIThread) {
      try {
        T t = parsedJson(rawJsonData,_cls);
        if (t == null) {
          throw new JsonSyntaxException("unreadable answer");
        }
        _baseHttpResponse.onParseOnUIThreadResponse(t);
      } catch (Exception e) {
        TLog.analytics("GsonJsonHttpResponseHandler.parseResponse:" + e.getMessage());
        _baseHttpResponse.onErrorResponse(-1, e, rawJsonData, null);
      }
    }
    // Always returns null, so the object handed to onSuccess and onFailure is null. The parsed
    // result reaches the callback only through the call above.
    return null;
  }


  /**
   * Gson解析Json
   */
  public static <A> A parsedJson(String jsonString, Class<A> _cls) {
    A parsedGSON=null;
    try {
      Gson gson = new Gson();
      parsedGSON = gson.fromJson(jsonString, _cls);
      // When the answer is a Base, its ssid is stored in AppContext. UrlAPi's getBaseParams then
      // sends it as the ssid parameter of every later request.
      if (parsedGSON instanceof Base) {
        AppContext.setSsid(((Base) parsedGSON).getSsid());
      }
    } catch (JsonSyntaxException je) {
      AppException.json(je);
      je.printStackTrace();
    }
    // The result is null when Gson threw a syntax error, and parseResponse turns that into an
    // error callback.
    return parsedGSON;
  }
  /**
   * Gson解析Json为Map
   */
  public static Map<String, String> parsedJsonToMap(String jsonString) {
    Type type = new TypeToken<Map<String, String>>() {}.getType();
    Gson gson = new Gson();
    return gson.fromJson(jsonString, type);
  }

  public static List<Map<Integer, String>> parsedListKeyMaps(String jsonString) {

    List<Map<Integer, String>> maps = new ArrayList<>();
    Gson gson = null;
    try {
      gson = new Gson();
      maps = gson.fromJson(jsonString, new TypeToken<List<Map<Integer, String>>>() {
      }.getType());


    } catch (JsonSyntaxException je) {
      AppException.json(je);
      je.printStackTrace();
    }
    return maps;
  }

}
