/*
 * Wraps one of two single-argument callbacks that each combine a captured long with a second
 * captured object. Variant 0 passes a frame time, together with a MutableLongState, to the globe
 * view's frame handler. Any other variant passes a DrawScope, together with PaddingValues, to the
 * empty-state background drawer.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs.emptystate;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public final class EmptyStateDrawFunction implements Function1 {
    public final int variant;
    public final long value;
    /**
     * Its type depends on the variant: MutableLongState for 0 and PaddingValues otherwise. A
     * mismatch surfaces as ClassCastException only when invoke runs.
     */
    public final Object captured;

    public EmptyStateDrawFunction(long value, Object captured, int variant) {
        this.variant = variant;
        this.value = value;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.variant) {
            case 0: {
                MutableLongState mutableLongState = (MutableLongState) this.captured;
                // The input is unboxed from Long, so a null input throws NullPointerException
                // before the frame handler is called.
                long frameTime = ((Long) input).longValue();
                return GlobeViewKt$GlobeView$1$1.onFrameTime(this.value, mutableLongState, frameTime);
            }
            default: {
                PaddingValues paddingValues = (PaddingValues) this.captured;
                DrawScope drawScope = (DrawScope) input;
                // The captured long is passed first, in the same position as in variant 0,
                // followed by the padding and the draw scope.
                return TravelEmptyStateKt.drawEmptyStateBackground(this.value, paddingValues, drawScope);
            }
        }
    }
}
