/*
 * Kotlin zero-argument supplier binding an event source and a function: variant 0 removes a
 * subscription from a triggerable source, and any other variant subscribes the function through an
 * event source decorator.
 */
package com.weather.pangea.core;

import kotlin.jvm.functions.Function0;

public final class EventSourceTaskSupplier implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final EventSource eventSource;
    public final Function0 function;

    public EventSourceTaskSupplier(EventSource eventSource, Function0 function, int variant) {
        this.variant = variant;
        this.eventSource = eventSource;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // This case casts the stored function to Subscription, so it needs an object
                // implementing both Function0 and Subscription; a plain lambda throws
                // ClassCastException here.
                return TriggerableEventSource.removeSubscriptionLambda((TriggerableEventSource) this.eventSource, (Subscription) this.function);
            default:
                return EventSourceDecorator.subscribeLambda((EventSourceDecorator) this.eventSource, this.function);
        }
    }
}
