/*
 * Supplies a value on demand: invoke passes the stored tracker to one of three static PushTracker
 * helpers, picked by the kind fixed at construction.
 */
package app.push3;

import com.moengage.pushbase.activities.PushTracker;

import kotlin.jvm.functions.Function0;

public final class PushTrackerSupplier implements Function0 {

    public final int kind;
    public final PushTracker tracker;

    public PushTrackerSupplier(PushTracker tracker, int kind) {
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override
    public final Object invoke() {
        // Kind 0 maps to k and 1 maps to m; any other number, negatives included, maps to l.
        switch (kind) {
            case 0:
                return PushTracker.k(tracker);
            case 1:
                return PushTracker.m(tracker);
            default:
                return PushTracker.l(tracker);
        }
    }


}
