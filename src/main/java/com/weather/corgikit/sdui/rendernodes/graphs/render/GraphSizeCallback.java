/*
 * Single-argument callback in which mode fixes what receiver and target are. Mode 0 treats
 * receiver as a Density and target as a MutableIntState, and passes them with value and the
 * incoming IntSize to BarChart.onRenderSizeChanged. Any other mode hands an
 * UpdatableAnimationState, value, a Function1 and the incoming Long, unboxed, to
 * UpdatableAnimationState.b.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.foundation.gestures.UpdatableAnimationState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class GraphSizeCallback implements Function1 {
    public final int mode;
    public final Object receiver;
    /**
     * Captured at construction and passed unchanged in both modes.
     */
    public final float value;
    public final Object target;

    public GraphSizeCallback(float value, Object receiver, Object target, int mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.value = value;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return BarChart.onRenderSizeChanged((Density) this.receiver, this.value, (MutableIntState) this.target, (IntSize) obj);
            default:
                // The unboxing throws NullPointerException if the argument is null.
                return UpdatableAnimationState.b((UpdatableAnimationState) this.receiver, this.value, (Function1) this.target, ((Long) obj).longValue());
        }
    }
}
