/*
 * Binds a PushBaseStateObserver to a selector, so invoking the Function0 calls one of five static
 * observer methods and returns its value.
 */
package app.push.observer;

import com.moengage.pushbase.internal.observers.PushBaseStateObserver;

import kotlin.jvm.functions.Function0;

public final class PushStateSupplier implements Function0 {

    /**
     * Cases 0 to 3 are explicit; 4 and any value outside 0 to 3 go to the default call to h.
     */
    public final int selector;

    public final PushBaseStateObserver observer;

    public PushStateSupplier(PushBaseStateObserver observer, int selector) {
        this.selector = selector;
        this.observer = observer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj;
        switch (selector) {
            case 0:
                obj = PushBaseStateObserver.g(observer);
                break;
            case 1:
                obj = PushBaseStateObserver.e(observer);
                break;
            case 2:
                obj = PushBaseStateObserver.a(observer);
                break;
            case 3:
                obj = PushBaseStateObserver.f(observer);
                break;
            default:
                obj = PushBaseStateObserver.h(observer);
                break;
        }
        return obj;
    }
}
