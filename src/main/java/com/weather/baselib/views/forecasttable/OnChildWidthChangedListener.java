/*
 * Callback a column uses to report its new width to the table.
 */
package com.weather.baselib.views.forecasttable;

interface OnChildWidthChangedListener {
    void onWidthChanged(int childWidth);
}
