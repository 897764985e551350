/*
 * Base fragment for tabs that holds a scroll listener and requires subclasses to resize their
 * header and reset their list for a given height.
 */
package com.talritec.android.listener;

import android.support.v4.app.Fragment;

/**
 * tab_fragment基类
 * */
public abstract class TabBaseFragment extends Fragment
{

	/**
	 * Stays null until setTabBaseFramentListener is called, so subclasses must check it before
	 * forwarding events.
	 */
	public TabBaseFramentListener baseListener = null;

	public void setTabBaseFramentListener(TabBaseFramentListener listener)
	{
		this.baseListener = listener;
	}

	public abstract void resetHeaderView(int height);

	public abstract void resetListViewState(int height);

}
