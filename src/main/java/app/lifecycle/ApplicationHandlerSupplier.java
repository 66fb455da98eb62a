/*
 * Exposes one of ten ApplicationLifecycleHandler static methods as a Function0. The handler is
 * captured at construction and passed as the only argument, and invoke returns whatever the chosen
 * method returns.
 */
package app.lifecycle;

import com.moengage.core.internal.lifecycle.ApplicationLifecycleHandler;

import kotlin.jvm.functions.Function0;

public final class ApplicationHandlerSupplier implements Function0 {
    public final int kind;
    public final ApplicationLifecycleHandler handler;

    /**
     * Kind is not range-checked, so passing 42, for example, gives an instance that behaves
     * exactly like kind 9.
     */
    public ApplicationHandlerSupplier(ApplicationLifecycleHandler applicationLifecycleHandler, int i) {
        this.kind = i;
        this.handler = applicationLifecycleHandler;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 through 8 map to a, h, b, j, i, g, d, e and f. Kind 9 and every unlisted value,
        // negatives included, fall to the default and run c.
        switch (this.kind) {
            case 0:
                return ApplicationLifecycleHandler.a(this.handler);
            case 1:
                return ApplicationLifecycleHandler.h(this.handler);
            case 2:
                return ApplicationLifecycleHandler.b(this.handler);
            case 3:
                return ApplicationLifecycleHandler.j(this.handler);
            case 4:
                return ApplicationLifecycleHandler.i(this.handler);
            case 5:
                return ApplicationLifecycleHandler.g(this.handler);
            case 6:
                return ApplicationLifecycleHandler.d(this.handler);
            case 7:
                return ApplicationLifecycleHandler.e(this.handler);
            case 8:
                return ApplicationLifecycleHandler.f(this.handler);
            default:
                return ApplicationLifecycleHandler.c(this.handler);
        }
    }
}
