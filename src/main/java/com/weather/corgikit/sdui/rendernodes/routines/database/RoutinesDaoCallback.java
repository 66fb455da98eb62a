/*
 * Wraps a RoutinesDao_Impl so that one connection-taking Function1 can run a table-wide operation
 * that needs no captured data. caseIndex, fixed at construction, selects the operation, and invoke
 * must be given a SQLiteConnection.
 */
package com.weather.corgikit.sdui.rendernodes.routines.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

// caseIndex picks which RoutinesDao_Impl operation runs on the connection.
public final class RoutinesDaoCallback implements Function1 {
    public final int caseIndex;
    public final RoutinesDao_Impl dao;

    /**
     * caseIndex 0 maps to queryAll, 1 to observeAll, 2 to deleteAll, and any other value to
     * countAll.
     */
    public RoutinesDaoCallback(RoutinesDao_Impl routinesDao_Impl, int i) {
        this.caseIndex = i;
        this.dao = routinesDao_Impl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                RoutinesDao_Impl routinesDao_Impl = this.dao;
                // Each branch casts the input to SQLiteConnection, so any other type throws
                // ClassCastException before the helper is called.
                SQLiteConnection _connection = (SQLiteConnection) obj;
                return RoutinesDao_Impl.queryAll(routinesDao_Impl, _connection);
            case 1:
                RoutinesDao_Impl routinesDao_Impl2 = this.dao;
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                return RoutinesDao_Impl.observeAll(routinesDao_Impl2, _connection2);
            case 2:
                RoutinesDao_Impl routinesDao_Impl3 = this.dao;
                SQLiteConnection _connection3 = (SQLiteConnection) obj;
                return RoutinesDao_Impl.deleteAll(routinesDao_Impl3, _connection3);
            default:
                RoutinesDao_Impl routinesDao_Impl4 = this.dao;
                // Any caseIndex outside 0 through 2 reaches this count branch.
                SQLiteConnection _connection4 = (SQLiteConnection) obj;
                return RoutinesDao_Impl.countAll(routinesDao_Impl4, _connection4);
        }
    }
}
