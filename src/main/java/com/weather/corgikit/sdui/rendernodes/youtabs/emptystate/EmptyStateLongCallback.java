/*
 * Forwards a Long argument to one of three frame callbacks, a globe update or a scroll or fade
 * step, picked by a selector fixed at construction.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs.emptystate;

import kotlin.jvm.functions.Function1;

// Shared Function1 over a Long argument; the body is picked by $selector.
public final class EmptyStateLongCallback implements Function1 {
    public final int $selector;

    public EmptyStateLongCallback(int i) {
        this.$selector = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$selector;
        // Cast only, no unboxing, so a null argument reaches the target as null.
        Long l = (Long) obj;
        switch (i) {
            case 0:
                return GlobeViewKt$GlobeView$1$1.onFrame(l);
            case 1:
                return TravelEmptyStateKt$TravelEmptyState$1$1.onScrollFrame(l);
            // Selector 2 and every other value not 0 or 1 end here.
            default:
                return TravelEmptyStateKt$TravelEmptyState$1$1.onFadeFrame(l);
        }
    }
}
