/*
 * Binds one RoutineEntity and its RoutinesDao_Impl into a Function1 that, given a
 * SQLiteConnection, runs the insert, update or delete chosen by caseIndex and returns that
 * helper's result.
 */
package com.weather.corgikit.sdui.rendernodes.routines.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

// caseIndex picks which RoutinesDao_Impl entity operation runs on the connection.
public final class RoutineEntityDaoCallback implements Function1 {
    public final int caseIndex;
    public final RoutineEntity entity;
    public final RoutinesDao_Impl dao;

    /**
     * Parameters arrive as dao, entity, caseIndex; 0 selects insert, 1 selects update, and any
     * other value selects delete.
     */
    public RoutineEntityDaoCallback(RoutinesDao_Impl routinesDao_Impl, RoutineEntity routineEntity, int i) {
        this.caseIndex = i;
        this.dao = routinesDao_Impl;
        this.entity = routineEntity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // Each branch casts the input to SQLiteConnection, so any other type throws
                // ClassCastException before the DAO helper is reached.
                SQLiteConnection _connection = (SQLiteConnection) obj;
                RoutineEntity routineEntity = this.entity;
                RoutinesDao_Impl routinesDao_Impl = this.dao;
                return RoutinesDao_Impl.insertEntity(routinesDao_Impl, routineEntity, _connection);
            case 1:
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                RoutineEntity routineEntity2 = this.entity;
                RoutinesDao_Impl routinesDao_Impl2 = this.dao;
                return RoutinesDao_Impl.updateEntity(routinesDao_Impl2, routineEntity2, _connection2);
            default:
                // Any caseIndex besides 0 and 1 lands here, so the delete runs for it.
                SQLiteConnection _connection3 = (SQLiteConnection) obj;
                RoutineEntity routineEntity3 = this.entity;
                RoutinesDao_Impl routinesDao_Impl3 = this.dao;
                return RoutinesDao_Impl.deleteEntity(routinesDao_Impl3, routineEntity3, _connection3);
        }
    }
}
