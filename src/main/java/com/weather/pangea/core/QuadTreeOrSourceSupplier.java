/*
 * Kotlin zero-argument supplier over one stored target: variant 0 casts it to a QuadTree and
 * returns its quadrants, and any other value casts it to a TriggerableEventSource and completes
 * its subscriptions.
 */
package com.weather.pangea.core;

import kotlin.jvm.functions.Function0;

public final class QuadTreeOrSourceSupplier implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Typed as Object so one class serves both cases; the cast in invoke is the only type check.
     */
    public final Object target;

    public QuadTreeOrSourceSupplier(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return QuadTree.quadrantsOf((QuadTree) this.target);
            default:
                return TriggerableEventSource.completeSubscriptionsLambda((TriggerableEventSource) this.target);
        }
    }
}
