/*
 * Robolectric tests of the home screen and what it opens: city choice, merchant search, the shop
 * tab and the ad slots, plus the per-city index cache, location matching and CacheManager reads.
 * Most tests start with home(), which waits for the first merchant title, then click through views
 * and check screen text via shows() or adapter contents via items(). Loads are asynchronous and
 * awaited with waitFor. Tests that change shared state (location, cache files, last refresh time)
 * do it through AppContext and CacheManager before starting a fresh MainActivity, so that the new
 * screen reads the changed state.
 */
package com.talritec.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.talritec.android.activitys.CityActivity;
import com.talritec.android.activitys.SearchShopActivity;
import com.talritec.android.activitys.ServiceDetailsActivity;
import com.talritec.android.activitys.ShopDetailsActivity;
import com.talritec.android.activitys.web.WebViewActivity;
import com.talritec.android.cache.CacheManager;
import com.talritec.android.fragments.indexListFragment;
import com.talritec.android.pojo.Index;
import com.talritec.android.utils.DatabaseHelper;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Home and what it opens: city choice, search, the shop tab, ads; home's cache, location, CacheManager. */
public class HomeTest extends AppTest {

    /** The host's WebView hands its handler to page scripts; Robolectric's has none. */
    @Implements(WebView.class)
    public static class HostWebView extends ShadowWebView {
        /**
         * Every WebView under this shadow returns a main-looper handler, so work that the page's
         * script bridge posts runs when the main looper is idled.
         */
        @Implementation
        protected Handler getHandler() {
            return new Handler(Looper.getMainLooper());
        }
    }

    /**
     * True when the given text appears anywhere in the joined text of the activity's whole view
     * tree.
     */
    private static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    /**
     * Returns the same activity after the text shows, so calls can be chained.
     */
    private static <A extends Activity> A waitShown(A a, String text) throws Exception {
        waitFor(text, () -> shows(a, text));
        return a;
    }

    /**
     * Home counts as ready once the first merchant's title is on screen.
     */
    private MainActivity home() throws Exception {
        return waitShown(startMain(), "小太阳托管中心");
    }

