/*
 * Shows the result of a booking. Show packs the goods detail, the submit result and several
 * strings into the Intent. initView then reads them back into views that ButterKnife binds in
 * onCreate. Several views keep their layout text as a label and have the value appended. The
 * button returns to the main screen on tab 3 and closes this screen.
 */
package com.talritec.android.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talritec.android.MainActivity;
import com.talritec.android.R;
import com.talritec.android.override.Button;
import com.talritec.android.override.TextView;
import com.talritec.android.pojo.GoodDetail;
import com.talritec.android.pojo.SubmitBook;
import com.talritec.android.views.TopView;

public class ShopScheduleStateActivity extends BaseActivity {
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.top_view)
    TopView topView;
    @Bind(R.id.tv_unitprice)
    TextView tvUnitprice;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_olderno)
    TextView tvOlderno;
    @Bind(R.id.tv_shopname)
    TextView tvShopname;
    @Bind(R.id.tv_classname)
    TextView tvClassname;
    @Bind(R.id.tv_studentname)
    TextView tvStudentname;
    @Bind(R.id.tv_classtime)
    TextView tvClasstime;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    /**
     * True for every goods type other than "1", including a null type, because "1".equals(null) is
     * false.
     */
    private boolean isEarly;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_schedule_state;
    }

    @Override
    public void initView() {
        topView.setTitle("预约结果");
        tvUnitprice.setText(getIntent().getStringExtra("unit"));
        tvTotal.setText(getIntent().getStringExtra("total"));
        // Both serializable extras are used without a null check, so callers must start this
        // screen through Show or with the same keys.
        SubmitBook sb = (SubmitBook) getIntent().getSerializableExtra("SubmitBook");
        GoodDetail goodDetail = (GoodDetail) getIntent().getSerializableExtra("goodDetail");
        // For example, type "2" gives isEarly true, which shows the goods' class_time and the
        // student name. Type "1" hides the student name and shows btime—etime from the extras
        // instead.
        isEarly = !"1".equals(goodDetail.goods.type);
        if (isEarly) {
            // Appends to the label text already in the view, so calling initView twice would
            // repeat the value.
            tvClasstime.setText(tvClasstime.getText() + goodDetail.goods.class_time);
            tvStudentname.setText(tvStudentname.getText() + getIntent().getStringExtra("uname"));
        } else {
            tvStudentname.setVisibility(View.GONE);
            tvClasstime.setText(tvClasstime.getText() + getIntent().getStringExtra("btime") + "—" + getIntent().getStringExtra("etime"));
        }
        tvOlderno.setText("订单号:" + sb.order);
        tvShopname.setText(goodDetail.merchant.title);
        tvClassname.setText(tvClassname.getText() + goodDetail.goods.name);
        tvAddress.setText(tvAddress.getText() + goodDetail.merchant.address);
        // The activity itself is the listener, and onClick does not check which view was clicked.
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity on the stack is reused and
        // everything above it is removed, so the booking screens do not stay behind it.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("tab", 3);
        startActivity(i);
        finish();
    }

    /**
     * The extra keys must match those read in initView. btime and etime are shown only for goods
     * type "1", and uname only for other types.
     */
    public static void Show(Activity activityContext, GoodDetail goodDetail, SubmitBook sb, String unit, String total, String btime, String etime, String uname) {
        Intent i = new Intent(activityContext, ShopScheduleStateActivity.class);
        i.putExtra("goodDetail", goodDetail);
        i.putExtra("SubmitBook", sb);
        i.putExtra("unit", unit);
        i.putExtra("total", total);
        i.putExtra("btime", btime);
        i.putExtra("etime", etime);
        i.putExtra("uname", uname);
        activityContext.startActivity(i);
    }
}
