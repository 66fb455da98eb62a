/*
 * Binds a RoomDatabase as a one-argument function over SupportSQLiteDatabase. Kind 0 calls
 * RoomDatabase.e and any other kind calls RoomDatabase.c, each with the owner first and the cast
 * value second.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.functions.Function1;

public final class d implements Function1 {

    public final RoomDatabase b;
    public final int a;

    public d(RoomDatabase owner, int kind) {
        this.a = kind;
        this.b = owner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (a) {
            case 0:
                return RoomDatabase.e(b, ((SupportSQLiteDatabase) value));
            default:
                return RoomDatabase.c(b, ((SupportSQLiteDatabase) value));
        }
    }
}
