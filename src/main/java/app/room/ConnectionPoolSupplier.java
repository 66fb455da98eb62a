/*
 * Defers a call into ConnectionPoolImpl until invoke runs. It passes the stored SQLite driver and
 * name to one of three static helpers chosen by switching_field.
 */
package app.room;

import androidx.room.coroutines.ConnectionPoolImpl;
import androidx.sqlite.SQLiteDriver;

import kotlin.jvm.functions.Function0;

public final class ConnectionPoolSupplier implements Function0 {
    public final SQLiteDriver driver;
    public final String name;
    public final int switching_field;

    public ConnectionPoolSupplier(SQLiteDriver sQLiteDriver, String str, int i) {
        this.switching_field = i;
        this.driver = sQLiteDriver;
        this.name = str;
    }

    public final Object invoke() {
        // 0 and 1 pick their own helpers, and any other value, negative ones included, falls to d.
        switch (this.switching_field) {
            case 0:
                return ConnectionPoolImpl.b(this.driver, this.name);
            case 1:
                return ConnectionPoolImpl.c(this.driver, this.name);
            default:
                return ConnectionPoolImpl.d(this.driver, this.name);
        }
    }
}
