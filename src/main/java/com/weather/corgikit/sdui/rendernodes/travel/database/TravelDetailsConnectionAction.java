/*
 * Holds only a TravelDetailsDao_Impl and a selector, for helpers that need nothing beyond the dao
 * and a SQLiteConnection. invoke casts its argument and calls one of five static helpers: g for
 * classId 0, k for 1, B for 2, a for 3, and y for any other value.
 */
package com.weather.corgikit.sdui.rendernodes.travel.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class TravelDetailsConnectionAction implements Function1 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ TravelDetailsDao_Impl dao;

    public /* synthetic */ TravelDetailsConnectionAction(TravelDetailsDao_Impl travelDetailsDao_Impl, int i) {
        this.classId = i;
        this.dao = travelDetailsDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        // No per-call state is kept, so one instance can be invoked repeatedly. Each call reads
        // the final dao and classId fields.
        switch (this.classId) {
            case 0:
                SQLiteConnection _connection = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.g(this.dao, _connection);
            case 1:
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.k(this.dao, _connection2);
            case 2:
                SQLiteConnection _connection3 = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.B(this.dao, _connection3);
            case 3:
                SQLiteConnection _connection4 = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.a(this.dao, _connection4);
            default:
                SQLiteConnection _connection5 = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.y(this.dao, _connection5);
        }
    }
}
