/*
 * Builds a row of equal-width ToggleButtons, each tied to the menu view at the same index. A
 * button tap either closes the showing menu, when it belongs to that button, or calls openMenu.
 * openMenu may ask the OnButtonClickListener first. It then closes the current popup, moves the
 * menu view into a dimmed FrameLayout and shows it in a PopupWindow below the row. mPopup and
 * mSelectPosition are the shared state. updateButtons recomputes every button's checked state and
 * colour from them after each open, close or refusal, so a toggle that flipped itself on click is
 * reset to match.
 */
package com.talritec.android.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import com.talritec.android.R;

import java.util.ArrayList;

/**
 * A row of toggle buttons, one per menu view. A tap opens that menu in a popup below the row over
 * a dimmed area; a tap on the dimmed area, back, or onPressBack closes it.
 */
public class ExpandTabView extends LinearLayout {

    /**
     * Called before a menu opens; returning false keeps it closed.
     */
    public interface OnButtonClickListener {
        /**
         * Return false to refuse; openMenu then only resets the buttons.
         */
        boolean onClick(int selectPosition);
    }

    /**
     * Indexed alike with mViews: button i opens mViews.get(i).
     */
    private final ArrayList<ToggleButton> mButtons = new ArrayList<>();
    private final ArrayList<View> mViews = new ArrayList<>();
    private OnButtonClickListener mListener;
    private PopupWindow mPopup;
    /**
     * -1 until a menu first opens; it is only read together with isShowing.
     */
    private int mSelectPosition = -1;

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    /**
     * One button per text, opening the view at the same index.
     */
    public void setValue(ArrayList<String> texts, ArrayList<View> views) {
        // Clears the earlier buttons and views, so setValue can be called again with new data.
        removeAllViews();
        mButtons.clear();
        mViews.clear();
        mViews.addAll(views);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            ToggleButton button = new ToggleButton(getContext());
            button.setBackgroundColor(Color.WHITE);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            button.setTextColor(getResources().getColor(R.color.main_tab_text));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the open menu's own button closes it; a tap on any other button
                    // switches menus.
                    boolean wasOpen = isShowing() && mSelectPosition == position;
                    if (wasOpen) {
                        onPressBack();
                    } else {
                        openMenu(position, true);
                    }
                }
            });
            mButtons.add(button);
            setTitle(texts.get(i), i);
            // Width 0 with weight 1 gives every button an equal share of the row.
            addView(button, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    public String getTitle(int position) {
        // getTextOn is enough because setTitle sets the on, off and current texts to the same
        // title.
        return mButtons.get(position).getTextOn().toString();
    }

    public void setTitle(String title, int position) {
        ToggleButton button = mButtons.get(position);
        button.setTextOn(title);
        button.setTextOff(title);
        button.setText(title);
    }

    /**
     * Opens the menu at position. With notify the button listener is asked first and may refuse.
     */
    public void openMenu(int position, boolean notify) {
        // With notify false, as in calls made by code rather than taps, the listener is skipped;
        // on refusal any open menu stays open.
        if (notify && mListener != null && !mListener.onClick(position)) {
            updateButtons();
            return;
        }
        // The old popup is closed first; its dismiss listener also runs.
        onPressBack();
        mSelectPosition = position;
        View menu = mViews.get(position);
        // A view has at most one parent, and after closing the menu still sits in the old dim
        // frame, so it is detached here before addView.
        if (menu.getParent() != null) {
            ((ViewGroup) menu.getParent()).removeView(menu);
        }
        FrameLayout dim = new FrameLayout(getContext());
        dim.setBackgroundColor(0x66000000);
        dim.addView(menu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Taps on the dimmed area around the menu close it.
        dim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPressBack();
            }
        });
        // Focusable is true, so the back key reaches the popup and dismisses it.
        mPopup = new PopupWindow(dim, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopup.setOutsideTouchable(true);
        // Runs for every dismissal, including back and outside taps that bypass onPressBack, so
        // state and buttons stay in step.
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopup = null;
                updateButtons();
            }
        });
        mPopup.showAsDropDown(this);
        updateButtons();
    }

    private boolean isShowing() {
        return mPopup != null && mPopup.isShowing();
    }

    /**
     * Closes the open menu. Returns whether one was open.
     */
    public boolean onPressBack() {
        // The return value lets a caller consume the back press only when a menu was closed.
        if (isShowing()) {
            mPopup.dismiss();
            mPopup = null;
            updateButtons();
            return true;
        }
        return false;
    }

    private void updateButtons() {
        for (int i = 0; i < mButtons.size(); i++) {
            // Only the button whose menu is showing is checked and coloured as selected.
            boolean open = isShowing() && i == mSelectPosition;
            mButtons.get(i).setChecked(open);
            mButtons.get(i).setTextColor(getResources().getColor(
                    open ? R.color.main_tab_text_selected : R.color.main_tab_text));
        }
    }
}
