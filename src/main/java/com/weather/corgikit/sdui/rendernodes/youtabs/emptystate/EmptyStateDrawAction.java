/*
 * Wraps one captured long and one captured object as a single-argument callback for three uses.
 * These are a frame-time update on a MutableLongState, a travel empty-state draw, and a tooltip
 * path draw. Each branch casts the captured object and the call argument to the types its target
 * needs.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs.emptystate;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

// Shared Function1 capturing a long and an object; the body is picked by $selector.
public final class EmptyStateDrawAction implements Function1 {
    public final int $selector;
    public final long startMillis;
    public final Object target;

    /**
     * Parameter order is long, object, selector; the selector should be 0 or 1 here, since 2 has
     * its own constructor.
     */
    public EmptyStateDrawAction(long j, Object obj, int i) {
        this.$selector = i;
        this.startMillis = j;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$selector;
        switch (i) {
            case 0:
                MutableLongState mutableLongState = (MutableLongState) this.target;
                long j = this.startMillis;
                // Assigning the cast to a primitive long unboxes it, so a null argument throws
                // NullPointerException.
                long l = (Long) obj;
                return GlobeViewKt$GlobeView$1$1.updateElapsedTime(j, mutableLongState, l);
            case 1:
                PaddingValues paddingValues = (PaddingValues) this.target;
                long j2 = this.startMillis;
                DrawScope drawScope = (DrawScope) obj;
                return TravelEmptyStateKt.drawTravelEmptyState(j2, paddingValues, drawScope);
            default:
                Path path = (Path) this.target;
                long j3 = this.startMillis;
                DrawScope drawScope2 = (DrawScope) obj;
                return YouHubEmptyStateKt.drawTooltipPath(path, j3, drawScope2);
        }
    }

    /**
     * Path-only constructor: fixes the selector at 2 so the captured object is always a Path for
     * the default branch.
     */
    public EmptyStateDrawAction(Path path, long j) {
        this.$selector = 2;
        this.target = path;
        this.startMillis = j;
    }
}
