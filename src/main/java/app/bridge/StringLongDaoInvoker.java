/*
 * Stores a string and a long so that a later invoke() passes both, with the SQLiteConnection it is
 * given, to WorkSpecDao_Impl.s when selector is 0 or to WorkSpecDao_Impl.r for any other selector.
 * Both calls take their arguments in the same order: text, then timestamp, then connection.
 */
package app.bridge;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class StringLongDaoInvoker implements Function1 {
    // Picks which DAO call invoke() makes.
    public final int selector;
    public final long timestamp;
    public final String text;

    /**
     * The constructor takes the long first, but invoke() passes the text first; for example (100L,
     * "a", 0) becomes s("a", 100L, connection).
     */
    public StringLongDaoInvoker(long timestamp, String text, int selector) {
        this.selector = selector;
        this.timestamp = timestamp;
        this.text = text;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.selector) {
            case 0: {
                String string = this.text;
                long timestamp = this.timestamp;
                SQLiteConnection connection = (SQLiteConnection) object;
                return WorkSpecDao_Impl.s(string, timestamp, connection);
            }
            default: {
                String string = this.text;
                long timestamp = this.timestamp;
                SQLiteConnection connection = (SQLiteConnection) object;
                return WorkSpecDao_Impl.r(string, timestamp, connection);
            }
        }
    }

}
