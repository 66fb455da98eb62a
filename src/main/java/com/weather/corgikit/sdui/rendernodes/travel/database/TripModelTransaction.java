/*
 * Binds a TravelDetailsDao_Impl and a TripModel into a one-argument function of a
 * SQLiteConnection. invoke casts the argument and forwards dao, trip model and connection to i for
 * classId 0, b for 1, and v for every other value, returning the helper's result unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.travel.database;

import androidx.sqlite.SQLiteConnection;

import com.weather.corgikit.sdui.rendernodes.travel.data.TripModel;

import kotlin.jvm.functions.Function1;

public final class TripModelTransaction implements Function1 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ TravelDetailsDao_Impl dao;
    public final /* synthetic */ TripModel model;

    /**
     * The fields are final, so dao, model and selector are fixed at construction and the same
     * TripModel goes to every invoke.
     */
    public /* synthetic */ TripModelTransaction(TravelDetailsDao_Impl travelDetailsDao_Impl, TripModel tripModel, int i) {
        this.classId = i;
        this.dao = travelDetailsDao_Impl;
        this.model = tripModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                TripModel tripModel = this.model;
                SQLiteConnection _connection = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.i(this.dao, tripModel, _connection);
            case 1:
                TripModel tripModel2 = this.model;
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.b(this.dao, tripModel2, _connection2);
            default:
                TripModel tripModel3 = this.model;
                SQLiteConnection _connection3 = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.v(this.dao, tripModel3, _connection3);
        }
    }
}
