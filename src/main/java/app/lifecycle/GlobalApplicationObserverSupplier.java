/*
 * Offers one of six GlobalApplicationLifecycleObserver static methods as a parameterless
 * Function0, always passing the captured observer and returning the method's result.
 */
package app.lifecycle;

import com.moengage.core.internal.lifecycle.GlobalApplicationLifecycleObserver;

import kotlin.jvm.functions.Function0;

public final class GlobalApplicationObserverSupplier implements Function0 {
    public final int kind;
    public final GlobalApplicationLifecycleObserver observer;

    public GlobalApplicationObserverSupplier(GlobalApplicationLifecycleObserver globalApplicationLifecycleObserver, int i) {
        this.kind = i;
        this.observer = globalApplicationLifecycleObserver;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 4 select b, c, e, d and a. Kind 5 or any unlisted value selects f.
        switch (this.kind) {
            case 0:
                return GlobalApplicationLifecycleObserver.b(this.observer);
            case 1:
                return GlobalApplicationLifecycleObserver.c(this.observer);
            case 2:
                return GlobalApplicationLifecycleObserver.e(this.observer);
            case 3:
                return GlobalApplicationLifecycleObserver.d(this.observer);
            case 4:
                return GlobalApplicationLifecycleObserver.a(this.observer);
            default:
                return GlobalApplicationLifecycleObserver.f(this.observer);
        }
    }
}
