/*
 * Binds a MoEPushReceiver and a String so invoke can pass both to f, e or c, for code 0, code 1
 * and anything else, returning that call's result.
 */
package app.deferred;

import com.moengage.pushbase.internal.MoEPushReceiver;

import kotlin.jvm.functions.Function0;

public final class PushReceiverKeyTask implements Function0 {
    public final MoEPushReceiver receiver;
    public final String key;
    public final int operation;

    @Override
    public final Object invoke() {
        switch (this.operation) {
            case 0:
                return MoEPushReceiver.f(this.receiver, this.key);
            case 1:
                return MoEPushReceiver.e(this.receiver, this.key);
            // Code 2 and every unlisted value, negative ones included, arrive here.
            default:
                return MoEPushReceiver.c(this.receiver, this.key);
        }
    }

    public PushReceiverKeyTask(MoEPushReceiver moEPushReceiver, String str, int i) {
        this.operation = i;
        this.receiver = moEPushReceiver;
        this.key = str;
    }
}
