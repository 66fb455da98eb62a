/*
 * Kotlin one-argument function for the coroutine bridge: variant 0 passes a Boolean active-state
 * change to an ActivatableTask, and any other variant sends each incoming event into a
 * ProducerScope used while building a Flow.
 */
package com.weather.pangea.core.coroutines;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.ProducerScope;

public final class CoroutineSourceMapper implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Either an ActivatableTask or a ProducerScope, matching the variant.
     */
    public final Object target;

    public CoroutineSourceMapper(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ActivatableTask.onActiveChangedLambda((ActivatableTask) this.target, (Boolean) obj);
            default:
                return SourceKt$toFlow$1.sendEvent((ProducerScope) this.target, obj);
        }
    }
}
