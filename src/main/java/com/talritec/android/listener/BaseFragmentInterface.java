/*
 * Declares the two setup hooks a fragment implements: one that loads its data and one that
 * receives its inflated root view.
 */
package com.talritec.android.listener;

import android.view.View;

public interface BaseFragmentInterface
{
    void initData();

    void initView(View view);
}
