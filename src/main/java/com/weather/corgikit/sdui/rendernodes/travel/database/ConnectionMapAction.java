/*
 * Holds the SQLiteConnection itself and takes a mapping collection as the argument to invoke,
 * which forwards dao, the stored connection and that collection to one of four static helpers.
 * classId 0 and 2 expect an ArrayMap, while 1, 3 and any higher value expect a LongSparseArray, so
 * the selector and the collection type passed in must agree.
 */
package com.weather.corgikit.sdui.rendernodes.travel.database;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class ConnectionMapAction implements Function1 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ TravelDetailsDao_Impl dao;
    public final /* synthetic */ SQLiteConnection connection;

    public /* synthetic */ ConnectionMapAction(int i, SQLiteConnection sQLiteConnection, TravelDetailsDao_Impl travelDetailsDao_Impl) {
        this.classId = i;
        this.dao = travelDetailsDao_Impl;
        this.connection = sQLiteConnection;
    }

    @Override
    public final Object invoke(Object obj) {
        // A mismatch, for example classId 1 given an ArrayMap, fails at the cast with
        // ClassCastException before any helper is reached.
        switch (this.classId) {
            case 0:
                SQLiteConnection sQLiteConnection = this.connection;
                ArrayMap _tmpMapping = (ArrayMap) obj;
                return TravelDetailsDao_Impl.w(this.dao, sQLiteConnection, _tmpMapping);
            case 1:
                SQLiteConnection sQLiteConnection2 = this.connection;
                LongSparseArray _tmpMapping2 = (LongSparseArray) obj;
                return TravelDetailsDao_Impl.A(this.dao, sQLiteConnection2, _tmpMapping2);
            case 2:
                SQLiteConnection sQLiteConnection3 = this.connection;
                ArrayMap _tmpMapping3 = (ArrayMap) obj;
                return TravelDetailsDao_Impl.e(this.dao, sQLiteConnection3, _tmpMapping3);
            default:
                SQLiteConnection sQLiteConnection4 = this.connection;
                LongSparseArray _tmpMapping4 = (LongSparseArray) obj;
                return TravelDetailsDao_Impl.j(this.dao, sQLiteConnection4, _tmpMapping4);
        }
    }
}
