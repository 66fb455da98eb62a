/*
 * Defers a TriggeredInAppHandler call on a Set as a Kotlin zero-argument function. Selector 0 runs
 * G and any other value runs t, each with the stored handler and the Set instance given at
 * construction.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.TriggeredInAppHandler;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class TriggeredInAppSetCall implements Function0 {
    public final int selector;
    public final TriggeredInAppHandler handler;
    public final Set ids;

    public TriggeredInAppSetCall(TriggeredInAppHandler handler, Set ids, int selector) {
        this.selector = selector;
        this.handler = handler;
        this.ids = ids;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return TriggeredInAppHandler.G(handler, ids);
            default:
                return TriggeredInAppHandler.t(handler, ids);
        }
    }
}
