/*
 * Turns a TravelDetailsDao_Impl call that needs a FlightDestinationModel into a one-argument
 * function of a SQLiteConnection. The constructor fixes dao, model and selector. Each invoke casts
 * the argument to SQLiteConnection and passes dao, model and connection to x for classId 0, t for
 * 1, and m for everything else.
 */
package com.weather.corgikit.sdui.rendernodes.travel.database;

import androidx.sqlite.SQLiteConnection;

import com.weather.corgikit.sdui.rendernodes.travel.data.FlightDestinationModel;

import kotlin.jvm.functions.Function1;

public final class FlightDestinationTransaction implements Function1 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ TravelDetailsDao_Impl dao;
    public final /* synthetic */ FlightDestinationModel model;

    public /* synthetic */ FlightDestinationTransaction(TravelDetailsDao_Impl travelDetailsDao_Impl, FlightDestinationModel flightDestinationModel, int i) {
        this.classId = i;
        this.dao = travelDetailsDao_Impl;
        this.model = flightDestinationModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Because the default arm catches every unmatched value, a classId of 2, 5 or -1 all call
        // m, and an unknown selector raises no error.
        switch (this.classId) {
            case 0:
                FlightDestinationModel flightDestinationModel = this.model;
                SQLiteConnection _connection = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.x(this.dao, flightDestinationModel, _connection);
            case 1:
                FlightDestinationModel flightDestinationModel2 = this.model;
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.t(this.dao, flightDestinationModel2, _connection2);
            default:
                FlightDestinationModel flightDestinationModel3 = this.model;
                SQLiteConnection _connection3 = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.m(this.dao, flightDestinationModel3, _connection3);
        }
    }
}
