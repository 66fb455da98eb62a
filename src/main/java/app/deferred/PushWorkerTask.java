/*
 * Defers a static call on a MoEPushWorker, picked once at construction: code 0 calls a, code 1
 * calls c, and every other value calls d, with the result returned as invoke's Object.
 */
package app.deferred;

import com.moengage.pushbase.internal.MoEPushWorker;

import kotlin.jvm.functions.Function0;

public final class PushWorkerTask implements Function0 {
    public final int operation;
    public final MoEPushWorker worker;

    @Override
    public final Object invoke() {
        switch (this.operation) {
            case 0:
                return MoEPushWorker.a(this.worker);
            case 1:
                return MoEPushWorker.c(this.worker);
            default:
                return MoEPushWorker.d(this.worker);
        }
    }

    public PushWorkerTask(MoEPushWorker moEPushWorker, int i) {
        this.operation = i;
        this.worker = moEPushWorker;
    }
}
