/*
 * Lets a user book a merchant's goods in one of two modes and submit the booking, verifying the
 * phone number with an SMS code when nobody is logged in. Show starts the screen with a GoodDetail
 * and a type string. initView reads both: "2" selects course booking (ViewSwitcher child 0, with
 * the student name typed into a dialog), and any other value selects hosting (child 1, with start
 * and end times chosen in a date/time dialog that recomputes the total). Submitting while logged
 * in calls submitBook with an empty code; otherwise getMvcode requests a code, a VCodeDialog
 * collects it, and onOK passes it to submitBook. On success the returned login is stored and
 * ShopScheduleStateActivity opens with the on-screen texts.
 */
package com.talritec.android.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.talritec.android.AppContext;
import com.talritec.android.R;
import com.talritec.android.api.BaseHttpResponse;
import com.talritec.android.api.GsonJsonHttpResponseHandler;
import com.talritec.android.api.remote.UrlAPi;
import com.talritec.android.override.Button;
import com.talritec.android.override.EditText;
import com.talritec.android.override.ResizeLayout;
import com.talritec.android.override.TextView;
import com.talritec.android.pojo.Base;
import com.talritec.android.pojo.GoodDetail;
import com.talritec.android.pojo.SubmitBook;
import com.talritec.android.utils.StringUtils;
import com.talritec.android.utils.TDevice;
import com.talritec.android.utils.TLog;
import com.talritec.android.utils.ToastUtil;
import com.talritec.android.utils.YJTDPTheme;
import com.talritec.android.views.PickerView;
import com.talritec.android.views.TopView;
import com.talritec.android.views.VCodeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Listens for resizes of rl_content and for clicks on the send-code and submit buttons. The time
 * labels use the separate onClickListener field instead.
 */
public class ShopScheduleActivity extends BaseActivity implements ResizeLayout.OnResizeListener, View.OnClickListener {

    @Bind(R.id.sv_content)
    ScrollView contentSV;

