/*
 * Robolectric tests of parts outside the screens: the class s, the two WXEntryActivity screens,
 * AlarmReceiver and LocationService's outcomes. The location tests stop and restart AppTest's
 * server, and steer the position through DeviceGeocoder.city and the shadow LocationManager. They
 * then read the result from AppContext.getLocationID or from the latest toast.
 */
package com.talritec.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.talritec.android.common.AlarmReceiver;
import com.talritec.android.service.LocationService;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import u.aly.an;
import u.aly.ao;
import u.aly.bp;
import u.aly.s;

import stubserver.ApiServer;

/** The analytics collector, the WeChat callbacks, the alarm receiver, LocationService's failures. */
public class ServicesTest extends AppTest {

    @Test // Without a device id nothing is collected and items wait; with one, all is gathered once.
    public void analyticsCollectorGathersTheAppDeviceNetworkAndAccount() {
        Context app = RuntimeEnvironment.getApplication();
        s collector = new s(app);
        ao session = new ao();
        String[] filedUnder = new String[1];
        collector.a(session);
        collector.a((c, id) -> filedUnder[0] = id);
        bp none = new bp();
        // The first call comes before any device id exists, and the item must stay without
        // appInfo.
        collector.a(none);
        assertNull(none.appInfo);
        assertEquals(2, collector.b());
        // Robolectric's Settings.Secure store takes the device id, which must then reach the
        // registered callback.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // Seeded preferences that the gathered account and counts must echo: provider wx, user u7,
        // and book counted 3.
        app.getSharedPreferences("umeng_general_config", 0).edit().putString("provider", "wx").putString("puid", "u7").commit();
        app.getSharedPreferences("umeng_event_count", 0).edit().putInt("book", 3).commit();
        bp got = new bp();
        collector.a(got);
        assertSame(session, got.session);
        assertEquals("a1b2c3", filedUnder[0]);
        assertEquals(0, collector.b());
        // The six app fields are joined with spaces into one string, so a mismatch shows all of
        // them at once.
        assertEquals("yjt-local-appkey local com.talritec.android 1 1.0 5.6.1", got.appInfo.appkey + " " + got.appInfo.channel
                + " " + got.appInfo.packageName + " " + got.appInfo.versionCode + " " + got.appInfo.versionName + " " + got.appInfo.sdkVersion);
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        // The resolution must equal the display metrics Robolectric reports.
        assertEquals(dm.widthPixels + "x" + dm.heightPixels, got.deviceInfo.resolution.width + "x" + got.deviceInfo.resolution.height);
        assertEquals("wx u7", got.account.provider + " " + got.account.userId);
        assertEquals(Collections.singletonMap("book", 3), got.counts);
        assertEquals(an.ACCESS_TYPE_2G_3G, got.networkInfo.accessType);
    }

    @Test // Both WeChat callback screens close at once; the alarm receiver logs its arrival.
    public void weChatCallbacksCloseAndTheAlarmLogs() {
        // Each WXEntryActivity, in the release and the debug package, must already be finishing
        // when setup returns.
        assertTrue(Robolectric.buildActivity(com.talritec.android.wxapi.WXEntryActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(com.talritec.android.debug.wxapi.WXEntryActivity.class).setup().get().isFinishing());
        Context app = RuntimeEnvironment.getApplication();
        // The explicit intent reaches AlarmReceiver only once the main looper idles; its log line
        // under tag Talritec proves it arrived.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowLog.getLogsForTag("Talritec").stream().anyMatch(l -> l.msg.contains("收到定时获取消息")));
    }

    @Test // The city list failing -> "定位失败-请求网络数据"; no fix -> "定位失败-SDKerror".
    public void locationFailuresAreToasted() throws Exception {
        // With the server stopped, the city-list request at start fails and must toast
        // 定位失败-请求网络数据.
        server.stop();
        MainActivity main = startMain();
        waitFor("the network error", () -> "定位失败-请求网络数据".equals(ShadowToast.getTextOfLatestToast()));
        // Port 0 takes any free port, so api.url is pointed at the new one.
        server = ApiServer.start(0);
        System.setProperty("api.url", "http://127.0.0.1:" + server.port() + "/");
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A null last GPS location leaves no fix. The toast must read 定位失败-SDKerror, and the
        // location id must stay empty.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        LocationService.startActionLocation(main);
        // Robolectric does not run a started service on its own, hence runStartedServices after
        // the start.
        runStartedServices();
        waitFor("the SDK error", () -> "定位失败-SDKerror".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", AppContext.getLocationID());
    }

    @Test // LocationService keeps the city list it fetched: a start within the refresh time locates offline.
    public void aLaterStartLocatesWithTheCachedCityList() throws Exception {
        MainActivity main = startMain();
        waitFor("located in Shanghai", () -> "3".equals(AppContext.getLocationID()));
        // The server is down, so id 1 for Beijing can only come from the list kept from the first
        // fetch.
        server.stop();
        DeviceGeocoder.city = "北京市";
        LocationService.startActionLocation(main);
        runStartedServices();
        waitFor("located in Beijing", () -> "1".equals(AppContext.getLocationID()));
    }
}
