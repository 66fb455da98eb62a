/*
 * Wraps one widget row and its DAO as a one-argument function that receives a SQLiteConnection, so
 * the DAO work can run once a connection is supplied. The kind value picks insert (0) or update
 * (any other value).
 */
package com.weather.Weather.widgets.repository;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class WidgetDataConnectionFunction implements Function1 {
    public final WidgetDataDao_Impl dao;
    public final WidgetData widget;
    /**
     * Selector for invoke: 0 routes to insertWidgetData, and every other value, including
     * negatives, routes to updateWidgetData.
     */
    public final int kind;

    public WidgetDataConnectionFunction(WidgetDataDao_Impl widgetDataDao_Impl, WidgetData widgetData, int i) {
        this.kind = i;
        this.dao = widgetDataDao_Impl;
        this.widget = widgetData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object result;
        switch (this.kind) {
            case 0:
                WidgetDataDao_Impl widgetDataDao_Impl = this.dao;
                // The argument must be a SQLiteConnection; any other type fails with
                // ClassCastException at this cast.
                result = WidgetDataDao_Impl.insertWidgetData(widgetDataDao_Impl, this.widget, (SQLiteConnection) obj);
                break;
            default:
                WidgetDataDao_Impl widgetDataDao_Impl2 = this.dao;
                result = WidgetDataDao_Impl.updateWidgetData(widgetDataDao_Impl2, this.widget, (SQLiteConnection) obj);
                break;
        }
        return result;
    }
}
