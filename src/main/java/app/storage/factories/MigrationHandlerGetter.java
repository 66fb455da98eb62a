/*
 * Binds a MigrationHandler to one of twelve of its static helpers so the call can be made later as
 * a no-argument function. The index is read on every invoke, but because it is final it always
 * selects the same helper for a given instance.
 */
package app.storage.factories;

import com.moengage.core.internal.storage.MigrationHandler;

import kotlin.jvm.functions.Function0;

public final class MigrationHandlerGetter implements Function0 {

    public final int index;
    /**
     * Forwarded unchanged as the sole argument to whichever helper the index selects.
     */
    public final MigrationHandler handler;

    public MigrationHandlerGetter(MigrationHandler migrationHandler, int index) {
        this.index = index;
        this.handler = migrationHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return MigrationHandler.i(this.handler);
            case 1:
                return MigrationHandler.f(this.handler);
            case 2:
                return MigrationHandler.n(this.handler);
            case 3:
                return MigrationHandler.h(this.handler);
            case 4:
                return MigrationHandler.m(this.handler);
            case 5:
                return MigrationHandler.d(this.handler);
            case 6:
                return MigrationHandler.c(this.handler);
            case 7:
                return MigrationHandler.a(this.handler);
            case 8:
                return MigrationHandler.j(this.handler);
            case 9:
                return MigrationHandler.b(this.handler);
            case 10:
                return MigrationHandler.e(this.handler);
            // Index 11 and every unlisted value, such as 12 or -1, call MigrationHandler.k.
            default:
                return MigrationHandler.k(this.handler);
        }
    }
}
