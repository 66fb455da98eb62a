/*
 * Binds an int id and a TravelDetailsDao_Impl into a one-argument function of a SQLiteConnection.
 * invoke forwards id, connection and dao, in that order, to the static helper z when classId is 0
 * and to n for every other value.
 */
package com.weather.corgikit.sdui.rendernodes.travel.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class ConnectionIdAction implements Function1 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ int id;
    public final /* synthetic */ TravelDetailsDao_Impl dao;

    /**
     * The selector arrives last but is stored first, and the id comes first.
     */
    public /* synthetic */ ConnectionIdAction(int i, TravelDetailsDao_Impl travelDetailsDao_Impl, int i2) {
        this.classId = i2;
        this.id = i;
        this.dao = travelDetailsDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                SQLiteConnection _connection = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.z(this.id, _connection, this.dao);
            default:
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.n(this.id, _connection2, this.dao);
        }
    }
}
