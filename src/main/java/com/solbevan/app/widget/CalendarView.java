/*
 * Draws the current month as rows of seven day cells with Sunday first; setChecked rebuilds all
 * rows, leaves the cells before day 1 blank and colours the checked days.
 */
package com.solbevan.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本月日历：每周一行，已签到的日子标成绿色
 */
public class CalendarView extends LinearLayout {

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * checked 为已签到日子的时间（毫秒）
     */
    public void setChecked(List<Long> checked) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Only times in the current year and month count; other timestamps are dropped.
        Set<Integer> checkedDays = new HashSet<>();
        for (Long time : checked) {
            calendar.setTimeInMillis(time);
            if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month) {
                checkedDays.add(calendar.get(Calendar.DAY_OF_MONTH));
            }
        }
        calendar.set(year, month, 1);
        // Empty cells before day 1: Calendar.SUNDAY is 1, so a month starting on Wednesday (4)
        // gets 3 blanks.
        int blanks = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        removeAllViews();
        LinearLayout row = null;
        // Example: 3 blanks and 30 days give 33 cells, so rows start at cells 0, 7, 14, 21 and 28
        // and the last row holds 5 cells; weightSum 7 keeps those cells as wide as in full rows.
        for (int cell = 0; cell < blanks + days; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(7);
                addView(row);
            }
            TextView day = new TextView(getContext());
            day.setGravity(Gravity.CENTER);
            // With 3 blanks, cell 0 gives -2 and stays empty, and cell 3 gives day 1.
            int number = cell - blanks + 1;
            if (number > 0) {
                day.setText(String.valueOf(number));
                if (checkedDays.contains(number)) {
                    day.setBackgroundColor(Color.rgb(0x64, 0xab, 0x2f));
                    day.setTextColor(Color.WHITE);
                }
            }
            row.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
