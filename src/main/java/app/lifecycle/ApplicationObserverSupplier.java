/*
 * Wraps an ApplicationLifecycleObserver so that one of eight of its static methods can be passed
 * around as a Function0 and run later. The observer is the only argument, and the method's result
 * is returned as is.
 */
package app.lifecycle;

import com.moengage.core.internal.lifecycle.ApplicationLifecycleObserver;

import kotlin.jvm.functions.Function0;

public final class ApplicationObserverSupplier implements Function0 {
    public final int kind;
    public final ApplicationLifecycleObserver observer;

    public ApplicationObserverSupplier(ApplicationLifecycleObserver applicationLifecycleObserver, int i) {
        this.kind = i;
        this.observer = applicationLifecycleObserver;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 through 6 map to b, g, f, a, c, d and e. The default branch, reached by 7 or any
        // other value, runs h.
        switch (this.kind) {
            case 0:
                return ApplicationLifecycleObserver.b(this.observer);
            case 1:
                return ApplicationLifecycleObserver.g(this.observer);
            case 2:
                return ApplicationLifecycleObserver.f(this.observer);
            case 3:
                return ApplicationLifecycleObserver.a(this.observer);
            case 4:
                return ApplicationLifecycleObserver.c(this.observer);
            case 5:
                return ApplicationLifecycleObserver.d(this.observer);
            case 6:
                return ApplicationLifecycleObserver.e(this.observer);
            default:
                return ApplicationLifecycleObserver.h(this.observer);
        }
    }
}
