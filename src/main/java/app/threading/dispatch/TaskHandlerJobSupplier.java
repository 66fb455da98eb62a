/*
 * Binds a TaskHandlerImpl and a Job to a selector so invoke can later run one of four
 * TaskHandlerImpl static calls that take both, returning the call's result as an Object.
 */
package app.threading.dispatch;

import com.moengage.platform.internal.thread.executor.Job;
import com.moengage.platform.internal.thread.executor.TaskHandlerImpl;

import kotlin.jvm.functions.Function0;

public final class TaskHandlerJobSupplier implements Function0 {
    public final int selector;
    public final TaskHandlerImpl impl;
    public final Job job;

    public TaskHandlerJobSupplier(TaskHandlerImpl impl, Job job, int selector) {
        this.selector = selector;
        this.impl = impl;
        this.job = job;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 2 map directly; 3 and every other value reach g.
        switch (selector) {
            case 0: return TaskHandlerImpl.a(impl, job);
            case 1: return TaskHandlerImpl.d(impl, job);
            case 2: return TaskHandlerImpl.e(impl, job);
            default: return TaskHandlerImpl.g(impl, job);
        }
    }
}
