/*
 * Kotlin two-argument function that casts its arguments to a Function0 and a Function1 and passes
 * them with a stored target to an event-source builder: variant 0 treats the target as an
 * Iterable, any other variant as an EventSource array to merge.
 */
package com.weather.pangea.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EventSourceCombiner implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Its type is checked only by the cast in invoke, so a mismatch fails at call time.
     */
    public final Object target;

    public EventSourceCombiner(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return EventSourceIterableKt.toEventSourceLambda((Iterable) this.target, (Function0) obj, (Function1) obj2);
            default:
                return EventSourceMergeKt.mergeLambda((EventSource[]) this.target, (Function0) obj, (Function1) obj2);
        }
    }
}
