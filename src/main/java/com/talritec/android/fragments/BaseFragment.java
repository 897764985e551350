package com.talritec.android.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talritec.android.listener.BaseFragmentInterface;
import com.talritec.android.listener.DialogControl;

/**
 * Base of the fragments. With a non-zero getLayoutId() onCreateView inflates it, binds the views
 * and runs initView and initData; with 0 it returns null and the subclass inflates its own view
 * through inflateView.
 */
public class BaseFragment extends Fragment implements View.OnClickListener, BaseFragmentInterface {

    private LayoutInflater mInflater;
    private ViewGroup mContainer;

    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = container;
        if (getLayoutId() == 0) {
            return null;
        }
        View view = inflateView(getLayoutId());
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    /**
     * Inflates with the inflater and container given to onCreateView, so call it after that.
     */
    protected View inflateView(int layout) {
        return mInflater.inflate(layout, mContainer, false);
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * @return true when the fragment handled the back key
     */
    public boolean onBackPressed() {
        return false;
    }

    protected ProgressDialog showWaitDialog() {
        return getActivity() instanceof DialogControl ? ((DialogControl) getActivity()).showWaitDialog() : null;
    }

    protected void hideWaitDialog() {
        if (getActivity() instanceof DialogControl) {
            ((DialogControl) getActivity()).hideWaitDialog();
        }
    }
}
