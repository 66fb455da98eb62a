/*
 * Wraps a GlobalPushBaseStateObserver and a selector as a Function0; each invoke calls one of two
 * static observer methods on it and returns the result.
 */
package app.push.observer;

import com.moengage.pushbase.internal.observers.GlobalPushBaseStateObserver;

import kotlin.jvm.functions.Function0;

public final class GlobalStateSupplier implements Function0 {

    public final int selector;

    public final GlobalPushBaseStateObserver observer;

    public GlobalStateSupplier(GlobalPushBaseStateObserver observer, int selector) {
        this.selector = selector;
        this.observer = observer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj;
        switch (selector) {
            case 0:
                obj = GlobalPushBaseStateObserver.b(observer);
                break;
            // Every selector except 0 lands here, for example 1 or -1, so the two-way choice needs
            // no explicit second case.
            default:
                obj = GlobalPushBaseStateObserver.a(observer);
                break;
        }
        return obj;
    }
}
