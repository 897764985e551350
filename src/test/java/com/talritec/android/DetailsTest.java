/*
 * Robolectric tests that drive the merchant details screen, the tabbed service details screen, the
 * comment screen and the older service screen through real clicks, then check what those screens
 * show and which intents they start. Each flow starts from the loaded home list via home() and
 * shop(), which taps a merchant row and waits until its content text is filled. opened() then
 * checks and returns each started intent in click order. Server-fed text arrives asynchronously,
 * so checks on it go through waitFor rather than plain assertions.
 */
package com.talritec.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talritec.android.activitys.CommentActivity;
import com.talritec.android.activitys.EarlyIndexActivity;
import com.talritec.android.activitys.MapActivity;
import com.talritec.android.activitys.PhotoActivity;
import com.talritec.android.activitys.ServiceDetailsActivity;
import com.talritec.android.activitys.ServiceDetailsActivity_old;
import com.talritec.android.activitys.ShopDetailsActivity;
import com.talritec.android.activitys.ShopScheduleActivity;
import com.talritec.android.views.EmptyLayout;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Merchant details, service details and the older service screen. */
public class DetailsTest extends AppTest {

    @Test // A home merchant's tags, text, photos, latest comment; more, package and early learning open their screens.
    public void merchantDetailsShowAndOpenTheirParts() throws Exception {
        MainActivity main = home();
        ShopDetailsActivity shop = shop(main, "小太阳托管中心");
        // One string of all text in the window lets a single contains check cover tags,
        // description, photos and the latest comment; passing it as the message prints everything
        // shown when a part is missing.
        String shown = texts(shop.getWindow().getDecorView());
        for (String part : new String[]{"营养午餐", "专车接送", "十年托管经验", "活动区", "午餐搭配不错，接送准时。"}) {
            assertTrue(shown, shown.contains(part));
        }
        // This merchant has no early-learning entry, so its row must be hidden; the second
        // merchant opened below is the one whose row is clicked.
        assertEquals(View.GONE, shop.findViewById(R.id.rl_shop_menu_early).getVisibility());
        // Tapping the image in the second photo slot must hand the photo viewer all three photos
        // in the images extra, not only the tapped one.
        shop.findViewById(R.id.ll_photo_2).findViewById(R.id.iv_shop_image).performClick();
        assertEquals(3, opened(shop, PhotoActivity.class).getStringArrayExtra("images").length);
        shop.findViewById(R.id.rl_shop_menu_childcate).performClick();
        // The package row passes a serializable map whose goods_id, "1" here, names the goods the
        // service screen loads.
        assertEquals("1", ((Map<?, ?>) opened(shop, ServiceDetailsActivity.class).getSerializableExtra("map")).get("goods_id"));
        shop.findViewById(R.id.textmore).performClick();
        // The comment screen is built as a running activity so that its own request can fill the
        // list that is awaited.
        View comments = next(shop, CommentActivity.class).getWindow().getDecorView();
        waitFor("all comments", () -> texts(comments).contains("老师很耐心，孩子每天都开心。"));
        // A second merchant is opened from the same home screen to reach the early-learning row
        // that the first one hides.
        ShopDetailsActivity other = shop(main, "浦东博雅学堂");
        other.findViewById(R.id.rl_shop_menu_early).performClick();
        View early = next(other, EarlyIndexActivity.class).getWindow().getDecorView();
        // Both a course title and the address must appear, so the early index screen has to load
        // its courses and the merchant's address.
        waitFor("its courses", () -> texts(early).contains("英语绘本") && texts(early).contains("上海市浦东新区世纪大道400号"));
    }

    @Test // Goods tab whose tag grid switches goods (the replaced comment tab's late answer is dropped), merchant and comment tabs; address -> map, phone -> dialer, book.
    public void serviceDetailsSwitchGoodsAndOpenMapDialerAndBooking() throws Exception {
        ShopDetailsActivity shop = shop(home(), "小太阳托管中心");
        shop.findViewById(R.id.rl_shop_menu_childcate).performClick();
        // The held server is set up before the service screen starts, so the test can take each
        // request the screen sends and choose when, and with what, it is answered.
        HeldServer held = new HeldServer();
        ServiceDetailsActivity details = next(shop, ServiceDetailsActivity.class);
        // The first request taken is passed through, letting the goods tab show its first goods at
        // 30元/小时.
        held.take();
        held.forward();
        ViewPager pager = details.findViewById(R.id.pager);
        waitFor("goods", () -> texts(pager).contains("30元/小时"));
        // The next request is taken and left unanswered while the tag grid switches goods; this is
        // the late answer that the test comment says must be dropped.
        held.take();
        held.close();
        tap(pager.findViewById(R.id.gv_tag), "晚托");
        // Both conditions are needed: the new price must show and the old one must be gone from
        // the whole pager.
        waitFor("switched goods", () -> texts(pager).contains("40元/小时") && !texts(pager).contains("30元/小时"));
        // The late comment answer arrives only after the switch; the wait below only requires it
        // to reach the Talritec log.
        held.answer("{\"err\":0,\"comment\":[]}");
        waitFor("the late answer", () -> ShadowLog.getLogsForTag("Talritec").stream().anyMatch(l -> l.msg.endsWith("\"comment\":[]}")));
        ViewGroup tabs = details.findViewById(R.id.tabHost);
        // Tab host children match pager pages one to one: child 2 selects page 2 with the
        // comments, child 1 selects page 1 with the merchant.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        waitFor("comments", () -> texts(pager).contains("老师很耐心，孩子每天都开心。"));
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.findViewById(R.id.tv_address).performClick();
        // The map screen gets the merchant through the shopid extra, "1" for this merchant.
        assertEquals("1", opened(details, MapActivity.class).getStringExtra("shopid"));
        pager.findViewById(R.id.tv_tel).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-63210001", dial.getDataString());
        // Booking happens after the switch, so the schedule screen must carry the 晚托 goods and its
        // 40元/小时 price, not the first goods.
        pager.findViewById(R.id.btn_submit).performClick();
        String book = texts(next(details, ShopScheduleActivity.class).getWindow().getDecorView());
        assertTrue(book, book.contains("托管预约") && book.contains("晚托") && book.contains("40元/小时"));
    }

