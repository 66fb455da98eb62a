/*
 * Packs a TravelDetailsDao_Impl, an AirportModel and a selector into one single-argument function,
 * so it can be passed wherever a function of a SQLiteConnection is expected. Each invoke casts its
 * argument to SQLiteConnection and forwards dao, model and connection to one of three static
 * helpers on TravelDetailsDao_Impl, chosen by classId.
 */
package com.weather.corgikit.sdui.rendernodes.travel.database;

import androidx.sqlite.SQLiteConnection;

import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel;

import kotlin.jvm.functions.Function1;

public final class AirportTransaction implements Function1 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ TravelDetailsDao_Impl dao;
    public final /* synthetic */ AirportModel model;

    public /* synthetic */ AirportTransaction(TravelDetailsDao_Impl travelDetailsDao_Impl, AirportModel airportModel, int i) {
        this.classId = i;
        this.dao = travelDetailsDao_Impl;
        this.model = airportModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // classId 0 calls u and 1 calls f; any other value, not just 2, falls through to d. The
        // helper's return value is passed back unchanged.
        switch (this.classId) {
            case 0:
                AirportModel airportModel = this.model;
                // The cast throws ClassCastException if invoke gets anything other than a
                // SQLiteConnection, before any helper runs.
                SQLiteConnection _connection = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.u(this.dao, airportModel, _connection);
            case 1:
                AirportModel airportModel2 = this.model;
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.f(this.dao, airportModel2, _connection2);
            default:
                AirportModel airportModel3 = this.model;
                SQLiteConnection _connection3 = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.d(this.dao, airportModel3, _connection3);
        }
    }
}
