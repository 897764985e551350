/*
 * Walks the browse paths from home through category lists, merchant lists and detail screens
 * against the stub server. It also checks the child-care filter menus, the early-learning tabs,
 * header and share, and how the shared paged list handles paging, caching, network errors and
 * malformed answers. Helpers chain together: home waits for the home list, categories and care
 * open the next screens, and earlyIndex builds on both. titles reads merchant titles straight from
 * an adapter, and pick operates the popup filter menu. Some tests stop the server, or restart it
 * on a new port with a bigger catalogue, and change the api.url property, so server always points
 * at the stub server now answering.
 */
package com.talritec.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talritec.android.activitys.ChildCareActivity;
import com.talritec.android.activitys.ChildCateTypeActivity;
import com.talritec.android.activitys.EarlyDetailsActivity;
import com.talritec.android.activitys.EarlyIndexActivity;
import com.talritec.android.activitys.EarlyLearningActivity;
import com.talritec.android.activitys.MapActivity;
import com.talritec.android.activitys.ServiceDetailsActivity;
import com.talritec.android.activitys.ShopScheduleActivity;
import com.talritec.android.fragments.BaseListFragment;
import com.talritec.android.fragments.EarlyFragment;
import com.talritec.android.pojo.ShopList;
import com.talritec.android.views.EmptyLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/**
 * Browsing: child care, early learning, share, the child-care filter menus,
 * and the paged list's rules (paging, cache, error states, malformed answers).
 */
public class BrowseTest extends AppTest {

    @Test // 托管 -> type-1 categories -> a category's merchants -> service details.
    public void childCareBrowseOpensAMerchantsService() throws Exception {
        // iv_left opens the child-care categories; iv_right would open the early-learning ones.
        Activity types = categories(home(), R.id.iv_left);
        ChildCareActivity care = care(types, "晚托");
        // The child-care category list must not contain 英语.
        assertFalse(texts(list(types)), texts(list(types)).contains("英语"));
        ListView list = list(care);
        // titles joins the merchant titles with single spaces, in adapter order, so this checks
        // both the set of merchants and their order.
        waitFor("merchants", () -> titles(list).equals("小太阳托管中心 贝贝之家 浦东博雅学堂"));
        tap(list, "贝贝之家");
        View details = next(care, ServiceDetailsActivity.class).getWindow().getDecorView();
        waitFor("goods", () -> texts(details).contains("38元/小时"));
        // The detail screen shows the merchant and its category on consecutive lines.
        assertTrue(texts(details), texts(details).contains("贝贝之家\n晚托"));
    }

    @Test // 启蒙 -> category -> merchant -> EarlyIndex (header, tabs, goods; header -> map) -> details -> booking.
    public void earlyLearningBrowseBooksACourse() throws Exception {
        EarlyIndexActivity early = earlyIndex();
        assertTrue(texts(early.findViewById(R.id.headerContent)).contains("上海市静安区南京西路200号"));
        // The tab strip entry is found by its exact text.
        find(early.findViewById(R.id.pager_tabstrip), "音乐").performClick();
        // Both parts must hold, so the music goods have to replace the art goods rather than be
        // added after them.
        waitFor("music goods", () -> texts(list(early)).contains("钢琴启蒙") && !texts(list(early)).contains("创意美术"));
        early.findViewById(R.id.headerContent).performClick();
        // This is BrowseTest's own opened, which does not wait; the map must already have been
        // started by the header tap, carrying a serializable "shop" extra.
        assertNotNull(opened(early, MapActivity.class).getSerializableExtra("shop"));
        tap(list(early), "钢琴启蒙");
        EarlyDetailsActivity details = next(early, EarlyDetailsActivity.class);
        waitFor("course", () -> texts(details.getWindow().getDecorView()).contains("钢琴启蒙"));
        details.findViewById(R.id.btn_submit).performClick();
        String book = texts(next(details, ShopScheduleActivity.class).getWindow().getDecorView());
        assertTrue(book, book.contains("课程预定") && book.contains("钢琴启蒙") && book.contains("180元/课时"));
    }

