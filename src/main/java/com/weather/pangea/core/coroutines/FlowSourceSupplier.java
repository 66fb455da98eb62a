/*
 * Kotlin zero-argument supplier holding one target for tearing down a source-to-Flow bridge:
 * variant 0 closes the producer channel, and any other variant disposes the underlying
 * subscription.
 */
package com.weather.pangea.core.coroutines;

import com.weather.pangea.core.Disposable;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.ProducerScope;

public final class FlowSourceSupplier implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Object target;

    public FlowSourceSupplier(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Both cases call SourceKt$toFlow$1 helpers; the stored object decides which
                // resource is released.
                return SourceKt$toFlow$1.closeChannel((ProducerScope) this.target);
            default:
                return SourceKt$toFlow$1.disposeSubscription((Disposable) this.target);
        }
    }
}
