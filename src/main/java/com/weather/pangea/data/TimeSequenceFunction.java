/*
 * Kotlin one-argument function that compares each DataTime with a fixed Instant, testing whether
 * it is before that Instant for variant 0 and after it for any other variant.
 */
package com.weather.pangea.data;

import kotlin.jvm.functions.Function1;
import kotlin.time.Instant;

public final class TimeSequenceFunction implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * The reference moment, set once at construction and shared by every call.
     */
    public final Instant instant;

    public TimeSequenceFunction(Instant instant, int variant) {
        this.variant = variant;
        this.instant = instant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return TimeSequence.isBeforeTimeLambda(this.instant, (DataTime) obj);
            default:
                return TimeSequence.isAfterTimeLambda(this.instant, (DataTime) obj);
        }
    }
}
