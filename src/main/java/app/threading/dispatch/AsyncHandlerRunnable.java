/*
 * Captures a Job and a Function1 so one of two AsyncHandler static routines can run later on
 * whatever executes this Runnable; run returns nothing and passes both fields on unchanged.
 */
package app.threading.dispatch;

import com.moengage.platform.internal.thread.executor.AsyncHandler;
import com.moengage.platform.internal.thread.executor.Job;

import kotlin.jvm.functions.Function1;

public final class AsyncHandlerRunnable implements Runnable {
    public final int selector;
    public final Job job;
    public final Function1 function;

    public AsyncHandlerRunnable(Job job, Function1 function, int selector) {
        this.selector = selector;
        this.job = job;
        this.function = function;
    }

    @Override
    public final void run() {
        // Selector 0 calls a, and any other value calls n.
        switch (selector) {
            case 0: AsyncHandler.a(job, function); return;
            default: AsyncHandler.n(job, function); return;
        }
    }
}
