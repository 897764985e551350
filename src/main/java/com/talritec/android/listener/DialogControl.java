/*
 * Declares how a screen shows and hides a progress dialog; the three show overloads take no text,
 * a string resource id or a literal string, and each is declared to return the dialog it shows.
 */
package com.talritec.android.listener;

import android.app.ProgressDialog;

public interface DialogControl {

	ProgressDialog showWaitDialog();

	ProgressDialog showWaitDialog(int resid);

	ProgressDialog showWaitDialog(String text);

	void hideWaitDialog();

}
