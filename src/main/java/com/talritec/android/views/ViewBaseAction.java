/*
 * Contract for components that can be shown and hidden on demand.
 */
package com.talritec.android.views;

public interface ViewBaseAction {
	void show();

	void hide();
}
