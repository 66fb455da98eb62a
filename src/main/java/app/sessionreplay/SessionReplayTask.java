/*
 * Adapts one SessionReplayInternal instance to Runnable, so a chosen static callback on it can be
 * handed to anything that accepts a Runnable. The integer taskType is fixed at construction and
 * selects which callback run invokes.
 */
package app.sessionreplay;

import com.amplitude.android.sessionreplay.SessionReplayInternal;

/** Runs one of several {@link SessionReplayInternal} callbacks, chosen by the task type. */
public final class SessionReplayTask implements Runnable {

    public final SessionReplayInternal sessionReplay;
    /**
     * Fixed selector: values 0 to 4 each map to one callback, and any other value, including
     * negatives, falls to the default k.
     */
    public final int taskType;

    public SessionReplayTask(SessionReplayInternal sessionReplay, int taskType) {
        this.taskType = taskType;
        this.sessionReplay = sessionReplay;
    }

    @Override
    public final void run() {
        // Each case returns right after its call, so exactly one callback runs per run. Calling
        // run twice invokes the same callback twice.
        switch (taskType) {
            case 0:
                SessionReplayInternal.b(sessionReplay);
                return;
            case 1:
                SessionReplayInternal.h(sessionReplay);
                return;
            case 2:
                SessionReplayInternal.l(sessionReplay);
                return;
            case 3:
                SessionReplayInternal.i(sessionReplay);
                return;
            case 4:
                SessionReplayInternal.c(sessionReplay);
                return;
            default:
                SessionReplayInternal.k(sessionReplay);
        }
    }
}
