/*
 * Turns an ActivityIntentConsumer into a Function0 that returns the result of one of four of its
 * static methods, chosen by kind. Kinds 0, 1 and 2 map to e, c and d, and any other kind, negative
 * or larger, maps to b. The consumer is captured once and never replaced.
 */
package app.lifecycle;

import com.moengage.core.internal.lifecycle.ActivityIntentConsumer;

import kotlin.jvm.functions.Function0;

public final class ActivityIntentSupplier implements Function0 {
    public final int kind;
    public final ActivityIntentConsumer consumer;

    public ActivityIntentSupplier(ActivityIntentConsumer activityIntentConsumer, int i) {
        this.kind = i;
        this.consumer = activityIntentConsumer;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ActivityIntentConsumer.e(this.consumer);
            case 1:
                return ActivityIntentConsumer.c(this.consumer);
            case 2:
                return ActivityIntentConsumer.d(this.consumer);
            default:
                return ActivityIntentConsumer.b(this.consumer);
        }
    }
}
