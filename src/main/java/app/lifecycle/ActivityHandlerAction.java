/*
 * Captures an ActivityLifecycleHandler and an Activity and, when invoked, passes both to one
 * static method chosen by kind, returning its result. Kinds 0, 1 and 2 select k, m and h, and any
 * other kind selects c. Both references stay held for as long as this object lives.
 */
package app.lifecycle;

import android.app.Activity;

import com.moengage.core.internal.lifecycle.ActivityLifecycleHandler;

import kotlin.jvm.functions.Function0;

public final class ActivityHandlerAction implements Function0 {
    public final int kind;
    public final ActivityLifecycleHandler handler;
    public final Activity activity;

    public ActivityHandlerAction(ActivityLifecycleHandler activityLifecycleHandler, Activity activity, int i) {
        this.kind = i;
        this.handler = activityLifecycleHandler;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ActivityLifecycleHandler.k(this.handler, this.activity);
            case 1:
                return ActivityLifecycleHandler.m(this.handler, this.activity);
            case 2:
                return ActivityLifecycleHandler.h(this.handler, this.activity);
            default:
                return ActivityLifecycleHandler.c(this.handler, this.activity);
        }
    }
}