    /**
     * Copies every adapter item in order, so a list can be compared with equals; in these tests
     * the items are city names.
     */
    private static List<Object> items(AdapterView<?> view) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            out.add(view.getAdapter().getItem(i));
        }
        return out;
    }

    /**
     * The ad slots sit inside the menu_top block; the id picks which slot is clicked.
     */
    private static void tapAd(Activity main, int ad) {
        main.findViewById(R.id.menu_top).findViewById(ad).performClick();
    }

    @Test
    public void cityChoiceReloadsHomeForTheCity() throws Exception {
        // Pick 北京 among the hot cities; home reloads it and it becomes the newest recent city.
        MainActivity main = home();
        main.findViewById(R.id.ll_city).performClick();
        CityActivity city = next(main, CityActivity.class);
        AdapterView<?> hot = city.findViewById(R.id.gv_hot);
        // Hot cities come in server order, and the recent list holds only 上海 before any choice.
        waitFor("hot cities", () -> items(hot).equals(Arrays.asList("北京", "上海", "广州")));
        assertEquals(Arrays.asList("上海"), items(city.findViewById(R.id.gv_recent)));
        // Item 0 is 北京; choosing it must finish the city screen at once.
        hot.performItemClick(null, 0, 0);
        assertTrue(city.isFinishing());
        waitShown(main, "京华小小托管");
        assertTrue(shows(main, "晚托含晚餐，下课即接"));
        assertEquals("北京", ((TextView) main.findViewById(R.id.btn_city)).getText().toString());
        main.findViewById(R.id.ll_city).performClick();
        // Recent cities are newest first, so 北京 now comes before 上海.
        assertEquals(Arrays.asList("北京", "上海"), items(next(main, CityActivity.class).findViewById(R.id.gv_recent)));
    }

    @Test
    public void searchShowsHotTagsMatchesAndNoResult() throws Exception {
        // Hot merchants as tags, no-match text, keyword matches, a tap opens the merchant.
        MainActivity main = home();
        main.findViewById(R.id.ll_searchbar).performClick();
        SearchShopActivity search = next(main, SearchShopActivity.class);
        View tags = search.findViewById(R.id.fl_tip);
        // Each hot merchant is one tag view, so the joined text holds one title per line in server
        // order.
        waitFor("hot tags", () -> texts(tags).equals("小太阳托管中心\n彩虹艺术启蒙馆\n浦东博雅学堂\n"));
        EditText edit = search.findViewById(R.id.search_edit);
        // 游泳 matches no merchant and must bring the empty text; 英语 then matches two merchants, and
        // that text must go away.
        edit.setText("游泳");
        search.findViewById(R.id.btn_message).performClick();
        waitShown(search, "没有搜索结果");
        edit.setText("英语");
        search.findViewById(R.id.btn_message).performClick();
        AdapterView<?> list = search.findViewById(R.id.listview);
        waitFor("matches", () -> texts(list).equals("贝贝之家\n浦东博雅学堂\n"));
        assertFalse(shows(search, "没有搜索结果"));
        // The first match, 贝贝之家, opens its details screen.
        list.performItemClick(null, 0, 0);
        waitShown(next(search, ShopDetailsActivity.class), "贝贝之家");
    }

    @Test // Offline: the failed hot words and the failed search close the wait dialog, the search the keyboard too.
    public void searchOfflineClosesItsDialogAndKeyboard() throws Exception {
        MainActivity main = home();
        // Stopping the server before the search screen opens makes its hot-word request fail.
        server.stop();
        main.findViewById(R.id.ll_searchbar).performClick();
        SearchShopActivity search = next(main, SearchShopActivity.class);
        // This wait dialog belongs to the search screen; the same instance shows again for the
        // search, so one reference covers both requests.
        Dialog wait = ShadowDialog.getLatestDialog();
        waitFor("hot words' dialog closed", () -> !wait.isShowing());
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("英语");
        InputMethodManager keyboard = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so that the failed search can be seen to hide it.
        keyboard.showSoftInput(edit, 0);
        search.findViewById(R.id.btn_message).performClick();
        assertTrue(wait.isShowing());
        waitShown(search, "网络错误，点击重新加载");
        assertFalse(wait.isShowing());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void shopTabListsHotMerchants() throws Exception {
        // Tab 2 lists the city's hot merchants; a tap opens one.
        MainActivity main = home();
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
        waitFor("shop tab", () -> {
            // The fragment is found by its tag 商家 and may have no view until the tab builds it,
            // hence the null checks inside the wait.
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("商家");
            return f != null && f.getView() != null && texts(f.getView()).contains("浦东博雅学堂");
        });
        View shop = main.getSupportFragmentManager().findFragmentByTag("商家").getView();
        String shown = texts(shop);
        // 贝贝之家 is a search match but not a hot merchant, so it must be absent here.
        assertTrue(shown, shown.contains("优秀商家") && shown.contains("彩虹艺术启蒙馆") && !shown.contains("贝贝之家"));
        ((AdapterView<?>) shop.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        waitShown(next(main, ShopDetailsActivity.class), "小太阳托管中心");
    }

    @Test
    @Config(shadows = HostWebView.class)
    public void adsOpenMerchantGoodsAndWebPage() throws Exception {
        // "#m<id>" opens the merchant, "#g<id>" the goods, http the web page with the ad's title.
        MainActivity main = home();
        // The first text ad links to a merchant and opens that merchant's details.
        tapAd(main, R.id.rl_ad_text_1);
        waitShown(next(main, ShopDetailsActivity.class), "彩虹艺术启蒙馆");
        // The slides' ViewPager is the first child of the vp_shopphoto container; its second child
        // is the slide tapped as the goods ad.
        ViewPager slides = (ViewPager) ((ViewGroup) main.findViewById(R.id.vp_shopphoto)).getChildAt(0);
        slides.getChildAt(1).performClick();
        waitShown(next(main, ServiceDetailsActivity.class), "创意美术");
        tapAd(main, R.id.rl_ad_text_2);
        WebViewActivity web = next(main, WebViewActivity.class);
        assertTrue(shows(web, "托管机构怎么选"));
        WebView page = web.findViewById(R.id.webview);
        // The page is loaded as data with a base URL built from the test server's port and the
        // ad's path.
        assertEquals("http://127.0.0.1:" + server.port() + "/page/guide.html", shadowOf(page).getLastLoadDataWithBaseURL().baseUrl);
        // The page's status bridge is invoked by reflection, as a script would call it; a 404
        // status must raise the load-failure toast.
        Object js = shadowOf(page).getJavascriptInterface("statusNotifyJsInterface");
        Method notify = js.getClass().getMethod("notifyRequestStatus", int.class);
        notify.setAccessible(true);
        notify.invoke(js, 404);
        waitFor("failure toast", () -> "网页加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void homeUsesTheCitysYoungCacheElseAsksAndPullAsksAgain() throws Exception {
        // Rule: index cache per city, read while younger than a day; pull to refresh asks the server.
        home();
        // The key under which the home fragment caches the current city's index.
        String key = indexListFragment.getCacheKey();
        Index cached = (Index) CacheManager.readObject(key);
        // A renamed first merchant marks data that can only come from the cache.
        cached.merchant.get(0).title = "缓存里的商家";
        CacheManager.saveObject(cached, key);
        // A fresh main activity showing the renamed title proves the young cache was read instead
        // of the server.
        MainActivity fromCache = waitShown(Robolectric.buildActivity(MainActivity.class).setup().get(), "缓存里的商家");
        // Another city has its own key, so home loads 京华小小托管 and ignores the edited 上海 cache.
        AppContext.updateUserInfoLocation("北京-1");
        waitShown(Robolectric.buildActivity(MainActivity.class).setup().get(), "京华小小托管");
        AppContext.updateUserInfoLocation("上海-3");
        // Back in 上海, backdating the last refresh time makes the cache older than a day, so the
        // next start asks the server and the renamed title is gone.
        AppContext.putToLastRefreshTime(key, "2020-01-01 00:00:00");
        MainActivity stale = waitShown(Robolectric.buildActivity(MainActivity.class).setup().get(), "小太阳托管中心");
        assertFalse(shows(stale, "缓存里的商家"));
        ((indexListFragment) fromCache.getSupportFragmentManager().findFragmentByTag("首页")).onRefresh();
        waitShown(fromCache, "小太阳托管中心");
    }

    @Test
    public void locationMatchesHotCitiesAndKeepsOneRecentRowPerCity() throws Exception {
        // Rule: located "上海市" is hot city 上海 (id 3), an unknown city gets id 0; one recent row per name, newest first.
        startMain();
        // The default located city is matched to hot city 上海, which gives location id 3.
        waitFor("located", () -> "3".equals(AppContext.getLocationID()));
        assertEquals("上海", AppContext.getLocationName());
        // Setting DeviceGeocoder.city decides the city of the next location; 拉萨市 is not hot, so it
        // keeps its full name and gets id 0.
        DeviceGeocoder.city = "拉萨市";
        startMain();
        waitFor("located elsewhere", () -> "0".equals(AppContext.getLocationID()));
        assertEquals("拉萨市", AppContext.getLocationName());
        DeviceGeocoder.city = "上海市";
        startMain();
        waitFor("located again", () -> "3".equals(AppContext.getLocationID()));
        List<String> rows = new ArrayList<>();
        // The recentcity table is read directly, newest date first, to check that locating 上海
        // again moved its row to the top rather than adding a second 上海 row.
        Cursor c = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select name from recentcity order by date desc", null);
        while (c.moveToNext()) {
            rows.add(c.getString(0));
        }
        c.close();
        assertEquals(Arrays.asList("上海", "拉萨市"), rows);
    }

    @Test
    public void cacheReadsNullForMissingOrUnreadableFiles() throws Exception {
        // Rule: a missing or unreadable cache file reads as null, so the screen asks the network.
        assertNull(CacheManager.readObject("none"));
        // Mode 0 is private mode; a file holding a single byte under this name must also read as
        // null rather than throw.
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("broken", 0)) {
            out.write(1);
        }
        assertNull(CacheManager.readObject("broken"));
    }
}
