/*
 * Wraps a stored text and number so that a later invoke() with a SQLiteConnection makes one fixed
 * DAO call with those values. The selector, set at construction, picks the call:
 * SystemIdInfoDao_Impl.c for 0, WorkSpecDao_Impl.u for 1, and WorkSpecDao_Impl.f for any other
 * value. All fields are final, so an instance makes the same call every time it is invoked.
 */
package app.bridge;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.jvm.functions.Function1;

public final class SelectorDaoInvoker implements Function1 {
    // Picks which DAO call invoke() makes.
    public final int selector;
    public final String text;
    public final int number;

    /**
     * This constructor always sets selector to 2, so invoke() takes the default branch; for
     * example new SelectorDaoInvoker(5, "x") later calls WorkSpecDao_Impl.f("x", 5, connection).
     */
    public SelectorDaoInvoker(int number, String text) {
        this.selector = 2;
        this.number = number;
        this.text = text;
    }

    public SelectorDaoInvoker(String text, int number, int selector) {
        this.selector = selector;
        this.text = text;
        this.number = number;
    }

    @Override
    public final Object invoke(Object object) {
        // Any selector other than 0 or 1, including negative values, reaches the default branch.
        // An argument that is not a SQLiteConnection fails the cast with ClassCastException before
        // any DAO call runs.
        switch (this.selector) {
            case 0: {
                int number = this.number;
                SQLiteConnection connection = (SQLiteConnection) object;
                return SystemIdInfoDao_Impl.c(this.text, number, connection);
            }
            case 1: {
                int number = this.number;
                SQLiteConnection connection = (SQLiteConnection) object;
                return WorkSpecDao_Impl.u(this.text, number, connection);
            }
            default: {
                String string = this.text;
                SQLiteConnection connection = (SQLiteConnection) object;
                return WorkSpecDao_Impl.f(string, this.number, connection);
            }
        }
    }

}
