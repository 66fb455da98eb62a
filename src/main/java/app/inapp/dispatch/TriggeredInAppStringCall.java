/*
 * Holds a TriggeredInAppHandler and a String as a Kotlin zero-argument function. A later invoke
 * forwards both to one of five static TriggeredInAppHandler methods picked by the selector and
 * returns the chosen method's result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.TriggeredInAppHandler;

import kotlin.jvm.functions.Function0;

public final class TriggeredInAppStringCall implements Function0 {
    public final int selector;
    public final TriggeredInAppHandler handler;
    public final String key;

    public TriggeredInAppStringCall(TriggeredInAppHandler handler, String key, int selector) {
        this.selector = selector;
        this.handler = handler;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return TriggeredInAppHandler.i(handler, key);
            case 1:
                return TriggeredInAppHandler.h(handler, key);
            case 2:
                return TriggeredInAppHandler.n(handler, key);
            case 3:
                return TriggeredInAppHandler.c(handler, key);
            // Handles selector 4 and every out-of-range selector, such as 7 or -2.
            default:
                return TriggeredInAppHandler.u(handler, key);
        }
    }
}
