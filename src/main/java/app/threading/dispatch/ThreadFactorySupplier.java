/*
 * Pairs a MoEngageDefaultThreadFactory with a selector so that invoke defers one of two
 * AsyncHandler static calls on that factory.
 */
package app.threading.dispatch;

import com.moengage.platform.internal.thread.MoEngageDefaultThreadFactory;
import com.moengage.platform.internal.thread.executor.AsyncHandler;

import kotlin.jvm.functions.Function0;

public final class ThreadFactorySupplier implements Function0 {
    public final int selector;
    public final MoEngageDefaultThreadFactory factory;

    public ThreadFactorySupplier(MoEngageDefaultThreadFactory factory, int selector) {
        this.selector = selector;
        this.factory = factory;
    }

    @Override
    public final Object invoke() {
        // Only 0 picks g; every other selector, such as 1 or -1, goes to l.
        switch (selector) {
            case 0: return AsyncHandler.g(factory);
            default: return AsyncHandler.l(factory);
        }
    }
}
