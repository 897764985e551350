/*
 * Declares two argument-free setup hooks, one for data and one for views, for screens that locate
 * their own views.
 */
package com.talritec.android.listener;

public interface BaseViewInterface
{

    void initData();

    void initView();
}
