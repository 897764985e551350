/*
 * Builds the request for each server endpoint. Every method starts from getBaseParams, adds its
 * own parameters, and hands the relative path and the caller's loopj handler to ApiHttpClient.get;
 * the answer arrives later in that handler. Methods taking a HashMap copy only the keys they name,
 * so callers must use exactly those key names, and any other entries are not sent. The base
 * parameters are read at call time, so an ssid that parsedJson stored from one answer is included
 * in the next request.
 */
package com.talritec.android.api.remote;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.talritec.android.AppContext;
import com.talritec.android.api.ApiHttpClient;

import java.util.HashMap;

public class UrlAPi {
  public static void checkUpdate(AsyncHttpResponseHandler asyncHttpResponseHandler,
      Context context) {
    RequestParams requestParams = getBaseParams();
    ApiHttpClient.get("frame/update", requestParams, asyncHttpResponseHandler, context);
  }

  /**
   * Unlike most calls here, this one passes no Context to ApiHttpClient.get, so the caller
   * supplies none; frameInstall below does the same.
   */
  public static void frameLaunch(AsyncHttpResponseHandler asyncHttpResponseHandler) {
    RequestParams requestParams = getBaseParams();
    ApiHttpClient.get("frame/launch", requestParams, asyncHttpResponseHandler, null);
  }

  public static void frameInstall(AsyncHttpResponseHandler asyncHttpResponseHandler) {
    RequestParams requestParams = getBaseParams();
    ApiHttpClient.get("frame/install", requestParams, asyncHttpResponseHandler, null);
  }

  public static void submitComment(AsyncHttpResponseHandler asyncHttpResponseHandler,
      HashMap<String, String> hashMap, Context context) {
    RequestParams requestParams = getBaseParams();
    // Values are read with get, so a missing key passes null to put rather than failing here. The
    // four fields marked required are not checked in this method.
    requestParams.put("id", hashMap.get("id"));//产品id，必填
    requestParams.put("star", hashMap.get("star"));//评价,必填
    requestParams.put("comment", hashMap.get("comment"));//评论,必填
    requestParams.put("order_no", hashMap.get("order_no"));//订单号,必填
    ApiHttpClient.get("merchant/submitComment", requestParams, asyncHttpResponseHandler, context);


  }

  public static void getCityList(AsyncHttpResponseHandler asyncHttpResponseHandler,
      Context context) {
    RequestParams requestParams = getBaseParams();
    ApiHttpClient.get("city/getCityList", requestParams, asyncHttpResponseHandler, context);
  }

  public static void getDistrict(AsyncHttpResponseHandler asyncHttpResponseHandler,
      Context context) {
    RequestParams requestParams = getBaseParams();
    // The city comes from AppContext's current location id, not from the caller; getIndexInit and
    // getHotWords follow the same rule.
    requestParams.put("city_id", AppContext.getLocationID());
    ApiHttpClient.get("city/getDistrict", requestParams, asyncHttpResponseHandler, context);
  }

  public static void getIndexCate(AsyncHttpResponseHandler asyncHttpResponseHandler, String typeid,
      Context context) {
    RequestParams requestParams = getBaseParams();
    requestParams.put("type", typeid);
    ApiHttpClient.get("index/getCate", requestParams, asyncHttpResponseHandler, context);
  }

  public static void getMerchantList(AsyncHttpResponseHandler asyncHttpResponseHandler,
      HashMap<String, String> hashMap, Context context) {
    RequestParams requestParams = getBaseParams();
    // Eleven filters are copied from the map, and city_id is among them, unlike getDistrict. The
    // inline comments give the values the server expects, such as a sort of km, distance, hot or
    // default.
    requestParams.put("type", hashMap.get("type"));//产品类型['denglin','qipei']
    requestParams.put("cate_id", hashMap.get("cate_id"));//分类Id
    requestParams.put("district_id", hashMap.get("district_id"));//商圈Id
    requestParams.put("mileage", hashMap.get("mileage"));//里程
    requestParams.put("sort", hashMap.get("sort"));//排序[km|distance:距离,hot:热门,default:默认]
    requestParams.put("page", hashMap.get("page"));//当前页面，默认为0
    requestParams.put("page_size", hashMap.get("page_size"));//每页数量,默认AppContext.PAGE_SIZE
    requestParams.put("city_id", hashMap.get("city_id"));//城市Id
    requestParams.put("latitude", hashMap.get("latitude"));//纬度
    requestParams.put("longitude", hashMap.get("longitude"));//经度
    requestParams.put("hot_rec", hashMap.get("hot_rec"));//热门推荐
    ApiHttpClient.get("merchant/getList", requestParams, asyncHttpResponseHandler, context);
  }

