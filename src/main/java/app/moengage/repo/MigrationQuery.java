/*
 * A zero-argument function bound to one DatabaseMigrationHandler. When invoked, it returns the
 * result of one of three static handler methods chosen by kind: 0 calls a, 1 calls b, and every
 * other value calls c. Nothing runs at construction; the call happens only on invoke.
 */
package app.moengage.repo;

import com.moengage.campaigns.core.internal.repository.local.DatabaseMigrationHandler;

import kotlin.jvm.functions.Function0;

public final class MigrationQuery implements Function0 {
    public final int kind;
    public final DatabaseMigrationHandler handler;

    public MigrationQuery(DatabaseMigrationHandler databaseMigrationHandler, int i) {
        this.kind = i;
        this.handler = databaseMigrationHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DatabaseMigrationHandler.a(this.handler);
            case 1:
                return DatabaseMigrationHandler.b(this.handler);
            default:
                return DatabaseMigrationHandler.c(this.handler);
        }
    }
}
