/*
 * Selects one of ten static ActivityLifecycleHandler methods by kind and calls it with the
 * captured handler, so each operation becomes a parameterless Function0 whose result is returned
 * as is. The handler is the only argument; no Activity is captured here.
 */
package app.lifecycle;

import com.moengage.core.internal.lifecycle.ActivityLifecycleHandler;

import kotlin.jvm.functions.Function0;

public final class ActivityHandlerSupplier implements Function0 {
    public final int kind;
    public final ActivityLifecycleHandler handler;

    public ActivityHandlerSupplier(ActivityLifecycleHandler activityLifecycleHandler, int i) {
        this.kind = i;
        this.handler = activityLifecycleHandler;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 through 8 select a, j, i, b, n, e, f, o and l. The default covers 9 and every
        // other value, and selects g.
        switch (this.kind) {
            case 0:
                return ActivityLifecycleHandler.a(this.handler);
            case 1:
                return ActivityLifecycleHandler.j(this.handler);
            case 2:
                return ActivityLifecycleHandler.i(this.handler);
            case 3:
                return ActivityLifecycleHandler.b(this.handler);
            case 4:
                return ActivityLifecycleHandler.n(this.handler);
            case 5:
                return ActivityLifecycleHandler.e(this.handler);
            case 6:
                return ActivityLifecycleHandler.f(this.handler);
            case 7:
                return ActivityLifecycleHandler.o(this.handler);
            case 8:
                return ActivityLifecycleHandler.l(this.handler);
            default:
                return ActivityLifecycleHandler.g(this.handler);
        }
    }
}
