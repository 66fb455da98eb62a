/*
 * Defers one of three TaskHandlerImpl static calls on a captured TaskHandlerImpl, chosen by the
 * selector fixed at construction.
 */
package app.threading.dispatch;

import com.moengage.platform.internal.thread.executor.TaskHandlerImpl;

import kotlin.jvm.functions.Function0;

public final class TaskHandlerSupplier implements Function0 {
    public final int selector;
    public final TaskHandlerImpl impl;

    public TaskHandlerSupplier(TaskHandlerImpl impl, int selector) {
        this.selector = selector;
        this.impl = impl;
    }

    @Override
    public final Object invoke() {
        // 0 picks b, 1 picks f, and every other value, 2 included, picks h.
        switch (selector) {
            case 0: return TaskHandlerImpl.b(impl);
            case 1: return TaskHandlerImpl.f(impl);
            default: return TaskHandlerImpl.h(impl);
        }
    }
}