  public static void getMerchantDetail(AsyncHttpResponseHandler asyncHttpResponseHandler,String id,String cate_id,
      Context context) {
    RequestParams requestParams = getBaseParams();
    // The id argument is sent as merchant_id here, while getGoodsDetail sends its id as goods_id.
    requestParams.put("merchant_id", id);//产品id
    requestParams.put("cate_id", cate_id);//产品分类
    ApiHttpClient.get("merchant/detail", requestParams, asyncHttpResponseHandler, context);
  }

  public static void getGoodsDetail(AsyncHttpResponseHandler asyncHttpResponseHandler,String id,String merchant_id,
      Context context) {
    RequestParams requestParams = getBaseParams();
    requestParams.put("goods_id", id);//产品id
    requestParams.put("merchant_id", merchant_id);//商户Id
    ApiHttpClient.get("goods/detail", requestParams, asyncHttpResponseHandler, context);
  }

  public static void getIndexInit(AsyncHttpResponseHandler asyncHttpResponseHandler,
      Context context) {
    RequestParams requestParams = getBaseParams();
    requestParams.put("city_id", AppContext.getLocationID());
    ApiHttpClient.get("index/init", requestParams, asyncHttpResponseHandler, context);

  }

  /*产品列表*/
  public static void getGoodsList(AsyncHttpResponseHandler asyncHttpResponseHandler,
      HashMap<String, String> hashMap, Context context) {
    RequestParams requestParams = getBaseParams();
    requestParams.put("type", hashMap.get("type"));//产品类型['denglin','qipei']
    requestParams.put("cate_id", hashMap.get("cate_id"));//分类Id
    requestParams.put("merchant_id", hashMap.get("merchant_id"));//商户id
    requestParams.put("page", hashMap.get("page"));//当前页面，默认为0
    requestParams.put("page_size", hashMap.get("page_size"));//每页数量,默认AppContext.PAGE_SIZE
    ApiHttpClient.get("goods/getList", requestParams, asyncHttpResponseHandler, context);
  }

  public static void getMvcode(AsyncHttpResponseHandler asyncHttpResponseHandler, String mobile,
      Context context) {
    RequestParams requestParams = getBaseParams();
    // Requests a verification code for this mobile number; submitBook later sends the code back as
    // mvcode.
    requestParams.put("mobile", mobile);
    ApiHttpClient.get("common/mvcode", requestParams, asyncHttpResponseHandler, context);
  }


  public static void getHotWords(AsyncHttpResponseHandler asyncHttpResponseHandler, String query,
      Context context) {
    RequestParams requestParams = getBaseParams();
    requestParams.put("query", query);
    requestParams.put("city_id", AppContext.getLocationID());
    ApiHttpClient.get("index/getHotWords", requestParams, asyncHttpResponseHandler, context);
  }

  public static void submitBook(AsyncHttpResponseHandler asyncHttpResponseHandler,
      HashMap<String, String> hashMap, Context context) {
    RequestParams requestParams = getBaseParams();
    requestParams.put("merchant_id", hashMap.get("merchant_id"));//商户id
    requestParams.put("goods_id", hashMap.get("goods_id"));//产品id，必填
    requestParams.put("mobile", hashMap.get("mobile"));//手机号,必填
    requestParams.put("mvcode", hashMap.get("mvcode"));//验证码,必填
    // Dates are passed on as given, and the yyyy-MM-dd format noted in the comments is not checked
    // here.
    requestParams.put("startDate", hashMap.get("startDate"));//开始日期        :yyyy-MM-dd
    requestParams.put("endDate", hashMap.get("endDate"));//结束日期        :yyyy-MM-dd
    ApiHttpClient.get("book/submit", requestParams, asyncHttpResponseHandler, context);
  }

  /*订单列表*/
  public static void orderLists(AsyncHttpResponseHandler asyncHttpResponseHandler,
      HashMap<String, String> hashMap, Context context) {
    RequestParams requestParams = getBaseParams();
    requestParams.put("status", hashMap.get("status"));//状态值 1(全部),2(待付款),3(待评价)
    requestParams.put("page", hashMap.get("page"));//当前页面，默认为0
    requestParams.put("page_size", hashMap.get("page_size"));//每页数量,默认AppContext.PAGE_SIZE
    ApiHttpClient.get("order/lists", requestParams, asyncHttpResponseHandler, context);
  }
  /**
   * 公共请求参数封装
   */
  private static RequestParams getBaseParams() {
    RequestParams params = new RequestParams();
    params.put("userid", AppContext.getInstance().getLoginUid());
    params.put("token", AppContext.getInstance().getToken());
    params.put("deviceid", AppContext.getDeviceid());
    params.put("ssid", AppContext.getSsid());
    params.put("version", AppContext.getVersion());
    return params;
  }
}
