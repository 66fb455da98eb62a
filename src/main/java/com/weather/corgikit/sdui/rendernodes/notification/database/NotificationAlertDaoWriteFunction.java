/*
 * Binds a DAO and one NotificationAlertDBItem into a function of an SQLiteConnection, so that a
 * write can be prepared before any connection exists and run once one is supplied. Id 0 inserts
 * the item and any other id updates it.
 */
package com.weather.corgikit.sdui.rendernodes.notification.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class NotificationAlertDaoWriteFunction implements Function1 {
    public final int id;
    public final NotificationAlertDao_Impl dao;
    public final NotificationAlertDBItem item;

    public NotificationAlertDaoWriteFunction(NotificationAlertDao_Impl impl, NotificationAlertDBItem entity, int id) {
        this.id = id;
        this.dao = impl;
        this.item = entity;
    }

    @Override
    public final Object invoke(Object p0) {
        // The item is captured at construction and reused on every invoke, so calling this
        // instance twice repeats the same write with the same entity.
        switch (this.id) {
            case 0:
                return NotificationAlertDao_Impl.insertAlert(this.dao, this.item, (SQLiteConnection) p0);
            default:
                return NotificationAlertDao_Impl.updateAlert(this.dao, this.item, (SQLiteConnection) p0);
        }
    }
}
