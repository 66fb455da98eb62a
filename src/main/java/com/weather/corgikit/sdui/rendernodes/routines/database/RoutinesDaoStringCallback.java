/*
 * Captures a String key with a RoutinesDao_Impl and, once given a SQLiteConnection, runs the keyed
 * query, update or delete that caseIndex selects, returning that helper's result.
 */
package com.weather.corgikit.sdui.rendernodes.routines.database;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

// caseIndex picks which keyed RoutinesDao_Impl operation runs on the connection.
public final class RoutinesDaoStringCallback implements Function1 {
    public final int caseIndex;
    public final String key;
    public final RoutinesDao_Impl dao;

    /**
     * Unlike the other DAO callbacks, the key comes first: key, dao, caseIndex; 0 selects
     * queryByKey, 1 selects updateByKey, and every other value selects deleteByKey.
     */
    public RoutinesDaoStringCallback(String str, RoutinesDao_Impl routinesDao_Impl, int i) {
        this.caseIndex = i;
        this.key = str;
        this.dao = routinesDao_Impl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                SQLiteConnection _connection = (SQLiteConnection) obj;
                RoutinesDao_Impl routinesDao_Impl = this.dao;
                // These keyed helpers take the key ahead of the DAO, the reverse of the entity
                // helpers, which take the DAO first.
                return RoutinesDao_Impl.queryByKey(this.key, routinesDao_Impl, _connection);
            case 1:
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                RoutinesDao_Impl routinesDao_Impl2 = this.dao;
                return RoutinesDao_Impl.updateByKey(this.key, routinesDao_Impl2, _connection2);
            default:
                SQLiteConnection _connection3 = (SQLiteConnection) obj;
                RoutinesDao_Impl routinesDao_Impl3 = this.dao;
                return RoutinesDao_Impl.deleteByKey(this.key, routinesDao_Impl3, _connection3);
        }
    }
}
