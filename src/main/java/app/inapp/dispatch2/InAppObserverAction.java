/*
 * Defers one of several InAppStateObserver static calls on a stored observer behind Function0.
 * invoke switches on the selector fixed at construction and returns whatever the chosen call
 * returns.
 */
package app.inapp.dispatch2;

import com.moengage.inapp.internal.observers.InAppStateObserver;

import kotlin.jvm.functions.Function0;

public final class InAppObserverAction implements Function0 {
    public final int selector;

    public final InAppStateObserver observer;

    public InAppObserverAction(InAppStateObserver observer, int selector) {
        this.selector = selector;
        this.observer = observer;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            default:
                return InAppStateObserver.d(observer);
            case 0:
                return InAppStateObserver.b(observer);
            case 1:
                return InAppStateObserver.g(observer);
            case 2:
                return InAppStateObserver.e(observer);
            case 3:
                // Selector 3 exits the switch to reach InAppStateObserver.a, while selectors
                // outside 0..3 take the default d call.
                break;
        }
        return InAppStateObserver.a(observer);
    }
}
