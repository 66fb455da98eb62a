/*
 * A horizontal table of exactly five forecast columns, either hourly or daily, built from a list.
 * After every column has been measured, each size report makes it spread the table's leftover
 * width evenly as side margins, so the columns are spaced across the full width.
 */
package com.weather.baselib.views.forecasttable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.weather.baselib.views.forecasttable.data.DailyData;
import com.weather.baselib.views.forecasttable.data.HourlyData;

import java.util.ArrayList;
import java.util.List;

public class PlusThreeForecastTable extends LinearLayout implements OnChildWidthChangedListener {

    /**
     * Holds the five current columns in display order, and the margin code indexes it from 0 to 4.
     */
    private final List<ForecastColumnContent<?>> columns = new ArrayList<>(5);

    public PlusThreeForecastTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    public void onWidthChanged(int childWidth) {
        // The margin pass runs only once all five columns have a positive width. Before that, an
        // early report just returns.
        if (columns.isEmpty()) {
            return;
        }
        int elementWidthSum = 0;
        for (ForecastColumnContent<?> column : columns) {
            int width = column.getWidth();
            if (width > 0) {
                elementWidthSum += width;
            } else {
                return;
            }
        }
        int padding = getPaddingLeft() + getPaddingRight();
        int leftover = getWidth() - padding - elementWidthSum;
        int elements = columns.size();
        // There are eight inner margins for five columns. For example, with a width of 1000,
        // padding of 20 and five columns of 150, the leftover is 230, and 230 / 8 = 28 per margin
        // by integer division.
        int leftoverPerMargin = leftover / ((elements - 1) * 2);
        columns.get(0).configureMargin(leftoverPerMargin, 0);
        columns.get(1).configureMargin(leftoverPerMargin, 1);
        columns.get(2).configureMargin(leftoverPerMargin, 1);
        columns.get(3).configureMargin(leftoverPerMargin, 1);
        columns.get(4).configureMargin(leftoverPerMargin, 2);
        // Posting defers the layout request until after the current layout pass, during which
        // onSizeChanged runs.
        post(this::requestLayout);
    }

    public void setHourly(List<HourlyData> data) {
        // Lists with fewer than five items leave the existing columns untouched. Only the first
        // five items of a longer list are shown.
        if (data == null || data.size() <= 4) {
            return;
        }
        clearAll();
        for (int i = 0; i < 5; i++) {
            HourlyColumn column = new HourlyColumn(getContext(), this);
            column.setData(data.get(i));
            addView(column);
            columns.add(column);
        }
    }

    public void setDaily(List<DailyData> data) {
        if (data == null || data.size() <= 4) {
            return;
        }
        clearAll();
        for (int i = 0; i < 5; i++) {
            DailyColumn column = new DailyColumn(getContext(), this);
            column.setData(data.get(i));
            addView(column);
            columns.add(column);
        }
    }

    /**
     * Clears the list and the child views together so the indexes stay in step with the views on
     * screen.
     */
    private void clearAll() {
        columns.clear();
        removeAllViews();
    }
}
