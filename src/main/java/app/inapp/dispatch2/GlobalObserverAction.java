/*
 * Packages one of several GlobalInAppStateObserver static calls on a captured observer as a
 * Function0. The selector set at construction decides in invoke which call runs, and that call's
 * result becomes the return value.
 */
package app.inapp.dispatch2;

import com.moengage.inapp.internal.observers.GlobalInAppStateObserver;

import kotlin.jvm.functions.Function0;

public final class GlobalObserverAction implements Function0 {
    /**
     * Values 0 to 5 each pick their own helper, 6 picks e, and any value outside 0..6, such as -1
     * or 7, picks c.
     */
    public final int selector;

    public final GlobalInAppStateObserver observer;

    public GlobalObserverAction(GlobalInAppStateObserver observer, int selector) {
        this.selector = selector;
        this.observer = observer;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            default:
                return GlobalInAppStateObserver.c(observer);
            case 0:
                return GlobalInAppStateObserver.d(observer);
            case 1:
                return GlobalInAppStateObserver.f(observer);
            case 2:
                return GlobalInAppStateObserver.n(observer);
            case 3:
                return GlobalInAppStateObserver.i(observer);
            case 4:
                return GlobalInAppStateObserver.k(observer);
            case 5:
                return GlobalInAppStateObserver.b(observer);
            case 6:
                // Unlike the default branch, selector 6 leaves the switch and reaches the e call
                // below.
                break;
        }
        return GlobalInAppStateObserver.e(observer);
    }
}
