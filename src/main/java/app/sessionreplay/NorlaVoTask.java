/*
 * Adapts one NorlaVoInternal instance to Runnable, so a chosen static callback on it can be
 * handed to anything that accepts a Runnable. The integer taskType is fixed at construction and
 * selects which callback run invokes.
 */
package app.sessionreplay;

import com.amplitude.android.sessionreplay.NorlaVoInternal;

/** Runs one of several {@link NorlaVoInternal} callbacks, chosen by the task type. */
public final class NorlaVoTask implements Runnable {

    public final NorlaVoInternal norlaVo;
    /**
     * Fixed selector: values 0 to 4 each map to one callback, and any other value, including
     * negatives, falls to the default k.
     */
    public final int taskType;

    public NorlaVoTask(NorlaVoInternal norlaVo, int taskType) {
        this.taskType = taskType;
        this.norlaVo = norlaVo;
    }

    @Override
    public final void run() {
        // Each case returns right after its call, so exactly one callback runs per run. Calling
        // run twice invokes the same callback twice.
        switch (taskType) {
            case 0:
                NorlaVoInternal.b(norlaVo);
                return;
            case 1:
                NorlaVoInternal.h(norlaVo);
                return;
            case 2:
                NorlaVoInternal.l(norlaVo);
                return;
            case 3:
                NorlaVoInternal.i(norlaVo);
                return;
            case 4:
                NorlaVoInternal.c(norlaVo);
                return;
            default:
                NorlaVoInternal.k(norlaVo);
        }
    }
}
