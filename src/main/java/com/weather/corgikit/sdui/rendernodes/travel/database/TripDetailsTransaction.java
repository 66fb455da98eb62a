/*
 * Adapts a TravelDetailsDao_Impl plus a TripDetailsModel to a function of a SQLiteConnection.
 * invoke casts its argument and sends dao, model and connection to p when classId is 0, to o when
 * it is 1, and to h otherwise, returning the helper's result.
 */
package com.weather.corgikit.sdui.rendernodes.travel.database;

import androidx.sqlite.SQLiteConnection;

import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel;

import kotlin.jvm.functions.Function1;

public final class TripDetailsTransaction implements Function1 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ TravelDetailsDao_Impl dao;
    public final /* synthetic */ TripDetailsModel model;

    public /* synthetic */ TripDetailsTransaction(TravelDetailsDao_Impl travelDetailsDao_Impl, TripDetailsModel tripDetailsModel, int i) {
        this.classId = i;
        this.dao = travelDetailsDao_Impl;
        this.model = tripDetailsModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                TripDetailsModel tripDetailsModel = this.model;
                // If the value passed in is not a SQLiteConnection, the cast throws before the
                // helper is reached, so the model is never handed on.
                SQLiteConnection _connection = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.p(this.dao, tripDetailsModel, _connection);
            case 1:
                TripDetailsModel tripDetailsModel2 = this.model;
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.o(this.dao, tripDetailsModel2, _connection2);
            default:
                TripDetailsModel tripDetailsModel3 = this.model;
                SQLiteConnection _connection3 = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.h(this.dao, tripDetailsModel3, _connection3);
        }
    }
}
