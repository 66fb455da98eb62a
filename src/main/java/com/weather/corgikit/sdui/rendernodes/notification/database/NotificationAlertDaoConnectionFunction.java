/*
 * Wraps a NotificationAlertDao_Impl as a function of an androidx SQLiteConnection, so that a read
 * can be handed to code that supplies the connection later. Id 0 queries alerts and any other id
 * counts them; both static helpers receive the DAO explicitly.
 */
package com.weather.corgikit.sdui.rendernodes.notification.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class NotificationAlertDaoConnectionFunction implements Function1 {
    public final int id;
    public final NotificationAlertDao_Impl dao;

    public NotificationAlertDaoConnectionFunction(NotificationAlertDao_Impl impl, int id) {
        this.id = id;
        this.dao = impl;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.id) {
            case 0:
                return NotificationAlertDao_Impl.queryAlerts(this.dao, (SQLiteConnection) p0);
            default:
                return NotificationAlertDao_Impl.countAlerts(this.dao, (SQLiteConnection) p0);
        }
    }
}
