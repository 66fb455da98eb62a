/*
 * Wraps seven stateless time-mapping callbacks from SlidingTime, Animator and Playhead as a single
 * Kotlin Function1. invoke casts the argument to the chosen handler's parameter type and returns
 * its result.
 */
package com.weather.pangea.time;

import kotlin.jvm.functions.Function1;

/**
 * Stateless one-argument callback that forwards to the handler picked by {@code caseIndex}.
 */
public final class SlidingTimeSelectorFunction implements Function1 {
    public final int caseIndex;

    public SlidingTimeSelectorFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return SlidingTime.mapSlideInstance((SlidingTime.SlideInstance) obj);
            case 1:
                return SlidingTime.checkSlideInstance((SlidingTime.SlideInstance) obj);
            case 2:
                // Cases 2 to 5 all take a TimeSpan and differ only in which Animator method runs.
                return Animator.mapTimeSpan((TimeSpan) obj);
            case 3:
                return Animator.scaleTimeSpan((TimeSpan) obj);
            case 4:
                return Animator.clampTimeSpan((TimeSpan) obj);
            case 5:
                return Animator.convertTimeSpan((TimeSpan) obj);
            default:
                // Reached for any index outside 0 to 5, and expects an Integer argument.
                return Playhead.mapIndex((Integer) obj);
        }
    }
}
