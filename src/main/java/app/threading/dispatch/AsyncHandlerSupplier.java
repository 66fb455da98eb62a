/*
 * Wraps one AsyncHandler and a selector fixed at construction as a no-argument Function0, so a
 * deferred call can be handed around whose target static accessor on AsyncHandler the selector
 * picks each time invoke runs.
 */
package app.threading.dispatch;

import com.moengage.platform.internal.thread.executor.AsyncHandler;

import kotlin.jvm.functions.Function0;

public final class AsyncHandlerSupplier implements Function0 {
    public final int selector;
    public final AsyncHandler handler;

    public AsyncHandlerSupplier(AsyncHandler handler, int selector) {
        this.selector = selector;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 through 7 each map to their own accessor; any other value, negative or above
        // 7, falls to m.
        switch (selector) {
            case 0: return AsyncHandler.k(handler);
            case 1: return AsyncHandler.b(handler);
            case 2: return AsyncHandler.d(handler);
            case 3: return AsyncHandler.f(handler);
            case 4: return AsyncHandler.j(handler);
            case 5: return AsyncHandler.c(handler);
            case 6: return AsyncHandler.e(handler);
            case 7: return AsyncHandler.h(handler);
            default: return AsyncHandler.m(handler);
        }
    }
}
