/*
 * Wraps a String and a TravelDetailsDao_Impl as a function of a SQLiteConnection. invoke casts the
 * argument and calls l with name, dao and connection when classId is 0, and c with the same
 * arguments otherwise, returning the helper's result as is.
 */
package com.weather.corgikit.sdui.rendernodes.travel.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class ConnectionStringAction implements Function1 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ TravelDetailsDao_Impl dao;
    public final /* synthetic */ String name;

    /**
     * The constructor order differs from the field order: the string comes first and the selector
     * last.
     */
    public /* synthetic */ ConnectionStringAction(String str, TravelDetailsDao_Impl travelDetailsDao_Impl, int i) {
        this.classId = i;
        this.name = str;
        this.dao = travelDetailsDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                String str = this.name;
                TravelDetailsDao_Impl travelDetailsDao_Impl = this.dao;
                SQLiteConnection _connection = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.l(str, travelDetailsDao_Impl, _connection);
            default:
                String str2 = this.name;
                TravelDetailsDao_Impl travelDetailsDao_Impl2 = this.dao;
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.c(str2, travelDetailsDao_Impl2, _connection2);
        }
    }
}
