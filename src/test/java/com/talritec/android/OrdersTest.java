/*
 * Robolectric tests of the order screens reached from MainActivity's Mine tab, run against the
 * server AppTest provides. mineAfterBooking books a care order through BookingTest and lands on
 * the Mine tab, so orders exist and the member is logged in. loaded then waits inside an
 * OrderActivity until the OrdersFragment for a status code has laid out rows. The tests click real
 * views and wait on text, since lists and submits finish later. The review test holds one request
 * with HeldServer and hands the review screen's result back to OrderActivity itself.
 */
package com.talritec.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TabWidget;
import android.widget.TextView;

import com.talritec.android.activitys.OrderActivity;
import com.talritec.android.activitys.ReviewsActivity;
import com.talritec.android.activitys.ShopDetailsActivity;
import com.talritec.android.activitys.ShopScheduleActivity;
import com.talritec.android.fragments.OrdersFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Orders and reviews from the Mine tab, and the login they need. */
public class OrdersTest extends AppTest {

    // Mine shows the member; its orders list the booking (the picker's unpadded day read right) and open details.
    @Test
    public void mineTabShowsMemberAndListsOrdersThatOpenDetails() throws Exception {
        MainActivity main = mineAfterBooking();
        String mine = texts(main.getWindow().getDecorView());
        // The whole screen text is the failure message, so a miss shows what was on screen.
        assertTrue(mine, mine.contains("10001") && mine.contains(BookingTest.PHONE));
        main.findViewById(R.id.tv_mine_older).performClick();
        OrderActivity orders = next(main, OrderActivity.class);
        ListView all = loaded(orders, "1");
        // The expected range is the first of the current month, 00:00 to 23:00, so the booking
        // from BookingTest.bookCare must fall on that day. The picker reports a day unpadded, like
        // yyyy-3-1, and the list must show it padded as yyyy-03-01.
        String day = new SimpleDateFormat("yyyy-MM-01").format(new Date());
        String shown = texts(orders.getWindow().getDecorView());
        for (String s : new String[]{"全部", "待付款", "已取消", "待评价", "已完成", "全日托", "订单号: ",
                "时间: " + day + " 00:00—" + day + " 23:00"}) {
            assertTrue(shown, shown.contains(s));
        }
        // Clicking the first row (position 0, id 0) must start ShopDetailsActivity.
        all.performItemClick(all.getChildAt(0), 0, 0);
        next(orders, ShopDetailsActivity.class);
    }

    // A to-review order opens the review; once sent it leaves that tab and leads the merchant's comments.
    @Test
    public void reviewLeavesTheToReviewTabAndShowsInMerchantDetails() throws Exception {
        MainActivity main = mineAfterBooking();
        main.findViewById(R.id.tv_mine_wait_order).performClick();
        OrderActivity orders = next(main, OrderActivity.class);
        // Status "3" selects the to-review tab's fragment; its first row opens the review screen.
        ListView toReview = loaded(orders, "3");
        toReview.performItemClick(toReview.getChildAt(0), 0, 0);
        // Peeking leaves the intent in place for next() and keeps the request that receiveResult
        // needs below.
        Intent request = shadowOf(orders).peekNextStartedActivity();
        ReviewsActivity review = next(orders, ReviewsActivity.class);
        waitFor("merchant header", () -> texts(review.getWindow().getDecorView()).contains("小太阳托管中心"));
        ((RatingBar) review.findViewById(R.id.rb_rating)).setRating(4);
        ((TextView) review.findViewById(R.id.et_reviews)).setText("接送准时，老师细心。");
        // Inside this block the next request is held. take waits for the submit, and an empty
        // answer must make the screen toast 提交评价失败.
        try (HeldServer held = new HeldServer()) {
            review.findViewById(R.id.btn_submit).performClick();
            held.take();
            held.answer("");
            waitFor("unreadable answer reported", () -> "提交评价失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        // After the failed submit the screen must stay open with its latest dialog dismissed, so
        // the button can be pressed again.
        assertFalse(review.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
        review.findViewById(R.id.btn_submit).performClick();
        waitFor("review sent", review::isFinishing);
        // Robolectric passes no results between activities, so the review's result code and intent
        // are delivered by hand. The sent order must then drop out of the to-review list.
        shadowOf(orders).receiveResult(request, shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        waitFor("to-review list emptied", () -> toReview.getAdapter().getCount() == 0);

        ((View) BookingTest.find(orders.getWindow().getDecorView(), "全部").getParent()).performClick();
        ListView all = loaded(orders, "1");
        all.performItemClick(all.getChildAt(0), 0, 0);
        ShopDetailsActivity details = next(orders, ShopDetailsActivity.class);
        // getText gives a CharSequence, hence contentEquals. The merchant must show the comment
        // just sent, and a rating of exactly 4.
        waitFor("latest comment", () -> "接送准时，老师细心。".contentEquals(
                ((TextView) details.findViewById(R.id.tv_message)).getText()));
        assertEquals(4f, ((RatingBar) details.findViewById(R.id.ratingBar)).getRating(), 0f);
    }

    // The login gate: logged out the lists show the tip, and "修改手机号" in booking brings it back.
    @Test
    public void orderListsAskForLoginWhenLoggedOutAndAfterChangingPhone() throws Exception {
        MainActivity main = startMain();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_mine_older).performClick();
        OrderActivity orders = next(main, OrderActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        String tip = orders.getString(R.string.unlogin_tip);
        assertTrue(texts(orders.getWindow().getDecorView()).contains(tip));

        main = mineAfterBooking();
        main.findViewById(R.id.tv_mine_older).performClick();
        orders = next(main, OrderActivity.class);
        loaded(orders, "1");
        assertFalse(texts(orders.getWindow().getDecorView()).contains(tip));
        ShopScheduleActivity booking = BookingTest.careSchedule();
        // Choosing 修改手机号 must log the member out. The orders screen already open must then show
        // the tip again without being reopened.
        BookingTest.find(booking.getWindow().getDecorView(), "修改手机号").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppContext.isLogin());
        assertTrue(texts(orders.getWindow().getDecorView()).contains(tip));
    }

    /** Books a care order and follows the result screen's button to MainActivity's Mine tab. */
    private MainActivity mineAfterBooking() throws Exception {
        // bookCare returns the booking's result screen. Its submit leads to MainActivity, and
        // idling lets the Mine tab's posted work run before callers read views.
        Activity state = BookingTest.bookCare(server);
        state.findViewById(R.id.btn_submit).performClick();
        MainActivity main = next(state, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The list of the order tab for this status, once it shows rows. */
    @SuppressWarnings("unchecked")
    private static ListView loaded(OrderActivity orders, String status) throws Exception {
        // A one-slot array, since the lambda can only capture effectively final locals.
        ListView[] list = new ListView[1];
        waitFor("orders of status " + status, () -> {
            // fl_content holds a pager fragment whose child fragments are the tabs. Each
            // OrdersFragment carries a HashMap under ARG whose "status" names its tab; fragments
            // without a view yet are skipped.
            Fragment pager = orders.getSupportFragmentManager().findFragmentById(R.id.fl_content);
            for (Fragment f : pager.getChildFragmentManager().getFragments()) {
                if (f instanceof OrdersFragment && f.getView() != null && status.equals(
                        ((HashMap<String, String>) f.getArguments().getSerializable(OrdersFragment.ARG)).get("status"))) {
                    list[0] = (ListView) f.getView().findViewById(R.id.listview);
                }
            }
            // Rows laid out as child views are required, not just adapter items, so
            // performItemClick gets a real row.
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }
}
