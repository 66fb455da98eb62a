/*
 * Wraps one PushMessageListener as a no-argument Kotlin function. Each invoke call forwards the
 * listener to one of eight static PushMessageListener methods, chosen by the kind fixed at
 * construction.
 */
package app.push;

import com.moengage.pushbase.push.PushMessageListener;

import kotlin.jvm.functions.Function0;

public final class PushListenerThunk implements Function0 {
    public final int kind;
    public final PushMessageListener listener;

    public PushListenerThunk(PushMessageListener pushMessageListener, int i) {
        this.kind = i;
        this.listener = pushMessageListener;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 6 each pick their own method, and every other value, negative ones included,
        // falls to h, so kinds 7 and 42 behave alike.
        switch (this.kind) {
            case 0:
                return PushMessageListener.g(this.listener);
            case 1:
                return PushMessageListener.d(this.listener);
            case 2:
                return PushMessageListener.i(this.listener);
            case 3:
                return PushMessageListener.e(this.listener);
            case 4:
                return PushMessageListener.a(this.listener);
            case 5:
                return PushMessageListener.k(this.listener);
            case 6:
                return PushMessageListener.j(this.listener);
            default:
                return PushMessageListener.h(this.listener);
        }
    }
}
