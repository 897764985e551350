// Stand-in for the DatePicker library class cn.aigestudio.datepicker.views.DatePicker, written from the app's calls.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.bizs.themes.DPTheme;
import cn.aigestudio.datepicker.cons.DPMode;

/**
 * One month: a title "yyyy年M月", a week header from Sunday and a grid of days, in the colours of
 * DPTManager's theme. In SINGLE mode a tapped day is marked and reported as "yyyy-M-d" (no zero
 * padding). It shows the current month until setDate is called.
 */
public class DatePicker extends LinearLayout {
    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView title;
    private final LinearLayout grid;
    private int year, month;
    private DPMode mode = DPMode.NONE;
    private OnDatePickedListener listener;
    private TextView picked;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setPadding(0, dp(12), 0, dp(12));
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Calendar now = Calendar.getInstance();
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    /** Shows this month; month is 1 to 12. */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        build();
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    /**
     * Only the set month is drawn, and only setDate changes it. The library's DatePicker also
     * moves to neighbouring months by sliding.
     */
    private void build() {
        DPTheme theme = DPTManager.getInstance().getTheme();
        title.setBackgroundColor(theme.colorTitleBG());
        title.setTextColor(theme.colorTitle());
        title.setText(year + "年" + month + "月");
        grid.removeAllViews();
        grid.setBackgroundColor(theme.colorBG());
        picked = null;

        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) + 1 == month ? c.get(Calendar.DAY_OF_MONTH) : -1;
        c.clear();
        c.set(year, month - 1, 1);
        int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);

        LinearLayout row = row();
        for (String w : WEEK) {
            cell(row, w, theme.colorG());
        }
        int cells = (lead + days + 6) / 7 * 7;
        for (int i = 0; i < cells; i++) {
            if (i % 7 == 0) {
                row = row();
            }
            final int day = i - lead + 1;
            if (day < 1 || day > days) {
                cell(row, "", 0);
                continue;
            }
            final TextView cell = cell(row, String.valueOf(day), day == today ? theme.colorToday() : theme.colorG());
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(cell, day);
                }
            });
        }
    }

    private void pick(TextView cell, int day) {
        if (mode != DPMode.SINGLE) {
            return;
        }
        if (picked != null) {
            picked.setBackgroundColor(0);
        }
        picked = cell;
        cell.setBackgroundColor(DPTManager.getInstance().getTheme().colorBGCircle());
        if (listener != null) {
            listener.onDatePicked(year + "-" + month + "-" + day);
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(LinearLayout row, String text, int color) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, dp(10), 0, dp(10));
        cell.setText(text);
        cell.setTextColor(color);
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
