/*
 * Binds a GlobalActivityLifecycleObserver to a specific Activity and, on invoke, forwards both to
 * one of seven static methods chosen by kind, returning that method's result. Nothing is checked
 * beforehand, so a null activity reaches the callee as is.
 */
package app.lifecycle;

import android.app.Activity;

import com.moengage.core.internal.lifecycle.GlobalActivityLifecycleObserver;

import kotlin.jvm.functions.Function0;

public final class GlobalActivityObserverAction implements Function0 {
    public final int kind;
    public final GlobalActivityLifecycleObserver observer;
    public final Activity activity;

    public GlobalActivityObserverAction(GlobalActivityLifecycleObserver globalActivityLifecycleObserver, Activity activity, int i) {
        this.kind = i;
        this.observer = globalActivityLifecycleObserver;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 select a, c, g, d, b and h. Kind 6 and every out-of-range value select e,
        // so e also serves as the fallback for any unlisted kind.
        switch (this.kind) {
            case 0:
                return GlobalActivityLifecycleObserver.a(this.observer, this.activity);
            case 1:
                return GlobalActivityLifecycleObserver.c(this.observer, this.activity);
            case 2:
                return GlobalActivityLifecycleObserver.g(this.observer, this.activity);
            case 3:
                return GlobalActivityLifecycleObserver.d(this.observer, this.activity);
            case 4:
                return GlobalActivityLifecycleObserver.b(this.observer, this.activity);
            case 5:
                return GlobalActivityLifecycleObserver.h(this.observer, this.activity);
            default:
                return GlobalActivityLifecycleObserver.e(this.observer, this.activity);
        }
    }
}
