/*
 * A vertical LinearLayout base for one forecast column. It inflates a layout into itself, reports
 * each size change to the table's listener, and lets the table set horizontal margins by position.
 * Subclasses bind a data type through setData.
 */
package com.weather.baselib.views.forecasttable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public abstract class ForecastColumnContent<DataType> extends LinearLayout {

    private final OnChildWidthChangedListener onChildWidthChangedListener;

    protected ForecastColumnContent(Context context, OnChildWidthChangedListener onChildWidthChangedListener) {
        super(context);
        this.onChildWidthChangedListener = onChildWidthChangedListener;
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Passing this as the root attaches the inflated views as children and returns this column
     * itself, so subclasses search it with findViewById.
     */
    protected View inflateAndGetView(Context context, int layoutResId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(layoutResId, this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change is forwarded, and the table recomputes margins once all columns report
        // a width.
        onChildWidthChangedListener.onWidthChanged(w);
    }

    // position 0 is the first column (right margin only), 1 a middle column (both sides), 2 the last column (left margin only)
    void configureMargin(int margin, int position) {
        // The cast holds after the column is added to a LinearLayout, which supplies
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
        int right = params.rightMargin;
        int left = params.leftMargin;
        // Positions other than 0, 1 and 2 keep the current side margins, while the top and bottom
        // margins are always reset to zero.
        switch (position) {
            case 0: right = margin; break;
            case 1: left = margin; right = margin; break;
            case 2: left = margin; break;
            default: break;
        }
        params.setMargins(left, 0, right, 0);
        setLayoutParams(params);
    }

    abstract void setData(DataType data);
}
