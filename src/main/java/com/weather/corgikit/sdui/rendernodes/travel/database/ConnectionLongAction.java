/*
 * Captures a long id and a TravelDetailsDao_Impl so that a helper taking both can be handed over
 * as a function of a SQLiteConnection alone. invoke casts its argument, then passes id, dao and
 * connection to s for classId 0 and to C for any other classId, returning whatever the helper
 * returns.
 */
package com.weather.corgikit.sdui.rendernodes.travel.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class ConnectionLongAction implements Function1 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ TravelDetailsDao_Impl dao;
    public final /* synthetic */ long id;

    public /* synthetic */ ConnectionLongAction(long j, TravelDetailsDao_Impl travelDetailsDao_Impl, int i) {
        this.classId = i;
        this.id = j;
        this.dao = travelDetailsDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 0 is matched explicitly, so 1 or any other value lands in the default branch.
        switch (this.classId) {
            case 0:
                long j = this.id;
                TravelDetailsDao_Impl travelDetailsDao_Impl = this.dao;
                SQLiteConnection _connection = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.s(j, travelDetailsDao_Impl, _connection);
            default:
                long j2 = this.id;
                TravelDetailsDao_Impl travelDetailsDao_Impl2 = this.dao;
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                return TravelDetailsDao_Impl.C(j2, travelDetailsDao_Impl2, _connection2);
        }
    }
}
