/*
 * Receives list scroll positions from a tab fragment as first visible index, visible count and
 * total count, plus a request to reset scroll state.
 */
package com.talritec.android.listener;

import android.widget.AbsListView;

/**
 * TabBaseFragment与外界联系接口
 * */
public interface TabBaseFramentListener
{
	void onScroll(AbsListView scrollView, int first, int visible, int total);

	void restScrollState();
}
