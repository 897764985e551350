/*
 * Robolectric tests of the map tab in the main screen and of the standalone map screen that routes
 * to one merchant. openMap starts the main activity, waits for location id 3 and home rows, then
 * selects tab 1. After that, map(), view() and tap() reach the map fragment by its tab tag and
 * read its Baidu map overlays. at() matches marker positions within 1e-6 degrees; markers() counts
 * those matches and first() finds overlay order. Tests holding a HeldServer take and pass on
 * requests so that answers arrive after a tab change or a stop.
 */
package com.talritec.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.List;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.talritec.android.activitys.CityActivity;
import com.talritec.android.activitys.MapActivity;
import com.talritec.android.activitys.ShopDetailsActivity;
import com.talritec.android.fragments.map.MapFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

/** The map tab, its cache and city reload, and the route to one merchant. */
public class MapTest extends AppTest {
    /**
     * Set by openMap and read by tab, map and view, so those helpers need openMap to run first.
     */
    private MainActivity main;

    @Test // The city's merchants as markers; marker -> window and menu: call, navigate, details.
    public void mapTabShowsTheCitysMerchants() throws Exception {
        openMap();
        // The first tap finds the located city's merchant at this point.
        assertEquals("小太阳托管中心", tap(31.233, 121.476));
        BaiduMap map = map().getBaiduMap();
        // Only Marker overlays are counted; the city has four merchant markers.
        assertEquals(4, map.getOverlays().stream().filter(o -> o instanceof Marker).count());
        assertEquals("小太阳托管中心", ((TextView) map.getInfoWindow().getView()).getText().toString());
        assertTrue(texts(view(R.id.rl_boottom_menu)).contains("上海市黄浦区南京东路100号"));
        view(R.id.btn_phone).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:021-63210001", dial.getAction() + " " + dial.getDataString());
        view(R.id.btn_go).performClick();
        // With no Baidu map app installed, navigate shows a dialog saying so instead of starting
        // an intent.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您尚未安装百度地图app"));
        map.getInfoWindow().getView().performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Opening details from the info window also hides the bottom menu.
        assertEquals(View.GONE, view(R.id.rl_boottom_menu).getVisibility());
    }

    @Test // Place search -> suggestions -> the merchants near the picked place.
    public void placeSearchShowsMerchantsNearThePickedPlace() throws Exception {
        openMap();
        AutoCompleteTextView search = (AutoCompleteTextView) view(R.id.search_edit);
        search.setText("天安门");
        waitFor("suggestions", () -> search.getAdapter().getCount() > 0);
        pickFirstSuggestion();
        waitFor("markers near the place", () -> markers(map().getBaiduMap(), 39.91, 116.41) > 0);
        // A smaller overlay index means the marker comes earlier in the list: the merchant near
        // the place must come before the one at the first city's point.
        assertTrue("nearest first", first(map().getBaiduMap(), 39.91, 116.41) < first(map().getBaiduMap(), 31.233, 121.476));
        assertEquals("京华小小托管", tap(39.91, 116.41));
    }

    @Test // The row picked from a dropdown filtered by the restored text is the place searched.
    public void placeSearchUsesThePickedRowOfAFilteredList() throws Exception {
        openMap();
        ((AutoCompleteTextView) view(R.id.search_edit)).setText("天河");
        // Leaving to tab 0 and coming back to tab 1 has the field restore the 天河 typed before.
        tab(0);
        tab(1);
        AutoCompleteTextView search = (AutoCompleteTextView) view(R.id.search_edit);
        // 天 gives two suggestions and 天河 narrows them to one; the row picked must be that
        // remaining row, not the first row of the earlier, longer list.
        search.setText("天");
        waitFor("suggestions", () -> search.getAdapter().getCount() == 2);
        search.setText("天河");
        waitFor("the filtered list", () -> search.getAdapter().getCount() == 1);
        pickFirstSuggestion();
        // Exactly one pin must mark the picked place's own point.
        assertEquals("a pin at the picked place", 1, markers(map().getBaiduMap(), 23.1388, 113.3299));
        waitFor("markers near the place", () -> markers(map().getBaiduMap(), 23.135, 113.32) > 0);
        assertTrue("nearest first", first(map().getBaiduMap(), 23.135, 113.32) < first(map().getBaiduMap(), 39.91, 116.41));
    }

