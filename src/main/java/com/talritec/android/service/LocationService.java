/*
 * Locates the device once per start command and records the result as the user's city.
 * onHandleIntent first builds a LocationClient. It then either fetches the city list over the
 * network, when the last refresh is older than the refresh interval or nothing is cached, or
 * reuses the cached list. hotCityInit turns each key and name pair into a City in city_hot and
 * starts the client. The first location callback matches the reported city against city_hot,
 * stores it in the recentcity table, updates the user info in AppContext and sends a local
 * broadcast. On a network failure, or a result without a city, LooperThread shows a location
 * dialog after 5 seconds, but only below Android M.
 */
package com.talritec.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talritec.android.AppContext;
import com.talritec.android.api.ApiHttpClient;
import com.talritec.android.api.BaseHttpResponse;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.talritec.android.cache.CacheManager;
import com.talritec.android.pojo.City;
import com.talritec.android.pojo.Yjt_City;
import com.talritec.android.utils.DatabaseHelper;
import com.talritec.android.utils.DialogHelp;
import com.talritec.android.utils.StringUtils;
import com.talritec.android.utils.TLog;
import com.talritec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定位当前城市并更新用户所在城市的服务。
 */
public class LocationService extends Service {
    /**
     * startActionLocation and stopActionLocation both use this action, and onHandleIntent ignores
     * any intent that carries a different one.
     */
    private static final String ACTION_LOCATION = "com.talritec.android.service.action.Location";
    public static final String CITY_BROADCAST_ACTION_LOCATION_FAILED = "com.talritec.android.service.LocationService";

    private static final String EXTRA_PARAM1 = "com.talritec.android.service.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.talritec.android.service.extra.PARAM2";

    private DatabaseHelper helper;
    /**
     * Set to true on every start command and cleared by the first location callback, so only one
     * result per start is applied.
     */
    private boolean isNeedFresh;
    private MyLocationListener mMyLocationListener;
    private LocationClient mLocationClient;
    private boolean isRunning;
    /**
     * Rebuilt empty on every start command, then filled by hotCityInit and searched by
     * getRealHotCity.
     */
    private ArrayList<City> city_hot;
    /**
     * Set to 1 at each start, 2 after a successful fix and 3 after a result without a city.
     */
    private int locateProcess = 1;
    private boolean flag = true;
    private static final String TAG = "LocationService";
    /**
     * Created lazily inside LooperThread and kept afterwards, so a later failure reuses the same
     * dialog instead of building a new one.
     */
    MaterialDialog mMaterialDialog;

    /**
     * Each call reaches onStartCommand again, which rebuilds the client and reruns the whole
     * fetch-then-locate flow.
     */
    public static void startActionLocation(Context context) {
        Intent intent = new Intent(context, LocationService.class);
        intent.setAction(ACTION_LOCATION);
        context.startService(intent);
    }

    /**
     * Stopping the service runs onDestroy, which stops the client and cancels the pending
     * city-list request.
     */
    public static void stopActionLocation(Context context) {
        Intent intent = new Intent(context, LocationService.class);
        intent.setAction(ACTION_LOCATION);
        context.stopService(intent);
    }


