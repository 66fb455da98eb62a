/*
 * Defers one of three static calls on a MoEPushReceiver, each given only the receiver: code 0
 * calls b, code 1 calls a, and any other code calls d.
 */
package app.deferred;

import com.moengage.pushbase.internal.MoEPushReceiver;

import kotlin.jvm.functions.Function0;

public final class PushReceiverTask implements Function0 {
    public final int operation;
    public final MoEPushReceiver receiver;

    @Override
    public final Object invoke() {
        switch (this.operation) {
            case 0:
                return MoEPushReceiver.b(this.receiver);
            case 1:
                return MoEPushReceiver.a(this.receiver);
            default:
                return MoEPushReceiver.d(this.receiver);
        }
    }

    public PushReceiverTask(MoEPushReceiver moEPushReceiver, int i) {
        this.operation = i;
        this.receiver = moEPushReceiver;
    }
}
