/*
 * A one-argument callback with two behaviours selected by kind. Kind 0 casts its captured objects
 * to Density and MutableIntState and passes them, with scale and an IntSize argument, to
 * BarChart.onBarSizeChanged. Every other kind casts them for UpdatableAnimationState.b with a long
 * argument.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.foundation.gestures.UpdatableAnimationState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class DensitySizeOrAnimationLambda implements Function1 {
    public final int kind;
    public final Object subject;
    public final float scale;
    public final Object callback;

    /**
     * The kind arrives as the last constructor argument and scale as the first. A call such as
     * (1.5f, density, state, 0) selects the bar-size branch.
     */
    public DensitySizeOrAnimationLambda(float f2, Object obj, Object obj2, int i2) {
        this.kind = i2;
        this.subject = obj;
        this.scale = f2;
        this.callback = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 is matched explicitly, so any other value, even 7 or -1, takes the default
        // branch. The captured objects must then have the types that branch expects, or a
        // ClassCastException is thrown.
        switch (this.kind) {
            case 0:
                return BarChart.onBarSizeChanged((Density) this.subject, this.scale, (MutableIntState) this.callback, (IntSize) obj);
            default:
                return UpdatableAnimationState.b((UpdatableAnimationState) this.subject, this.scale, (Function1) this.callback, ((Long) obj).longValue());
        }
    }
}