    @Test // The merchants near a picked place answered after the tab was left close the wait dialog.
    public void placeSearchAnsweredOnAnotherTabClosesTheWaitDialog() throws Exception {
        openMap();
        AutoCompleteTextView search = (AutoCompleteTextView) view(R.id.search_edit);
        search.setText("天安门");
        waitFor("suggestions", () -> search.getAdapter().getCount() > 0);
        try (HeldServer held = new HeldServer()) {
            pickFirstSuggestion();
            // The first request after a pick is the merchant list near the place.
            assertTrue(held.take().startsWith("/merchant/getList"));
            // Tab 3 leaves the map before the answer is passed on, yet the wait dialog must still
            // close.
            tab(3);
            held.forward();
            waitFor("the wait dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test // A merchant answered after the screen was left shows its route on return.
    public void mapActivityAnsweredWhileLeftShowsTheRouteOnReturn() throws Exception {
        try (HeldServer held = new HeldServer()) {
            ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("shopid", "1")).setup();
            held.take();
            // The screen is paused, saves its state and stops before its request is answered, as
            // when the user leaves it.
            controller.pause().saveInstanceState(new Bundle()).stop();
            held.forward();
            waitFor("the wait dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
            controller.restart().start().resume();
            // The route counts as drawn once two markers sit at the merchant's point after the
            // screen resumes.
            waitFor("the route", () -> markers(route(controller.get()), 31.233, 121.476) == 2);
        }
    }

    @Test // Rules: a city change reloads the markers; a later visit reads that city's cache and sends no request.
    public void cityChangeReloadsMarkersAndVisitsReadTheCitysCache() throws Exception {
        openMap();
        // The first tap ensures the 上海 markers are loaded before the city changes.
        tap(31.233, 121.476);
        // Picking 北京 online must reload the markers for that city.
        pickCity("北京", false);
        assertEquals("京华小小托管", tap(39.91, 116.41));
        tab(0);
        // 上海 is picked again with the server stopped after the list has come; back on tab 1, 上海's
        // markers can then come only from its cache.
        pickCity("上海", true);
        tab(1);
        assertEquals("小太阳托管中心", tap(31.233, 121.476));
    }

    @Test // One merchant's marker and window, my location, and the driving route between them.
    public void mapActivityDrawsTheRouteToTheMerchant() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MapActivity.Show(host, "1");
        MapActivity activity = next(host, MapActivity.class);
        waitFor("the route", () -> markers(route(activity), 31.233, 121.476) == 2);
        BaiduMap map = route(activity);
        assertEquals("小太阳托管中心", ((TextView) map.getInfoWindow().getView()).getText().toString());
        // My location comes from the map's location data and has its own marker at the same point.
        assertEquals(31.2304, map.getLocationData().latitude, 1e-9);
        assertEquals(1, markers(map, 31.2304, 121.4737));
    }

    private void openMap() throws Exception {
        main = startMain();
        ListView home = main.findViewById(R.id.listview);
        waitFor("home in the located city", () -> "3".equals(AppContext.getLocationID()) && home.getCount() > 0);
        tab(1);
    }

    /** Taps a main tab; waits past MapFragment's 50 ms task so the tab can be left again. */
    private void tab(int index) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
    }

    /** Picks a city on the city screen; with offline the server stops once the list has come. */
    private void pickCity(String name, boolean offline) throws Exception {
        CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
        GridView hot = city.findViewById(R.id.gv_hot);
        waitFor("hot cities", () -> texts(hot).contains(name));
        if (offline) {
            // The server is stopped only after the list is shown, so only the reload caused by the
            // click finds it stopped.
            server.stop();
        }
        // Clicks each item whose text equals the name, passing the grid child at the same index as
        // the clicked view.
        for (int i = 0; i < hot.getCount(); i++) {
            if (name.equals(hot.getItemAtPosition(i))) {
                hot.performItemClick(hot.getChildAt(i), i, i);
            }
        }
    }

    /** Shows the search field's dropdown and picks its first row. */
    private void pickFirstSuggestion() throws Exception {
        ((AutoCompleteTextView) view(R.id.search_edit)).showDropDown();
        // The dropdown is the latest list popup; its list has rows only after layout, hence the
        // wait.
        ListView suggestions = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        waitFor("the suggestion list", () -> suggestions.getChildCount() > 0);
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
    }

    private MapFragment map() {
        return (MapFragment) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.main_tab_map));
    }

    private View view(int id) {
        return map().getView().findViewById(id);
    }

    private static BaiduMap route(MapActivity activity) {
        // MapActivity keeps its map in a fragment tagged map_fragment; until that fragment exists,
        // an empty BaiduMap yields zero markers, so waits keep polling.
        MapFragment map = (MapFragment) activity.getSupportFragmentManager().findFragmentByTag("map_fragment");
        return map == null ? new BaiduMap() : map.getBaiduMap();
    }

    /** Waits for a merchant marker at the point, taps it and returns the title the menu shows. */
    private String tap(double lat, double lng) throws Exception {
        // Clicks every merchant marker at the point, then returns the title that the bottom menu
        // shows.
        waitFor("a marker at " + lat + "," + lng, () -> markers(map().getBaiduMap(), lat, lng) > 0);
        for (Overlay o : map().getBaiduMap().getOverlays()) {
            if (o instanceof Marker && at((Marker) o, lat, lng)) {
                map().getBaiduMap().performMarkerClick((Marker) o);
            }
        }
        return ((TextView) view(R.id.tv_titile)).getText().toString();
    }

    private static int markers(BaiduMap map, double lat, double lng) {
        int n = 0;
        for (Overlay o : map.getOverlays()) {
            n += o instanceof Marker && at((Marker) o, lat, lng) ? 1 : 0;
        }
        return n;
    }

    /**
     * The overlay index of the first marker at the point, or -1 if there is none; callers compare
     * two such indexes to tell which marker comes first.
     */
    private static int first(BaiduMap map, double lat, double lng) {
        List<Overlay> all = map.getOverlays();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof Marker && at((Marker) all.get(i), lat, lng)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Both coordinates must be within 1e-6 degrees, about a tenth of a metre in latitude.
     */
    private static boolean at(Marker m, double lat, double lng) {
        return Math.abs(m.getPosition().latitude - lat) < 1e-6 && Math.abs(m.getPosition().longitude - lng) < 1e-6;
    }
}
