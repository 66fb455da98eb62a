/*
 * Captures a WorkSpecDao_Impl and a SQLiteConnection, then on each invoke() passes both, with the
 * incoming ArrayMap, to the static WorkSpecDao_Impl.n when selector is 0 or WorkSpecDao_Impl.k for
 * any other value. Only a reference to the connection is stored, so it must still be usable
 * whenever invoke() runs, not just when this object is built.
 */
package app.bridge;

import androidx.collection.ArrayMap;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class MapDaoInvoker implements Function1 {
    // Picks which DAO call invoke() makes.
    public final int selector;
    public final SQLiteConnection connection;
    public final WorkSpecDao_Impl impl;

    public MapDaoInvoker(WorkSpecDao_Impl impl, SQLiteConnection connection, int selector) {
        this.selector = selector;
        this.impl = impl;
        this.connection = connection;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument must be an androidx.collection.ArrayMap; any other type throws
        // ClassCastException before the DAO is reached.
        switch (this.selector) {
            case 0: {
                WorkSpecDao_Impl dao = this.impl;
                SQLiteConnection connection = this.connection;
                ArrayMap map = (ArrayMap) object;
                return WorkSpecDao_Impl.n(dao, connection, map);
            }
            default: {
                WorkSpecDao_Impl dao = this.impl;
                SQLiteConnection connection = this.connection;
                ArrayMap map = (ArrayMap) object;
                return WorkSpecDao_Impl.k(dao, connection, map);
            }
        }
    }

}
