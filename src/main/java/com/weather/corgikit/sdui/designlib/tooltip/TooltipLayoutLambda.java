/*
 * Bundles a float with one target object and, as a three-argument function, forwards them to one
 * of three calls: building a tooltip path from an anchor edge, rendering radar animated content,
 * or a slider layout step. The slider constructor always sets selector 2, while the other
 * constructor lets the caller pick any selector.
 */
package com.weather.corgikit.sdui.designlib.tooltip;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.LayoutDirection;

import com.weather.corgikit.sdui.rendernodes.RadarModuleKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class TooltipLayoutLambda implements Function3 {
    // Chooses which target invoke() forwards to.
    public final int selector;
    /**
     * Goes in second position for the tooltip path and radar calls but first for the slider call.
     */
    public final float value;
    /**
     * An AnchorEdge for selector 0, a Function0 for 1, and a SliderState for every other value.
     */
    public final Object target;

    public TooltipLayoutLambda(SliderState sliderState, float f) {
        this.selector = 2;
        this.value = f;
        this.target = sliderState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.selector) {
            case 0:
                return TooltipPopupKt.buildTooltipPath((AnchorEdge) this.target, this.value, (Path) obj, (Size) obj2, (LayoutDirection) obj3);
            case 1:
                // The third argument is unboxed here, so it must be a non-null Integer.
                return RadarModuleKt.radarAnimatedContent((Function0) this.target, this.value, (AnimatedVisibilityScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return SliderDefaults.d(this.value, (SliderState) this.target, (MeasureScope) obj, (Measurable) obj2, (Constraints) obj3);
        }
    }

    /**
     * Parameter order is target, value, selector; nothing checks the target's type, so it must
     * match the branch the selector chooses or invoke() throws ClassCastException.
     */
    public TooltipLayoutLambda(Object target, float value, int selector) {
        this.selector = selector;
        this.target = target;
        this.value = value;
    }
}
