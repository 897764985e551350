/*
 * Drives the booking screen, reached from a care service's or a course's detail screen, through
 * success and refusal cases. Helpers open the detail screen from a bare host activity, set times
 * by dragging the pickers and tapping a day, and type in the SMS code that the stub server records
 * for PHONE. Each booking step waits on the main looper for the server's answer before it reads
 * the next dialog or started activity. The times for the start label are picked before those for
 * the end label, and the code dialog appears only after the send button has been pressed.
 */
package com.talritec.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.talritec.android.activitys.EarlyDetailsActivity;
import com.talritec.android.activitys.ServiceDetailsActivity;
import com.talritec.android.activitys.ShopScheduleActivity;
import com.talritec.android.activitys.ShopScheduleStateActivity;
import com.talritec.android.views.VCodeDialog;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** Booking: care (type 1) with times and an SMS code, course (type 2) with the student's name. */
public class BookingTest extends AppTest {
    /**
     * Every booking uses this number, and server.lastCode(PHONE) returns the code most recently
     * sent to it.
     */
    static final String PHONE = "13800001111";

    // Times picked, total shown, code, order number, back to the Mine tab.
    @Test
    public void careBookingWithCodeLogsInAndReturnsToMineTab() throws Exception {
        // The code step logs the user in, so isLogin holds as soon as the state screen has opened.
        ShopScheduleStateActivity state = bookCare(server);
        assertTrue(AppContext.isLogin());
        String shown = texts(state.getWindow().getDecorView());
        // (?s) lets .* cross the newlines texts() puts between views. The total is 23 hours (00:00
        // to 23:00) at 30 元/小时, which makes 690.0.
        assertTrue(shown, shown.matches("(?s).*订单号:\\d+.*总价:690.0元.*"));
        // Submitting on the state screen starts MainActivity, which is expected on tab index 3.
        state.findViewById(R.id.btn_submit).performClick();
        MainActivity main = next(state, MainActivity.class);
        assertEquals(3, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    // Booking rules: no time (nothing sent, an hour without a day too), end before start, Stringformat's month, a wrong code re-opening the dialog.
    @Test
    public void careBookingRefusesMissingTimesBadOrderAndWrongCode() throws Exception {
        ShopScheduleActivity s = careSchedule();
        ((TextView) s.findViewById(R.id.et_phone)).setText(PHONE);
        // Drags the minute_pv picker, which pickTime treats as the hour, to one end and back, then
        // dismisses without tapping a day. The label therefore keeps its placeholder.
        s.findViewById(R.id.tv_btime).performClick();
        Dialog hourOnly = ShadowDialog.getLatestDialog();
        drag(hourOnly.findViewById(R.id.minute_pv), -10000);
        drag(hourOnly.findViewById(R.id.minute_pv), 10000);
        hourOnly.dismiss();
        assertEquals("请选择时间", ((TextView) s.findViewById(R.id.tv_btime)).getText().toString());
        s.findViewById(R.id.btn_submit).performClick();
        // Submitting without a start time only shows a toast.
        assertEquals("没有选择开始时间", ShadowToast.getTextOfLatestToast());
        // The start falls on day 2 at 00:00 and the end on day 1 at 23:00, so the end lies before
        // the start. That raises the toast and leaves the total unpriced.
        pickTime(s.findViewById(R.id.tv_btime), "2", false);
        pickTime(s.findViewById(R.id.tv_etime), "1", true);
        assertEquals("请选择正确的时间", ShadowToast.getTextOfLatestToast());
        assertEquals("总价:--", ((TextView) s.findViewById(R.id.tv_total)).getText().toString());
        // No code was sent for PHONE, so none of the refused submits reached the code request.
        assertNull("no code asked for", server.lastCode(PHONE));

        s.findViewById(R.id.activity_register_bt_send).performClick();
        Dialog first = codeDialog();
        // Appending "9" makes the entered code differ from the one sent.
        enterCode(first, server.lastCode(PHONE) + "9");
        // A new VCodeDialog instance must show, not the first one still open.
        waitFor("the code dialog again", () -> ShadowDialog.getLatestDialog() instanceof VCodeDialog
                && ShadowDialog.getLatestDialog() != first);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("码"));
        assertFalse(AppContext.isLogin());
    }

    // A name of two characters at least, then a logged-in booking with no code shows the name kept under its key.
    @Test
    public void courseBookingNeedsATwoCharacterNameThenBooksWithoutCode() throws Exception {
        ShopScheduleActivity s = courseSchedule();
        TextView name = (TextView) s.findViewById(R.id.tv_class_studentname);
        name.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("李");
        // With one character the positive button stays disabled; it becomes enabled at two.
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        dialog.getInputEditText().setText("李明");
        assertTrue(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ((TextView) s.findViewById(R.id.et_phone)).setText(PHONE);
        s.findViewById(R.id.activity_register_bt_send).performClick();
        enterCode(codeDialog(), server.lastCode(PHONE));
        // The state screen is expected to show the entered name and the course title.
        String shown = texts(opened(s, ShopScheduleStateActivity.class).getWindow().getDecorView());
        assertTrue(shown, shown.contains("李明") && shown.contains("创意美术"));

        // Keeps the code from the first booking, so the check at the end can show that the second
        // booking asked for none.
        String code = server.lastCode(PHONE);
        // A fresh schedule screen finds the name and phone filled in from the first booking.
        s = courseSchedule();
        assertEquals("李明", ((TextView) s.findViewById(R.id.tv_class_studentname)).getText().toString());
        assertEquals(PHONE, ((TextView) s.findViewById(R.id.et_phone)).getText().toString());
        // Already logged in, the user can submit directly, without the code dialog.
        s.findViewById(R.id.btn_submit).performClick();
        opened(s, ShopScheduleStateActivity.class);
        assertEquals(code, server.lastCode(PHONE));
    }

    /** Care booking of 全日托 (30 元/小时) on day 1 of this month from 00:00 to 23:00, with the SMS code. */
    static ShopScheduleStateActivity bookCare(ApiServer server) throws Exception {
        ShopScheduleActivity s = careSchedule();
        pickTime(s.findViewById(R.id.tv_btime), "1", false);
        pickTime(s.findViewById(R.id.tv_etime), "1", true);
        ((TextView) s.findViewById(R.id.et_phone)).setText(PHONE);
        s.findViewById(R.id.activity_register_bt_send).performClick();
        enterCode(codeDialog(), server.lastCode(PHONE));
        return opened(s, ShopScheduleStateActivity.class);
    }

    /** The activity the app starts once the server has answered. */
    static <A extends Activity> A opened(Activity from, Class<A> cls) throws Exception {
        // peek leaves the intent queued, so next() can still take it and build the activity.
        waitFor(cls.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, cls);
    }

    /** ServiceDetailsActivity for goods 1 of merchant 1, loaded, then its book button. */
    static ShopScheduleActivity careSchedule() throws Exception {
        // A bare activity only serves as the starter for Show, whose intent next() then reads from
        // its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("merchant_id", "1");
        map.put("goods_id", "1");
        ServiceDetailsActivity.Show(host, map);
        ServiceDetailsActivity details = next(host, ServiceDetailsActivity.class);
        // The book button is looked up only after the detail answer has arrived, because until
        // then findViewById returns null.
        waitFor("goods detail", () -> details.findViewById(R.id.btn_submit) != null);
        details.findViewById(R.id.btn_submit).performClick();
        return next(details, ShopScheduleActivity.class);
    }

    /** EarlyDetailsActivity for course 3 (创意美术) of merchant 2, loaded, then its book button. */
    static ShopScheduleActivity courseSchedule() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EarlyDetailsActivity.Show(host, "3", "2");
        EarlyDetailsActivity details = next(host, EarlyDetailsActivity.class);
        waitFor("course detail", () -> texts(details.getWindow().getDecorView()).contains("创意美术"));
        details.findViewById(R.id.btn_submit).performClick();
        return next(details, ShopScheduleActivity.class);
    }

    /** Opens the time dialog of the label, drags the hour to 00 or 23 and the minutes to 00, then taps the day. */
    static void pickTime(View label, String day, boolean late) {
        label.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // A drag of -10000 (late) puts the hour on 23 and +10000 puts it on 00; both are far
        // enough to reach the end of the range.
        drag(d.findViewById(R.id.minute_pv), late ? -10000 : 10000);
        drag(d.findViewById(R.id.second_pv), 10000);
        // The day must be visible in the dialog; otherwise find returns null and the click throws.
        find(d.findViewById(R.id.dp_day), day).performClick();
        // Runs the work the tap posted, so the label and the total are updated before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drag(View picker, float dy) {
        // A down, a move by dy and an up at the same offset make one drag; every event carries
        // time 0.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, dy, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, dy, 0));
    }

    static Dialog codeDialog() throws Exception {
        // The code dialog opens only after the server answers the send request, so it has to be
        // waited for.
        waitFor("the code dialog", () -> ShadowDialog.getLatestDialog() instanceof VCodeDialog);
        return ShadowDialog.getLatestDialog();
    }

    static void enterCode(Dialog dialog, String code) throws Exception {
        ((TextView) dialog.findViewById(R.id.et_vcode)).setText(code);
        dialog.findViewById(R.id.btn_ok).performClick();
        // Runs the work the OK click posted on the main looper before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root showing exactly this text. */
    static View find(View root, String text) {
        // contentEquals compares any CharSequence, so styled text matches as well as plain text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // The search is depth-first in child order and returns the first match, or null when no
        // view shows exactly this text.
        return null;
    }
}
