/*
 * Reads a value from one captured state object each time it is invoked: a scroll offset from a
 * LazyListState or the value of a MutableFloatState.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs.emptystate;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function0;

// Shared Function0 reading from the captured target; the body is picked by $selector.
public final class EmptyStateScrollValueProvider implements Function0 {
    public final int $selector;
    public final Object target;

    public EmptyStateScrollValueProvider(Object obj, int i) {
        this.$selector = i;
        // Stored untyped, so a target that does not match the selector is only caught at invoke
        // time.
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$selector) {
            case 0:
                // Only selector 0 reads the list state; every other selector treats the target as
                // a MutableFloatState.
                return TravelEmptyStateKt$TravelEmptyState$1$1.readScrollOffset((LazyListState) this.target);
            default:
                return TravelEmptyStateKt$TravelEmptyState$1$1.readFloatState((MutableFloatState) this.target);
        }
    }
}
