/*
 * Defers one ActivityLifeCycleObserver static method for a specific Activity as a Function0, so
 * the call can run later with both values captured at construction. invoke picks the method from
 * kind and returns its result unchanged.
 */
package app.lifecycle;

import android.app.Activity;

import com.moengage.core.internal.lifecycle.ActivityLifeCycleObserver;

import kotlin.jvm.functions.Function0;

public final class ActivityObserverAction implements Function0 {
    public final int kind;
    public final ActivityLifeCycleObserver observer;
    public final Activity activity;

    public ActivityObserverAction(ActivityLifeCycleObserver activityLifeCycleObserver, Activity activity, int i) {
        this.kind = i;
        this.observer = activityLifeCycleObserver;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 map to b, h, d, f, a and e in that order. Every other kind, including
        // negatives, maps to c, so an unexpected kind still runs c instead of failing.
        switch (this.kind) {
            case 0:
                return ActivityLifeCycleObserver.b(this.observer, this.activity);
            case 1:
                return ActivityLifeCycleObserver.h(this.observer, this.activity);
            case 2:
                return ActivityLifeCycleObserver.d(this.observer, this.activity);
            case 3:
                return ActivityLifeCycleObserver.f(this.observer, this.activity);
            case 4:
                return ActivityLifeCycleObserver.a(this.observer, this.activity);
            case 5:
                return ActivityLifeCycleObserver.e(this.observer, this.activity);
            default:
                return ActivityLifeCycleObserver.c(this.observer, this.activity);
        }
    }
}
