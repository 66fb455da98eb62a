/*
 * Passes its stored AppStartTrace to one of four static AppStartTrace methods, chosen by
 * operation, when run. Being a Runnable, the call can be handed to anything that accepts one and
 * executed later.
 */
package app.perf.tasks;

import com.google.firebase.perf.metrics.AppStartTrace;

public final class AppStartTraceTask implements Runnable {

    // Selects which trace callback run() calls.
    public final int operation;

    public AppStartTraceTask(AppStartTrace appStartTrace, int i) {
        this.operation = i;
        this.trace = appStartTrace;
    }

    public final AppStartTrace trace;

    @Override
    public final void run() {
        // Codes 0, 1 and 2 each pick one method; every other code, negative ones included, falls
        // through to b.
        switch (this.operation) {
            case 0:
                AppStartTrace.e(this.trace);
                return;
            case 1:
                AppStartTrace.c(this.trace);
                return;
            case 2:
                AppStartTrace.d(this.trace);
                return;
            default:
                AppStartTrace.b(this.trace);
                return;
        }
    }
}
