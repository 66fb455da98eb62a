/*
 * Stores an int so that a later invoke() with a SQLiteConnection calls WorkSpecDao_Impl.v when
 * selector is 0, and WorkSpecDao_Impl.g for every other selector value.
 */
package app.bridge;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class IntDaoInvoker implements Function1 {
    // Picks which DAO call invoke() makes.
    public final int selector;
    public final int number;

    public IntDaoInvoker(int number, int selector) {
        this.selector = selector;
        this.number = number;
    }

    @Override
    public final Object invoke(Object object) {
        // Selectors 1, 5 and -1 all take the default branch, which calls g.
        switch (this.selector) {
            case 0: {
                return WorkSpecDao_Impl.v(this.number, (SQLiteConnection) object);
            }
            default: {
                return WorkSpecDao_Impl.g(this.number, (SQLiteConnection) object);
            }
        }
    }

}