    @Test // After rotation the comments screen shows one comment list, not the restored one under a new one.
    public void commentsShowOneListAfterRotation() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("shop", "1");
        ActivityController<CommentActivity> controller = Robolectric.buildActivity(CommentActivity.class, intent).setup();
        // recreate() destroys and rebuilds the activity as rotation does; the comment container
        // must end with exactly one child, which fails if the restored list stays beside a newly
        // made one.
        ViewGroup map = controller.recreate().get().findViewById(R.id.map);
        waitFor("comments", () -> texts(map).contains("老师很耐心，孩子每天都开心。"));
        assertEquals(1, map.getChildCount());
    }

    @Test // A goods tab whose view is made again still shows its tags, and a tag still switches goods.
    public void goodsTabMadeAgainStillSwitchesGoods() throws Exception {
        ShopDetailsActivity shop = shop(home(), "小太阳托管中心");
        shop.findViewById(R.id.rl_shop_menu_childcate).performClick();
        ServiceDetailsActivity details = next(shop, ServiceDetailsActivity.class);
        ViewPager pager = details.findViewById(R.id.pager);
        waitFor("goods", () -> texts(pager).contains("30元/小时"));
        // The goods tab is the first fragment in the manager. Detaching and attaching it with
        // commitNow destroys and remakes its view at once while the same fragment instance is
        // kept.
        Fragment goods = details.getSupportFragmentManager().getFragments().get(0);
        details.getSupportFragmentManager().beginTransaction().detach(goods).commitNow();
        details.getSupportFragmentManager().beginTransaction().attach(goods).commitNow();
        // The tap goes to the grid of the remade view, so the screen must rebind the tags and
        // their listener whenever the view is made again.
        tap(goods.getView().findViewById(R.id.gv_tag), "晚托");
        waitFor("switched goods", () -> texts(pager).contains("40元/小时"));
    }

    @Test // 预约 before the detail has loaded loads it, then books with it; slides, text, tags.
    public void oldServiceScreenBooksWithTheLoadedDetail() throws Exception {
        MainActivity main = home();
        // Pointing the API base at a path under none/ makes the first detail load fail into the
        // network error state; the real base is restored before booking.
        String url = System.getProperty("api.url");
        System.setProperty("api.url", url + "none/");
        ServiceDetailsActivity_old.Show(main, new HashMap<>(Map.of("goods_id", "1", "merchant_id", "1")));
        ServiceDetailsActivity_old old = next(main, ServiceDetailsActivity_old.class);
        EmptyLayout error = old.findViewById(R.id.error_layout);
        waitFor("first load failed", () -> error.getErrorState() == EmptyLayout.NETWORK_ERROR);
        System.setProperty("api.url", url);
        // The detail is not loaded when submit is pressed, so the click must first fetch it; the
        // booking screen starts only after that, hence the wait for a started activity.
        old.findViewById(R.id.btn_submit).performClick();
        waitFor("booking", () -> shadowOf(old).peekNextStartedActivity() != null);
        String book = texts(next(old, ShopScheduleActivity.class).getWindow().getDecorView());
        assertTrue(book, book.contains("托管预约") && book.contains("小太阳托管中心") && book.contains("30元/小时"));
        String shown = texts(old.getWindow().getDecorView());
        assertTrue(shown, shown.contains("十年托管经验") && shown.contains("全日托") && shown.contains("晚托"));
        // The slide container holds its ViewPager as first child; three adapter pages are expected
        // for this merchant.
        ViewPager slides = (ViewPager) ((ViewGroup) old.findViewById(R.id.vp_shopphoto)).getChildAt(0);
        assertEquals(3, slides.getAdapter().getCount());
    }

    /**
     * Starts the main activity and waits for at least one home row, since every merchant tap needs
     * a filled adapter.
     */
    private MainActivity home() throws Exception {
        MainActivity main = startMain();
        ListView list = main.findViewById(R.id.listview);
        waitFor("home", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return main;
    }

    /**
     * Taps the home row with this title and waits until the details screen's content text is
     * non-empty, the sign that its detail has loaded.
     */
    private static ShopDetailsActivity shop(MainActivity main, String title) throws Exception {
        tap(main.findViewById(R.id.listview), title);
        ShopDetailsActivity shop = next(main, ShopDetailsActivity.class);
        waitFor(title, () -> texts(shop.findViewById(R.id.tv_content)).length() > 0);
        return shop;
    }

    /**
     * Consumes the next started intent and fails unless it targets cls; each call reads the
     * following intent, so calls must follow the order of the clicks.
     */
    private static Intent opened(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
