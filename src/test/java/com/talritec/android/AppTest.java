package com.talritec.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import stubserver.ApiServer;

/**
 * Runs the app against the stubs/ server started in-process, and plays the host's part: the
 * device's location fix and its geocoder answer, and starting the services the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppTest.DeviceGeocoder.class, AppTest.RealTabHost.class, AppTest.RealTabSpec.class})
public abstract class AppTest {
    protected ApiServer server;

    /** The device's geocoder: every fix lies in {@link #city}. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        public static String city = "上海市";

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setLocality(city);
            return Collections.singletonList(address);
        }
    }

    /** Robolectric's TabHost shadow adds no tab views; these let the real TabHost run. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("api.url", "http://127.0.0.1:" + server.port() + "/");
        DeviceGeocoder.city = "上海市";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("api.url");
    }

    /** LocalBroadcastManager is a static singleton: forget the receivers earlier tests' screens left in it. */
    @Before
    public void forgetLocalReceivers() throws Exception {
        java.lang.reflect.Field instance = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A server for api.url that holds each request until the test answers it. */
    protected class HeldServer implements AutoCloseable {
        private final ServerSocket socket = new ServerSocket(0);
        private Socket request;
        private String path;

        protected HeldServer() throws IOException {
            socket.setSoTimeout(15000);
            System.setProperty("api.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }

        /** Waits for the app's next request and returns its path and query. */
        protected String take() throws IOException {
            request = socket.accept();
            BufferedReader in = new BufferedReader(new InputStreamReader(request.getInputStream(), StandardCharsets.UTF_8));
            path = in.readLine().split(" ")[1];
            while (!in.readLine().isEmpty()) {
            }
            return path;
        }

        /** Answers the request taken last with 200 and the body. */
        protected void answer(String body) throws IOException {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            OutputStream out = request.getOutputStream();
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + bytes.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(bytes);
            request.close();
        }

        /** Answers the request taken last with what the stubs/ server answers to it. */
        protected void forward() throws IOException {
            try (Scanner in = new Scanner(new URL("http://127.0.0.1:" + server.port() + path).openStream(), "UTF-8")) {
                answer(in.useDelimiter("\\A").next());
            }
        }

        /** Points api.url back at the stubs/ server. */
        @Override
        public void close() throws IOException {
            socket.close();
            System.setProperty("api.url", "http://127.0.0.1:" + server.port() + "/");
        }
    }

    /** Starts MainActivity as the launcher does, and the services it starts. */
    protected MainActivity startMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runStartedServices();
        return main;
    }

    /** The host's part: creates and starts each service the app asked for. */
    @SuppressWarnings("unchecked")
    protected static void runStartedServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        }
    }

    /** Runs the main looper until the condition holds; answers arrive there from the network threads. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** The activity the app started last, created and shown. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A next(Activity from, Class<A> cls) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + cls.getSimpleName() + " to open, got " + intent);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for a row showing the text and taps it. */
    protected static void tap(AdapterView<?> list, String text) throws Exception {
        waitFor(text, () -> texts(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getAdapter().getItemId(position));
                return;
            }
        }
    }

    /** The texts a person sees on the screen, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
