/*
 * Keeps the app's login, chosen city, per-screen refresh times, device id and version, and relays
 * local broadcasts for the other screens. onCreate must run first: it sets the static instance,
 * and every static getter and setter below reads it through prefs(). Login is loaded into memory
 * by initLogin, and only a call to it makes written values current, so updateUserInfo alone leaves
 * isLogin, getLoginUid and getToken unchanged. City, refresh times and device id are read from the
 * preferences file on every call and are not cached.
 */
package com.talritec.android;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;

import com.talritec.android.common.BaseApplication;
import com.talritec.android.common.Constants;
import com.talritec.android.common.Global;

import java.util.UUID;

/**
 * The application: login, located city, refresh times, device id and local broadcasts.
 * Everything that must outlive the process is kept in SharedPreferences.
 */
public class AppContext extends BaseApplication {

    /**
     * Rows asked for per page by the paged lists.
     */
    public static final int PAGE_SIZE = 10;

    private static final String PREFS = "app_config";
    private static final String KEY_UID = "user.uid";
    private static final String KEY_TOKEN = "user.token";
    private static final String KEY_PHONE = "user.phone";
    private static final String KEY_LOCATION = "user.location";
    private static final String KEY_DEVICEID = "deviceid";
    /**
     * Prefix of the per-screen keys, so putToLastRefreshTime("x", t) writes "refresh.x".
     */
    private static final String KEY_REFRESH = "refresh.";
    /** Long ago, so a key never refreshed is always due. */
    private static final String NEVER = "1970-01-01 00:00:00";

    private static AppContext instance;
    private static String ssid;
    private static String version;

    private boolean login;
    private int loginUid;
    private String token;
    private String phone;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before Global.init and initLogin, since initLogin reads prefs(), which dereferences
        // instance.
        instance = this;
        Global.init(this);
        // If the package lookup fails, getPackageInfo returns an empty PackageInfo, so version
        // ends up null.
        setVersion(getPackageInfo().versionName);
        initLogin();
    }

    public static AppContext getInstance() {
        return instance;
    }

    private static SharedPreferences prefs() {
        return instance.getSharedPreferences(PREFS, MODE_PRIVATE);
    }

    /** Loads the stored login into memory. */
    public void initLogin() {
        SharedPreferences sp = prefs();
        loginUid = sp.getInt(KEY_UID, 0);
        token = sp.getString(KEY_TOKEN, null);
        phone = sp.getString(KEY_PHONE, null);
        // Logged in needs both a non-zero uid and a token; a stored phone alone does not count.
        login = loginUid != 0 && token != null;
    }

    /** Stores the login the server answered with; initLogin makes it current. The name is not kept. */
    public void updateUserInfo(int uid, String token, String name, String phone) {
        prefs().edit().putInt(KEY_UID, uid).putString(KEY_TOKEN, token)
                .putString(KEY_PHONE, phone).apply();
    }

    public static boolean isLogin() {
        return instance.login;
    }

    public int getLoginUid() {
        return loginUid;
    }

    public String getToken() {
        return token;
    }

    public static String getPhone() {
        return instance.phone;
    }

    /** Forgets the login and tells the order lists (they listen with registerReceiver). */
    public void Logout() {
        prefs().edit().remove(KEY_UID).remove(KEY_TOKEN).remove(KEY_PHONE).apply();
        // Reloading after the removal sets login to false, uid to 0 and token and phone to null.
        initLogin();
        Intent intent = new Intent(Constants.INTENT_ACTION_LOGOUT);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    public static void setChildName(String key, String name) {
        prefs().edit().putString(key, name).apply();
    }

    public static String getChildName(String key) {
        // A key that was never set reads as "" rather than null.
        return prefs().getString(key, "");
    }

    /** Stores the located or chosen city as "name-id". */
    public static void updateUserInfoLocation(String location) {
        prefs().edit().putString(KEY_LOCATION, location).apply();
    }

    public static boolean isLocationed() {
        // True once any value is stored, even one without a "-".
        return prefs().getString(KEY_LOCATION, null) != null;
    }

    public static String getLocationName() {
        String loc = prefs().getString(KEY_LOCATION, "");
        // lastIndexOf splits at the final dash, so "A-B-7" gives name "A-B" and id "7", and
        // "Springfield" with no dash gives the whole string as the name and "" as the id.
        int i = loc.lastIndexOf('-');
        return i < 0 ? loc : loc.substring(0, i);
    }

    public static String getLocationID() {
        String loc = prefs().getString(KEY_LOCATION, "");
        int i = loc.lastIndexOf('-');
        return i < 0 ? "" : loc.substring(i + 1);
    }

    public static void putToLastRefreshTime(String key, String time) {
        prefs().edit().putString(KEY_REFRESH + key, time).apply();
    }

    public static String getLastRefreshTime(String key) {
        // A key with no stored time falls back to NEVER.
        return prefs().getString(KEY_REFRESH + key, NEVER);
    }

    /** Made once and kept, so the server can tell this installation apart. */
    public static String getDeviceid() {
        String id = prefs().getString(KEY_DEVICEID, null);
        if (id == null) {
            // A random UUID is stored on the first call; later calls read it back unless
            // setDeviceid replaces it.
            id = UUID.randomUUID().toString();
            setDeviceid(id);
        }
        return id;
    }

    public static void setDeviceid(String deviceid) {
        prefs().edit().putString(KEY_DEVICEID, deviceid).apply();
    }

    public static String getSsid() {
        return ssid;
    }

    public static void setSsid(String s) {
        ssid = s;
    }

    public static String getVersion() {
        return version;
    }

    public static void setVersion(String v) {
        version = v;
    }

    public PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    public static void sendLocalBroadcast(Intent intent) {
        // Local broadcasts reach only receivers registered through registerLocalReceiver in this
        // process, unlike the system broadcast sent by Logout.
        LocalBroadcastManager.getInstance(instance).sendBroadcast(intent);
    }

    public static void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(instance).registerReceiver(receiver, filter);
    }

    public static void unregisterLocalReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(instance).unregisterReceiver(receiver);
    }
}
