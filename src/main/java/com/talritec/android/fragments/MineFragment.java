/*
 * Shows the user's profile with two buttons that open the order list at a chosen tab. onCreateView
 * inflates through the base class, binds the views, then runs initView, which tries to restore a
 * login before choosing what to show. onClick routes the two buttons, whose listener is this
 * fragment, to OrderActivity.
 */
package com.talritec.android.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talritec.android.AppContext;
import com.talritec.android.R;
import com.talritec.android.activitys.OrderActivity;
import com.talritec.android.override.Button;
import com.talritec.android.override.TextView;
import com.talritec.android.views.TopView;

public class MineFragment extends BaseFragment {

    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.top_view)
    TopView topView;
    @Bind(R.id.tv_mine_older)
    Button olderTV;
    @Bind(R.id.tv_mine_wait_order)
    Button reviewTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflateView(R.layout.fragment_mine);
        ButterKnife.bind(this, view);
        // initView needs the bound fields, so it runs only after ButterKnife.bind.
        initView(view);
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        topView.setTitle(R.string.fragment_mine);
        topView.setLeftImageVisibility(View.GONE);
        olderTV.setOnClickListener(this);
        reviewTV.setOnClickListener(this);
        // A login restore is tried first so a saved session can be shown; isLogin is checked again
        // afterwards because initLogin may not produce a login.
        if (!AppContext.isLogin()) {
            AppContext.getInstance().initLogin();
        }
        if (AppContext.isLogin()) {
            // Appending an empty string turns the uid and phone into text. When there is no login
            // the phone view keeps its layout text.
            tv_username.setText(AppContext.getInstance().getLoginUid() + "");
            tv_phone.setText(AppContext.getPhone() + "");
        } else {
            tv_username.setText("请下单后查看");
        }
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first for every click, then the two buttons are matched by
        // identity.
        super.onClick(v);
        if (v.equals(olderTV)) {
            OrderActivity.Show(getActivity(), 0);//历史订单
        } else if (v.equals(reviewTV)) {
            OrderActivity.Show(getActivity(), 3);//待评论
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
