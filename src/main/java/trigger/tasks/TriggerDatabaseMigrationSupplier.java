/*
 * Defers one of three static calls on the trigger-evaluator DatabaseMigrationHandler behind
 * Function0, returning the result from invoke.
 */
package trigger.tasks;

import com.moengage.trigger.evaluator.internal.repository.local.DatabaseMigrationHandler;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that runs the trigger DatabaseMigrationHandler lambda body chosen by {@code kind}.
 */
public final class TriggerDatabaseMigrationSupplier implements Function0 {

    public final int kind;
    public final DatabaseMigrationHandler repository;

    public TriggerDatabaseMigrationSupplier(final DatabaseMigrationHandler repository, final int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Although written first, default runs only when kind is neither 0 nor 1. For example,
            // kind 2 calls b.
            default: {
                return DatabaseMigrationHandler.b(this.repository);
            }
            case 0: {
                return DatabaseMigrationHandler.c(this.repository);
            }
            case 1: {
                return DatabaseMigrationHandler.a(this.repository);
            }
        }
    }
}
