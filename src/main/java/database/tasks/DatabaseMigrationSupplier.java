/*
 * Packages one of twenty-five static DatabaseMigrationHandler calls as a no-argument Function0,
 * selected by the kind captured at construction. invoke passes the captured handler to the chosen
 * method and returns its result unchanged. Because kind is final, the same instance reaches the
 * same target every time it is invoked.
 */
package database.tasks;

import com.moengage.core.internal.repository.local.DatabaseMigrationHandler;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that runs the DatabaseMigrationHandler lambda body chosen by {@code kind}.
 */
public final class DatabaseMigrationSupplier implements Function0 {

    /**
     * Labelled selectors run from 0 to 23. Any other value, such as 24 or a negative number,
     * reaches the default branch, which calls p.
     */
    public final int kind;
    public final DatabaseMigrationHandler handler;

    public DatabaseMigrationSupplier(final DatabaseMigrationHandler handler, final int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        // Case order in a Java switch does not matter, because matching is by label. Case 0,
        // written after default, is still selected for kind 0, and default runs only when no label
        // matches.
        switch (this.kind) {
            case 1: {
                return DatabaseMigrationHandler.s(this.handler);
            }
            case 2: {
                return DatabaseMigrationHandler.y(this.handler);
            }
            case 3: {
                return DatabaseMigrationHandler.c(this.handler);
            }
            case 4: {
                return DatabaseMigrationHandler.h(this.handler);
            }
            case 5: {
                return DatabaseMigrationHandler.q(this.handler);
            }
            case 6: {
                return DatabaseMigrationHandler.u(this.handler);
            }
            case 7: {
                return DatabaseMigrationHandler.k(this.handler);
            }
            case 8: {
                return DatabaseMigrationHandler.a(this.handler);
            }
            case 9: {
                return DatabaseMigrationHandler.g(this.handler);
            }
            case 10: {
                return DatabaseMigrationHandler.t(this.handler);
            }
            case 11: {
                return DatabaseMigrationHandler.r(this.handler);
            }
            case 12: {
                return DatabaseMigrationHandler.w(this.handler);
            }
            case 13: {
                return DatabaseMigrationHandler.v(this.handler);
            }
            case 14: {
                return DatabaseMigrationHandler.n(this.handler);
            }
            case 15: {
                return DatabaseMigrationHandler.o(this.handler);
            }
            case 16: {
                return DatabaseMigrationHandler.i(this.handler);
            }
            case 17: {
                return DatabaseMigrationHandler.j(this.handler);
            }
            case 18: {
                return DatabaseMigrationHandler.x(this.handler);
            }
            case 19: {
                return DatabaseMigrationHandler.m(this.handler);
            }
            case 20: {
                return DatabaseMigrationHandler.f(this.handler);
            }
            case 21: {
                return DatabaseMigrationHandler.b(this.handler);
            }
            case 22: {
                return DatabaseMigrationHandler.d(this.handler);
            }
            case 23: {
                return DatabaseMigrationHandler.e(this.handler);
            }
            // For example, kind 24 and kind -1 both land here and call p, because neither matches
            // a label.
            default: {
                return DatabaseMigrationHandler.p(this.handler);
            }
            // Kind 0 maps to l. Moving this label above default would not change behaviour.
            case 0: {
                return DatabaseMigrationHandler.l(this.handler);
            }
        }
    }
}
