/*
 * Binds a widget id and a DAO into a Function1 that takes a SQLiteConnection. Kind 0 runs
 * getWidgetDataById and any other value runs observeWidgetDataById; both receive the id before the
 * DAO.
 */
package com.weather.Weather.widgets.repository;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class WidgetDataDaoIntConnectionFunction implements Function1 {
    public final WidgetDataDao_Impl dao;
    public final int id;
    public final int kind;

    /**
     * The parameter order is id, DAO, kind; for example, (7, dao, 0) later calls
     * getWidgetDataById(7, dao, connection).
     */
    public WidgetDataDaoIntConnectionFunction(int i, WidgetDataDao_Impl widgetDataDao_Impl, int i2) {
        this.kind = i2;
        this.id = i;
        this.dao = widgetDataDao_Impl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object result;
        switch (this.kind) {
            case 0:
                WidgetDataDao_Impl widgetDataDao_Impl = this.dao;
                result = WidgetDataDao_Impl.getWidgetDataById(this.id, widgetDataDao_Impl, (SQLiteConnection) obj);
                break;
            default:
                WidgetDataDao_Impl widgetDataDao_Impl2 = this.dao;
                result = WidgetDataDao_Impl.observeWidgetDataById(this.id, widgetDataDao_Impl2, (SQLiteConnection) obj);
                break;
        }
        return result;
    }
}