    @Bind(R.id.rl_content)
    ResizeLayout rl_content;
    @Bind(R.id.et_phone)
    EditText phoneET;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.ll_top_menu_listview)
    LinearLayout llTopMenuListview;
    @Bind(R.id.activity_register_bt_send)
    Button btnSendCode;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.rl_user_head)
    RelativeLayout rlUserHead;
    @Bind(R.id.top_view)
    TopView topView;

    private VCodeDialog customDialog;
    private VCodeDialog.InputDialogListener inputDialogListener;

    @Bind(R.id.tv_btime)
    TextView tvChildBtime;
    @Bind(R.id.tv_etime)
    TextView tvChildEtime;
    @Bind(R.id.tv_name)
    TextView tvChildName;
    @Bind(R.id.tv_address)
    TextView tvChildAddress;
    @Bind(R.id.tv_tel)
    TextView tv_tel;
    @Bind(R.id.tv_shopname)
    TextView tvShopname;
    @Bind(R.id.vs_deatil)
    ViewSwitcher vs_deatil;
    @Bind(R.id.tv_class_time)
    TextView tv_class_time;

    @Bind(R.id.tv_class_studentname)
    TextView tvClassStudentname;
    @Bind(R.id.tv_class_name)
    TextView tvClassName;
    @Bind(R.id.tv_unitprice)
    TextView tv_unitprice;
    @Bind(R.id.tv_total)
    TextView tv_total;
    /**
     * The picker dialogs share these three fields, and both time labels use them. selectDay stays
     * null until a day is picked and keeps its last value for later dialogs.
     */
    private String selectDay;
    private String selectHour;
    private String selectMin;
    /**
     * True for course booking (type "2") and false for hosting. It decides which view and checks
     * apply, and whether dates are sent.
     */
    private boolean isEarly;
    private GoodDetail goodDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_schedule;
    }

    @Override
    public void initView() {
        // Requires a "type" extra: if it is missing, getStringExtra returns null and the equals
        // call throws.
        isEarly = getIntent().getStringExtra("type").equals("2");
        // Show stores this extra, and every merchant and goods text below reads from it.
        goodDetail = (GoodDetail) getIntent().getSerializableExtra("index");
        topView.getAppTitle().setText(isEarly ? "课程预定" : "托管预约");
        rl_content.setOnResizeListener(this);
        btn_submit.setOnClickListener(this);
        btnSendCode.setOnClickListener(this);
        tvShopname.setText(goodDetail.merchant.title);
        if (isEarly) {
            //课程预定
            vs_deatil.setDisplayedChild(0);
            tv_class_time.setText(goodDetail.goods.class_time);
            // The saved student name is read under the key "CHILDNAME" plus the logged-in phone,
            // which is the same key submitBook writes after a course booking.
            if (AppContext.getInstance().isLogin())
                tvClassStudentname.setText(AppContext.getInstance().getChildName("CHILDNAME" + AppContext.getInstance().getPhone()));
            // The student name is edited only through the dialog, which writes to this label as
            // the user types.
            tvClassStudentname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInputDialogCustomInvalidation();
                }
            });
            tvClassName.setText(goodDetail.goods.name);
            tv_unitprice.setText("单价:" + goodDetail.goods.price_txt);
            tv_total.setText("总价:" + goodDetail.goods.price);
        } else {
            //托管预约
            vs_deatil.setDisplayedChild(1);
            // Both labels share one listener, and it writes the chosen time to whichever label was
            // tapped.
            tvChildBtime.setOnClickListener(onClickListener);
            tvChildEtime.setOnClickListener(onClickListener);
            tvChildName.setText(goodDetail.goods.name);
            tvChildAddress.setText("地址:" + goodDetail.merchant.address);
            tv_tel.setText("电话:" + goodDetail.merchant.tel);
            tvChildAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MapActivity.Show(ShopScheduleActivity.this, goodDetail.merchant.merchant_id);
                }
            });
            tv_tel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from placing the call is swallowed, so a tap on the phone
                    // number can fail without any notice.
                    try {
                        TDevice.callPhone(ShopScheduleActivity.this, goodDetail.merchant.tel);
                    } catch (Exception e) {
                    }
                }
            });
            tv_unitprice.setText("单价:" + goodDetail.goods.price_txt);
            // The hosting total stays as "--" until calculate runs with both times chosen.
            tv_total.setText("总价:--");

        }
    }

    private void showInputDialogCustomInvalidation() {
        new MaterialDialog.Builder(ShopScheduleActivity.this)
                .title(R.string.studentname)
                .content(R.string.input_student)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .positiveText(R.string.submitstudent)
                .alwaysCallInputCallback() // this forces the callback to be invoked with every input change
                .input(R.string.input_hint, 0, false, new MaterialDialog.InputCallback() {

                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // For example, a one-character input shows the warning and disables the
                        // submit button. At two characters or more, the text is copied to
                        // tvClassStudentname even if the dialog is later dismissed.
                        if (input.toString().length() < 2) {
                            dialog.setContent("姓名必须为大于等于两个字");
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                        } else {
                            dialog.setContent(R.string.input_content_custominvalidation);
                            tvClassStudentname.setText(input.toString());
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                        }
                    }
                }).show();
    }

    @Override
    public void initData() {
        initPhone();
    }

    /**
     * Sets up the phone field and the send-code button according to login state. It replaces any
     * click listener set on btnSendCode earlier.
     */
    private void initPhone() {
        if (AppContext.getInstance().isLogin()) {
            phoneET.setText(AppContext.getInstance().getPhone());
            // TYPE_NULL keeps the keyboard from editing the stored number while logged in.
            phoneET.setInputType(InputType.TYPE_NULL);
            btnSendCode.setText("修改手机号");
            // In the logged-in state this button means "change phone number". Pressing it logs
            // out, clears the field, and gives the button back its send-code role with the
            // activity as listener.
            btnSendCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    phoneET.setInputType(InputType.TYPE_CLASS_TEXT);
                    AppContext.getInstance().Logout();
                    phoneET.setText("");
                    phoneET.requestFocus();
                    btnSendCode.setText("获取验证码");
                    btnSendCode.setOnClickListener(ShopScheduleActivity.this);
                }
            });
        } else {
            btnSendCode.setText("获取验证码");
            phoneET.setInputType(InputType.TYPE_CLASS_TEXT);
            // Delegates to the activity's onClick, so the button behaves the same as with a direct
            // listener.
            btnSendCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopScheduleActivity.this.onClick(view);
                }
            });
        }
    }

    /**
     * When the layout changes size, for example when the keyboard opens or closes, the page
     * scrolls to its end so the lower controls stay visible.
     */
    @Override
    public void OnResize(int w, int h, int oldw, int oldh) {
        // 发出Runnable到主线程中去进行ScrollView滚动到底部
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                contentSV.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Buttons are told apart by identity against the bound fields, so these fields must be
        // bound before any click.
        if (v.equals(btnSendCode)) {//发送验证码

            TDevice.hideSoftKeyboard(phoneET);
            // A code is requested only when logged out. When logged in, the button has the
            // change-number role set in initPhone.
            if (!AppContext.getInstance().isLogin()) {
                getMvcode(phoneET.getText().toString());
            }

        } else if (v.equals(btn_submit)) {

            // Hosting needs both times. A label still showing the R.string.selecttime text has not
            // been chosen, so the submit stops with a toast.
            if (!isEarly) {
                if (tvChildBtime.getText().equals(getString(R.string.selecttime))) {
                    ToastUtil.showToast("没有选择开始时间");
                    return;
                }
                if (tvChildEtime.getText().equals(getString(R.string.selecttime))) {
                    ToastUtil.showToast("没有选择结束时间");
                    return;
                }
            }

            // A logged-in user books without a code. Otherwise the booking continues only after
            // the code dialog that getMvcode's response opens.
            if (AppContext.getInstance().isLogin()) {
                submitBook("");
            } else
                getMvcode(phoneET.getText().toString());

        }
    }

    /**
     * Requests an SMS code for the phone number, showing the wait dialog until a response or error
     * arrives.
     */
    private void getMvcode(String phone) {
        showWaitDialog();
        UrlAPi.getMvcode(GsonJsonHttpResponseHandler.getGsonJsonHttpResponseHandlerOnThread(new BaseHttpResponse() {
                                                                                                @Override
                                                                                                public void onErrorResponse(int statusCode, Throwable throwable, String rawJsonData, Object errorResponse) {
                                                                                                    TLog.analytics("读取网络数据--请求失败" + statusCode);
                                                                                                    hideWaitDialog();
                                                                                                }

                                                                                                @Override
                                                                                                public void onParseOnThreadResponse(String rawJsonResponse) {
                                                                                                    TLog.analytics("读取网络数据--请求完成" + rawJsonResponse);
                                                                                                    Base index = GsonJsonHttpResponseHandler.parsedJson(rawJsonResponse, Base.class);
                                                                                                    hideWaitDialog();
                                                                                                    // An error code of 0 means the code was sent. Any
                                                                                                    // error message containing "码" still opens the input
                                                                                                    // dialog, so the user can type a code that was sent
                                                                                                    // earlier.
                                                                                                    if (index.getErr() == 0) {
                                                                                                        ToastUtil.showToast("发送成功");
                                                                                                        showInoutCode();
                                                                                                    } else {
                                                                                                        if (index.getMsg().contains("码")) {
                                                                                                            showInoutCode();
                                                                                                        }
                                                                                                        ToastUtil.showToast(index.getMsg());
                                                                                                    }
                                                                                                }
                                                                                            }
        ), phone, this);
    }

    /***
     * 显示验证码输入文本框
     */
    private void showInoutCode() {
        // The dialog is shown only while isResume is true, so a response that arrives while the
        // screen is not resumed shows no dialog.
        if (isResume)
            initDialog();
    }

    /**
     * Each call builds a new dialog and listener. The code the user confirms goes straight into
     * submitBook.
     */
    private void initDialog() {

        customDialog = new VCodeDialog(ShopScheduleActivity.this, R.style.mystyle, R.layout.customdialog);
        inputDialogListener = new VCodeDialog.InputDialogListener() {
            @Override
            public void onOK(String mvcode) {

                submitBook(mvcode);
            }
        };
        customDialog.setListener(inputDialogListener);
        customDialog.show();
    }

    /**
     * Sends the booking. mvcode is empty when logged in and holds the SMS code otherwise.
     */
    private void submitBook(final String mvcode) {
        showWaitDialog();
        UrlAPi.submitBook(GsonJsonHttpResponseHandler.getGsonJsonHttpResponseHandlerOnThread(new BaseHttpResponse() {
                @Override
                public void onErrorResponse(int statusCode, Throwable throwable, String rawJsonData, Object errorResponse) {
                    TLog.analytics("读取网络数据--请求失败" + statusCode);
                    hideWaitDialog();
                }

                @Override
                public void onParseOnThreadResponse(String rawJsonResponse) {
                    // the response carries the login token, so it is not logged
                    TLog.analytics("读取网络数据--请求完成");
                    SubmitBook index = GsonJsonHttpResponseHandler.parsedJson(rawJsonResponse, SubmitBook.class);
                    hideWaitDialog();
                    // On success the returned member id, token and mobile become the stored login,
                    // followed by initLogin.
                    if (index.getErr() == 0) {
                        ToastUtil.showToast(index.getMsg());
                        AppContext.getInstance().updateUserInfo(index.uinfo.member_id, index.token, null, index.uinfo.mobile);
                        if (isEarly)
                            AppContext.setChildName("CHILDNAME" + phoneET.getText().toString(), tvClassStudentname.getText().toString());
                        AppContext.getInstance().initLogin();
                        // The next screen gets the current label texts: price, total, both time
                        // labels and the student name, whichever mode is active.
                        ShopScheduleStateActivity.Show(ShopScheduleActivity.this, goodDetail, index, tv_unitprice.getText().toString(), tv_total.getText().toString(), tvChildBtime.getText().toString(), tvChildEtime.getText().toString(), tvClassStudentname.getText().toString());
                    } else {
                        // As in getMvcode, a message mentioning "码" reopens the code dialog, so a
                        // wrong or expired code can be entered again.
                        if (index.getMsg().contains("码")) {
                            showInoutCode();
                        }
                        ToastUtil.showToast(index.getMsg());
                    }
                }
            }
        ), new HashMap<String, String>() {
            {
                put("merchant_id", goodDetail.merchant.merchant_id);
                put("goods_id", goodDetail.goods.goods_id);
                put("mobile", phoneET.getText().toString());
                put("mvcode", mvcode);
                // Only hosting sends dates. Each label's text passes through Stringformat first.
                if (!isEarly) {
                    put("startDate", Stringformat(tvChildBtime.getText().toString()));
                    put("endDate", Stringformat(tvChildEtime.getText().toString()));
                }
            }
        }, this);
    }

    /**
     * 补齐一位数的月份并去除日期中的"-"
     */
    private String Stringformat(String time) {
        // Takes a label text in the form "yyyy-M-dd HH:mm" or "yyyy-MM-dd HH:mm" and returns it
        // with the month padded to two digits and all dashes removed.
        String tim = time;
        // The search starts after the year, at index 5. A second dash at index 6 means a one-digit
        // month: "yyyy-M-dd" becomes "yyyy" + "0" + "M-dd", and then "yyyy0Mdd" once the dashes
        // are removed. A two-digit month has its second dash at 7, so only the dashes are removed.
        // The day is not padded, and the time after the space passes through unchanged.
        if (time.indexOf("-", 5) == 6)
            tim = time.substring(0, 4) + "0" + time.substring(5, time.length());
        return tim.replace("-", "");
    }

    /**
     * Opens a dialog with a calendar and hour and minute wheels for the tapped time label. Picking
     * a day writes "day HH:mm" to the label and closes the dialog.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final TextView tv_time = (TextView) v;
            final AlertDialog dialog = new AlertDialog.Builder(ShopScheduleActivity.this).create();
            dialog.show();
            // Dismissing by any route, including a date pick, reruns calculate, so the total
            // follows every change to either label.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    calculate();
                }
            });

            DPTManager.getInstance().initCalendar(new YJTDPTheme());
            View view = getLayoutInflater().inflate(R.layout.datapicker, null);

            DatePicker picker = (DatePicker) view.findViewById(R.id.dp_day);
            // The calendar opens on the current year and month.
            picker.setDate(Integer.parseInt(StringUtils.getDataTime("yyyy")), Integer.parseInt(StringUtils.getDataTime("MM")));
            picker.setMode(DPMode.SINGLE);
            picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
                @Override
                public void onDatePicked(String date_answer) {
                    selectDay = date_answer;
                    // The label takes the day together with the hour and minute currently held in
                    // the shared fields.
                    tv_time.setText(selectDay + " " + selectHour + ":" + selectMin);
                    dialog.dismiss();
                }
            });
            PickerView hour_pv = (PickerView) view.findViewById(R.id.minute_pv);
            final PickerView minute_pv = (PickerView) view.findViewById(R.id.second_pv);
            List<String> hours = new ArrayList<String>();
            List<String> minutes = new ArrayList<String>();
            // Hours are zero-padded from "00" to "23", and minutes offer only "00" and "30".
            for (int i = 0; i < 24; i++) {
                hours.add(i < 10 ? "0" + i : "" + i);
            }
            minutes.add("00");
            minutes.add("30");
            hour_pv.setData(hours);
            hour_pv.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectHour = text;
                    // Until a day is picked the label keeps its unselected text.
                    if (selectDay != null)
                        tv_time.setText(selectDay + " " + selectHour + ":" + selectMin);
                }
            });
            minute_pv.setData(minutes);
            minute_pv.setOnSelectListener(new PickerView.onSelectListener() {

                @Override
                public void onSelect(String text) {
                    selectMin = text;
                    if (selectDay != null)
                        tv_time.setText(selectDay + " " + selectHour + ":" + selectMin);
                }
            });
            // The wheels and the shared fields start at the current time. The minute rounds down
            // to the half hour, so 14:45 gives "14" and "30".
            hour_pv.setSelected(Integer.parseInt(StringUtils.getDataTime("HH")));
            selectHour = StringUtils.getDataTime("HH");
            // The defaults are assigned after the select listeners are set, so they reach the
            // label only through a later wheel change or a day pick.
            if (Integer.parseInt(StringUtils.getDataTime("mm")) < 30) {
                selectMin = "00";
                minute_pv.setSelected(0);
            } else {
                selectMin = "30";
                minute_pv.setSelected(1);
            }
            ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setContentView(view, p);  //设置生效
            dialog.getWindow().setGravity(Gravity.CENTER);  //设置居中
        }
    };

    /**
     * Recomputes the hosting total from the two time labels. It does nothing in course mode or
     * while either label still shows the unselected text.
     */
    private void calculate() {
        if (!isEarly && !tvChildBtime.getText().equals(getString(R.string.selecttime)) && !tvChildEtime.getText().equals(getString(R.string.selecttime))) {
            // Both labels are reduced by Stringformat before the difference is taken. The result
            // is treated as seconds by the division by 3600 below.
            double time = StringUtils.calDateDifferentOlder(Stringformat(tvChildBtime.getText().toString()), Stringformat(tvChildEtime.getText().toString()));
            // A zero or negative span, meaning the end is not after the start, resets the total
            // and asks for valid times. Otherwise the price is multiplied by the hours: a span of
            // 5400 gives 1.5 hours, so a price of "20" shows 30.0.
            if (time <= 0) {
                tv_total.setText("总价:--");
                ToastUtil.showToast("请选择正确的时间");
            } else

                tv_total.setText("总价:" + Double.parseDouble(goodDetail.goods.price) * (time / 3600) + "元");
        }

    }

    /**
     * 进入预约页
     */
    public static void Show(Activity activity, GoodDetail index, String type) {
        // "index" is read back with getSerializableExtra in initView. A type of "2" opens course
        // booking, and any other value opens hosting.
        Intent intent = new Intent(activity, ShopScheduleActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("type", type);
        activity.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through ShopScheduleActivity$$ViewBinder. Those fields stay null
        // until this call returns.
        ButterKnife.bind(this);
    }

}
