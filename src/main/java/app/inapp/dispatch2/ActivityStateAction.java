/*
 * Wraps a GlobalInAppStateObserver call on an ActivityStateData as a no-argument Function0, so one
 * class can stand for several different callbacks. The int selector fixed at construction decides
 * which static helper invoke forwards to, and that helper's return value is passed straight back.
 */
package app.inapp.dispatch2;

import com.moengage.core.internal.notifier.activitystate.ActivityStateData;
import com.moengage.inapp.internal.observers.GlobalInAppStateObserver;

import kotlin.jvm.functions.Function0;

public final class ActivityStateAction implements Function0 {
    /**
     * Decides the target in invoke: 0 to 4 each map to their own helper, while 5 and any value
     * outside 0..5 both end in GlobalInAppStateObserver.h.
     */
    public final int selector;

    public final GlobalInAppStateObserver observer;

    public final ActivityStateData data;

    public ActivityStateAction(GlobalInAppStateObserver observer, ActivityStateData data, int selector) {
        this.selector = selector;
        this.observer = observer;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            default:
                return GlobalInAppStateObserver.h(observer, data);
            case 0:
                return GlobalInAppStateObserver.m(observer, data);
            case 1:
                return GlobalInAppStateObserver.a(observer, data);
            case 2:
                return GlobalInAppStateObserver.g(observer, data);
            case 3:
                return GlobalInAppStateObserver.o(observer, data);
            case 4:
                return GlobalInAppStateObserver.j(observer, data);
            case 5:
                // Breaking here falls through to the same h call as the default branch, so
                // selector 5 and unknown selectors behave alike.
                break;
        }
        return GlobalInAppStateObserver.h(observer, data);
    }
}