    @Test // EarlyIndex's share button shows the ShareDialog, whose button sends through a chooser.
    public void shareSendsTheMerchant() throws Exception {
        EarlyIndexActivity early = earlyIndex();
        // The share button shows a dialog, and its 分享 button starts a chooser wrapping an
        // ACTION_SEND intent.
        early.findViewById(R.id.btn_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        find(dialog.getWindow().getDecorView(), "分享").performClick();
        // getNextStartedActivity removes the intent from the queue as it returns it.
        Intent chooser = shadowOf(early).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must carry the merchant's name and its address line.
        assertTrue(text, text.contains("彩虹艺术启蒙馆") && text.contains("地址:上海市静安区南京西路200号"));
    }

    @Test // ChildCareActivity's menus: sort, district and distance change the merchants the server sends; a sort keeps the district.
    public void childCareMenusFilterTheMerchants() throws Exception {
        ChildCareActivity care = care(categories(home(), R.id.iv_left), "晚托");
        ListView list = list(care);
        waitFor("all", () -> titles(list).equals("小太阳托管中心 贝贝之家 浦东博雅学堂"));
        // Menu index 1 is the sort menu and index 0 the district and distance menu.
        pick(care, 1, "评分高");
        waitFor("best rated first", () -> titles(list).equals("小太阳托管中心 浦东博雅学堂 贝贝之家"));
        pick(care, 0, "徐汇区");
        waitFor("district", () -> titles(list).equals("贝贝之家"));
        // Going back to the default sort leaves the titles unchanged, so the wait is for the list
        // to finish loading. The assertion then shows that the district filter still applies.
        pick(care, 1, "默认");
        waitFor("sorted", () -> BaseListFragment.mState == BaseListFragment.STATE_NONE);
        assertEquals("贝贝之家", titles(list));
        pick(care, 0, "静安区");
        EmptyLayout empty = care.findViewById(R.id.error_layout);
        // 静安区 has no merchants here, so the list is empty and the empty layout shows its NODATA
        // state.
        waitFor("no merchants: state 3", () -> empty.getErrorState() == EmptyLayout.NODATA && titles(list).isEmpty());
        // 附近 is tapped first, and 1000米 is then tapped in the same popup. pick reopens the menu
        // only when no popup is showing.
        pick(care, 0, "附近");
        pick(care, 0, "1000米");
        waitFor("within 1000 m", () -> titles(list).equals("小太阳托管中心"));
    }

    @Test // EarlyIndex: switching category and pulling to refresh leaves the first category's cached goods alone.
    public void aSwitchedCategoryKeepsItsOwnCache() throws Exception {
        EarlyIndexActivity early = earlyIndex();
        find(early.findViewById(R.id.pager_tabstrip), "音乐").performClick();
        waitFor("music goods", () -> texts(list(early)).contains("钢琴启蒙"));
        ((EarlyFragment) early.getSupportFragmentManager().findFragmentByTag("earlyFragment")).onRefresh();
        waitFor("refreshed", () -> BaseListFragment.mState == BaseListFragment.STATE_NONE);
        // A new EarlyIndexActivity built from the same intent has to show the art goods from the
        // first category's cache, not the refreshed music goods.
        String again = texts(list(Robolectric.buildActivity(EarlyIndexActivity.class, early.getIntent()).setup().get()));
        assertTrue(again, again.contains("创意美术") && !again.contains("钢琴启蒙"));
    }

    @Test // BaseListFragment paging: 12 merchants at PAGE_SIZE 10 are two pages; the end asks for the next only while pages remain.
    public void shopListPagesUntilTheLastPage() throws Exception {
        // Nine copies bring the merchant list to 12 rows. With a page size of 10 that makes two
        // pages, and the last title is 分店8 because i runs from 0 to 8.
        serveWithMoreMerchants(9);
        MainActivity main = home();
        // Tab 2 shows the merchant list.
        main.switchTab(2);
        waitFor("first page", () -> titles(list(main)).split(" ").length == 10);
        ListView list = list(main);
        // Reaching the last row makes the list ask for the next page.
        scrollToEnd(list);
        waitFor("second page", () -> titles(list).split(" ").length == 12 && titles(list).endsWith("分店8"));
        scrollToEnd(list);
        // After the second page nothing remains, so scrolling to the end again shows the footer
        // rather than a further page.
        waitFor("last page footer", () -> texts(list).contains("已加载全部"));
    }

    @Test // BaseListFragment: network error -> state 1, a tap retries; a young cached page is shown without a request.
    public void categoriesShowErrorRetryAndCache() throws Exception {
        MainActivity main = home();
        // With the server stopped, the categories request fails.
        server.stop();
        Activity types = categories(main, R.id.iv_left);
        EmptyLayout error = types.findViewById(R.id.error_layout);
        waitFor("network error", () -> error.getErrorState() == EmptyLayout.NETWORK_ERROR);
        // The restarted server listens on a new port, and api.url is pointed at it.
        restartServer();
        // Tapping the error layout retries the request.
        error.performClick();
        waitFor("retried", () -> texts(list(types)).contains("半日托") && error.getVisibility() == View.GONE);
        // The server is stopped again, so a fresh categories screen can only fill its list from
        // the cached page, and the error layout stays gone.
        server.stop();
        main.findViewById(R.id.iv_left).performClick();
        Activity again = next(main, ChildCateTypeActivity.class);
        assertTrue(texts(list(again)), texts(list(again)).contains("半日托"));
        assertEquals(View.GONE, again.findViewById(R.id.error_layout).getVisibility());
    }

    @Test // A malformed answer: parsedJson gives null; the list shows the error state and the screen stays up.
    public void malformedAnswersLeaveTheScreenUp() throws Exception {
        Activity types = categories(home(), R.id.iv_left);
        waitFor("categories", () -> texts(list(types)).contains("晚托"));
        // Requests now go to paths under /img/, whose answers the app cannot parse as the list it
        // expects.
        System.setProperty("api.url", "http://127.0.0.1:" + server.port() + "/img/");
        ChildCareActivity care = care(types, "晚托");
        EmptyLayout error = care.findViewById(R.id.error_layout);
        waitFor("error state", () -> error.getErrorState() == EmptyLayout.NETWORK_ERROR);
        waitFor("menu toast", () -> ShadowToast.getLatestToast() != null);
        // The screen has to stay open despite both the list error and the menu's toast.
        assertFalse(care.isFinishing());
    }

    private MainActivity home() throws Exception {
        MainActivity main = startMain();
        // Home is ready once its list has at least one row.
        waitFor("home", () -> list(main).getAdapter() != null && list(main).getAdapter().getCount() > 0);
        return main;
    }

    private static Activity categories(MainActivity main, int button) throws Exception {
        main.findViewById(button).performClick();
        // The button decides which category screen is expected to open.
        Class<? extends Activity> cls = button == R.id.iv_left ? ChildCateTypeActivity.class : EarlyLearningActivity.class;
        return next(main, cls);
    }

    private static ChildCareActivity care(Activity types, String category) throws Exception {
        tap(list(types), category);
        return next(types, ChildCareActivity.class);
    }

    private EarlyIndexActivity earlyIndex() throws Exception {
        // Opens the early-learning categories, the 美术 category, and then one of its merchants.
        ChildCareActivity care = care(categories(home(), R.id.iv_right), "美术");
        tap(list(care), "彩虹艺术启蒙馆");
        EarlyIndexActivity early = next(care, EarlyIndexActivity.class);
        waitFor("goods", () -> texts(list(early)).contains("创意美术"));
        return early;
    }

    /** Opens menu `tab` of the filter bar (if not open) and taps the entry shown as `label`. */
    private static void pick(ChildCareActivity care, int tab, String label) throws Exception {
        // Opens the menu only when no popup is showing, so a second pick in a menu that is still
        // open taps the entry directly.
        if (shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null
                || !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()) {
            ((ViewGroup) care.findViewById(R.id.ll_tab)).getChildAt(tab).performClick();
        }
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(label, () -> find(menu, label) != null);
        // The matching text view is taken to be a row directly inside the menu's list, so its
        // parent is the list.
        tap((AdapterView<?>) find(menu, label).getParent(), label);
    }

    private static ListView list(Activity activity) {
        // Every list screen used here shares this id for its list.
        return activity.findViewById(R.id.listview);
    }

    /** The merchant titles a list shows, in order. */
    private static String titles(ListView list) {
        StringBuilder out = new StringBuilder();
        // With no adapter the result is empty. Only ShopList.Data items count, so rows of any
        // other type are skipped.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof ShopList.Data) {
                out.append(' ').append(((ShopList.Data) list.getAdapter().getItem(i)).title);
            }
        }
        // trim drops the space added before the first title.
        return out.toString().trim();
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // The search is depth-first in child order, exactly as in BookingTest's find.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Unlike BookingTest.opened, this version neither waits nor builds the activity; it only
     * checks and returns the started intent.
     */
    private static Intent opened(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Scrolls to the last row and lays the list out now, as a fling to the end does. */
    private static void scrollToEnd(ListView list) {
        // Selects the last row, as a fling to the end would.
        list.setSelection(list.getAdapter().getCount() - 1);
        // Measuring and laying out at the current size makes the list place its rows and report
        // the scroll now rather than on a later frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    private void restartServer() {
        // Port 0 lets the system choose a free port, which is then written into api.url.
        server = ApiServer.start(0);
        System.setProperty("api.url", "http://127.0.0.1:" + server.port() + "/");
    }

    /** Serves the catalogue plus n hot Shanghai merchants "分店0".., each a copy of the first with its first goods. */
    private void serveWithMoreMerchants(int n) throws Exception {
        // The catalogue file is read from a path relative to the working directory.
        JsonObject cat = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data/catalogue.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray merchants = cat.getAsJsonArray("merchants"), goods = cat.getAsJsonArray("goods");
        for (int i = 0; i < n; i++) {
            // deepCopy keeps each copy separate, so changing its fields does not alter the first
            // merchant or its goods.
            JsonObject m = merchants.get(0).getAsJsonObject().deepCopy(), g = goods.get(0).getAsJsonObject().deepCopy();
            // Copy i gets id "9"+i, from 90 to 98, and its goods point back to it through the
            // merchant field.
            m.addProperty("id", "9" + i);
            m.addProperty("title", "分店" + i);
            g.addProperty("id", "9" + i);
            g.addProperty("merchant", "9" + i);
            merchants.add(m);
            goods.add(g);
        }
        File file = File.createTempFile("catalogue", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), cat.toString().getBytes(StandardCharsets.UTF_8));
        // The running server is stopped before a new one is started on the enlarged catalogue.
        server.stop();
        System.setProperty("api.catalogue", file.getPath());
        // api.catalogue is set only while restartServer runs and is cleared even if the start
        // fails, so later tests start without it.
        try {
            restartServer();
        } finally {
            System.clearProperty("api.catalogue");
        }
    }
}
