/*
 * Packages one of three static routines of DatabaseMigrationHandler as a Kotlin no-argument
 * function bound to a fixed handler. It can then be handed to code that expects a Function0 and
 * evaluated later, possibly more than once.
 */
package dispatch.cards;

import com.moengage.cards.core.internal.repository.local.DatabaseMigrationHandler;

import kotlin.jvm.functions.Function0;

public final class CardsMigrationSupplier implements Function0 {
    public final int index;
    public final DatabaseMigrationHandler handler;

    public CardsMigrationSupplier(DatabaseMigrationHandler databaseMigrationHandler, int i) {
        index = i;
        this.handler = databaseMigrationHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 maps to a, index 1 to c, and any other index to b.
        switch (this.index) {
            case 0:
                return DatabaseMigrationHandler.a(this.handler);
            case 1:
                return DatabaseMigrationHandler.c(this.handler);
            default:
                return DatabaseMigrationHandler.b(this.handler);
        }
    }
}