    @Override
    public IBinder onBind(Intent intent) {

        // Only the started form of this service is supported; binding to it throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onHandleIntent runs directly inside onStartCommand on the service's main thread. With
        // the sticky default from the superclass, a restart can pass a null intent, which the null
        // check in onHandleIntent skips.
        onHandleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 处理意图
     *
     * @param intent 启动服务的意图
     */
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_LOCATION.equals(action)) {
                // Each start gets a new database helper, a new empty city_hot, isNeedFresh set to
                // true and locateProcess reset to 1.
                helper = new DatabaseHelper(this);
                city_hot = new ArrayList<City>();
                isNeedFresh = true;
                locateProcess = 1;
                // This must run before either branch below, because hotCityInit calls
                // mLocationClient.start(). On the cached path that call happens right away, within
                // this method.
                InitLocation();
                if (onTimeRefresh()) {
                    //需要刷新数据
                    updateHotCityInit();
                } else {
                    // The cache holds the same key and name pairs that updateHotCityInit saves
                    // under getCacheKey(). A null result falls back to the network.
                    ArrayList<String[]> cachedCities = (ArrayList<String[]>) CacheManager.readObject(getCacheKey());
                    if (cachedCities == null) {
                        updateHotCityInit();
                    } else {
                        hotCityInit(cachedCities);
                    }
                }

            }
        }
    }

    /**
     * 初始化定位
     */
    private void InitLocation() {
        // A repeated start replaces the client, so the earlier one stops scanning first.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);
        //注册监听函数

        LocationClientOption option = new LocationClientOption();

        option.setCoorType("bd09ll");
        //返回百度经纬度坐标系

        option.setScanSpan(10000);
        //每10秒发起一次定位请求

        option.setOpenGps(true);
        //使用gps

        option.setAddrType("all");

        option.setProdName("通过GPS定位我当前的位置");
        //设置产品线名称

        mLocationClient.setLocOption(option);
    }

    /**
     * Returns the first city_hot entry whose name is contained in cityName. For example, a
     * reported "北京市" matches a list entry named "北京". List order therefore decides between
     * overlapping names. With no match, or an empty list, it builds a City from the reported name
     * with "0" where list entries carry their key. The only caller passes a city name already
     * checked to be non-null.
     */
    public City getRealHotCity(String cityName) {
        City city;
        for (int i = 0; i < city_hot.size(); i++) {
            if (cityName.contains(city_hot.get(i).getName())) {
                city = city_hot.get(i);
                return city;
            }
        }
        city = new City(cityName, "2", "0");
        return city;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The client is stopped and its listener removed, so no callback reaches this service
        // after it is destroyed.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(mMyLocationListener);
        }
        // This cancels the city-list request, which was issued with this service as its last
        // argument.
        ApiHttpClient.cancelAll(this);

    }

    /**
     * The city is added to the history table first. Then the user info is set to the name and the
     * city id joined by a hyphen. Finally a broadcast tells listeners that the city changed.
     */
    private void updateUserCity(City city) {
        InsertCity(city.getName());// 加入到历史city
        AppContext.getInstance().updateUserInfoLocation(city.getName() + "-" + city.getCityid());
        sendBroadcast("com.talritec.android.activitys.CityActivity");
    }

    private void sendBroadcast(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        // The broadcast is sent only through AppContext's local broadcast, so it stays inside the
        // app.
        AppContext.sendLocalBroadcast(intent);
    }

    /**
     * An existing row with the same name is deleted before the insert. Each city therefore appears
     * once, carrying the time in milliseconds of its latest fix.
     */
    public void InsertCity(String city) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from recentcity where name = ?", new String[]{city});
        if (cursor.getCount() > 0) {
            db.delete("recentcity", "name = ?", new String[]{city});
        }
        cursor.close();
        db.execSQL("insert into recentcity(name, date) values(?, ?)", new Object[]{city, System.currentTimeMillis()});
        db.close();
    }

    /**
     * 从网络获取热门城市列表
     */
    private void updateHotCityInit() {
        // On success the response is parsed in onParseOnThreadResponse, which ends by starting
        // location. On failure, onErrorResponse starts the dialog countdown instead.
        UrlAPi.getCityList(GsonJsonHttpResponseHandler.getGsonJsonHttpResponseHandlerOnThread(
                new BaseHttpResponse() {
                    @Override
                    public void onParseOnThreadResponse(String responseBody) {
                        TLog.analytics("读取网络数据--请求完成" + responseBody);
                        try {
                            JSONObject response = new JSONObject(responseBody);
                            // optJSONObject returns null when "citys" is missing or is not an
                            // object. In that case nothing more happens: no cache is written and
                            // the client is not started for this request.
                            JSONObject citys = response.optJSONObject("citys");

                            //得区县名字
                            if (citys != null) {
                                // Each entry becomes a pair with the key first and the value
                                // second. For example, {"citys":{"131":"北京"}} yields ["131","北京"].
                                Iterator<String> keyIt = citys.keys();
                                String key = "";
                                ArrayList<String[]> result = new ArrayList<>();
                                String name = "";
                                while (keyIt.hasNext()) {
                                    key = keyIt.next();
                                    name = citys.getString(key);
                                    String[] area = new String[]{key, name};
                                    result.add(area);
                                }
                                // The Yjt_City object is only used for the log line below. If
                                // ssid, msg or err is missing, getString or getInt throws
                                // JSONException, and the refresh time, cache and hotCityInit are
                                // all skipped.
                                Yjt_City city = new Yjt_City();
                                city.setCitys(result);
                                city.setSsid(response.getString("ssid"));
                                city.setMsg(response.getString("msg"));
                                city.setErr(response.getInt("err"));

                                TLog.analytics("读取网络数据--请求完成" + city.toString());
                                // The refresh time and the cached list share getCacheKey(), so a
                                // later start within the interval reads this saved list back.
                                AppContext.putToLastRefreshTime(getCacheKey(), StringUtils.getCurTimeStr());
                                CacheManager.saveObject(result, getCacheKey());
                                hotCityInit(result);
                            }
                        } catch (JSONException e) {
                            // A parse failure is only printed. No dialog countdown starts, unlike
                            // the network-error path.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onErrorResponse(int statusCode, Throwable error,
                                                String content, Object errorResponse) {
                        TLog.analytics("读取网络数据--请求失败" + statusCode);
                        // 开始倒计时
                        new LooperThread().start();
                        ToastUtil.showToast("定位失败-请求网络数据");
                    }

                }

        ), this);


    }

    /**
     * Each pair maps its second element to the City name and its first element to the key. Entries
     * are appended, relying on onHandleIntent having just replaced city_hot. Starting the client
     * requires InitLocation to have run already.
     */
    public void hotCityInit(ArrayList<String[]> data) {
        for (int i = 0; i < data.size(); i++) {
            String[] pair = data.get(i);
            City record = new City(pair[1], "2", pair[0]);
            city_hot.add(record);
        }
        mLocationClient.start();//开始定位
    }


    // 距上次刷新超过自动刷新间隔时需要重新请求数据
    protected boolean onTimeRefresh() {
        // needAutoRefresh always returns true here, so the result depends only on whether the
        // difference from StringUtils.calDateDifferent is larger than getAutoRefreshTime().
        String lastRefreshTime = AppContext.getLastRefreshTime(getCacheKey());
        String currTime = StringUtils.getCurTimeStr();
        long diff = StringUtils.calDateDifferent(lastRefreshTime, currTime);
        TLog.analytics("请求自动刷新数据" + (needAutoRefresh() && (diff > getAutoRefreshTime())));
        return needAutoRefresh() && (diff > getAutoRefreshTime());
    }


    /**
     * The same key names both the cached city list and its last-refresh time, so the two stay
     * paired.
     */
    public String getCacheKey() {
        return "baseactivitytemp";
    }

    protected boolean needAutoRefresh() {
        return true;
    }

    /**
     * Compared directly against the value from calDateDifferent, so it is in whatever unit that
     * method returns.
     */
    protected long getAutoRefreshTime() {
        return 43200;
    }


    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Scans repeat every 10 s; only the first result is handled, and the client is stopped
            // after it until the next start command.
            if (isNeedFresh) {
                isNeedFresh = false;
                // A result whose getCity() is null counts as a failure, even though a location was
                // delivered.
                if (location.getCity() != null) {
                    if (mLocationClient != null) {
                        // 定位成功
                        mLocationClient.stop();
                    }
                    // The client is stopped before the city is applied, so the 10-second scan does
                    // not produce further callbacks.
                    updateUserCity(getRealHotCity(location.getCity()));// 更新当前城市
                    locateProcess = 2;
                } else {
                    // Later results are ignored, so the client stops scanning here too.
                    mLocationClient.stop();
                    locateProcess = 3;
                    ToastUtil.showToast("定位失败-SDKerror");
                    new LooperThread().start();// 开始倒计时
                }

            }
        }

    }


    /**
     * Runs its own Looper so that the delayed message is delivered on this thread, not on the
     * service's main thread.
     */
    class LooperThread extends Thread {
        public Handler mHandler;

        @Override
        public void run() {
            Looper.prepare();

            //倒计时的handler
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Only message 1 is acted on. The handler is also passed to the dialog, and
                    // any message with a different code is ignored here.
                    if (msg.what == 1) {
                        //超时却没有定位成功
                        if (mMaterialDialog == null) {
                            mMaterialDialog = DialogHelp.createLocationDialog(LocationService.this, mHandler);
                        }

                        if (mMaterialDialog != null && !mMaterialDialog.isShowing()) {
                            // A service has no activity window, so the dialog needs the
                            // system-alert window type before show() can display it.
                            mMaterialDialog.getWindow().setType(
                                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                            mMaterialDialog.show();
                        }
                    }

                }
            };

            // 仅在Android 6.0以下弹出定位对话框
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // On M and above no message is sent and loop() is never entered, so the thread
                // ends at once without showing anything.
                mHandler.sendMessageDelayed(Message.obtain(mHandler, 1), 5000);
                Looper.loop();
            }

        }
    }
}
