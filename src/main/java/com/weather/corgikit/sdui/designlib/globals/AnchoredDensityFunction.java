package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that passes the captured threshold and draggable state, together with the
 * given {@link Density}, to the modal's density lambda.
 */
public final class AnchoredDensityFunction implements Function1 {

    public final float threshold;
    public final AnchoredDraggableState draggableState;

    /**
     * Takes the state before the threshold, while invoke passes the threshold first.
     */
    public AnchoredDensityFunction(AnchoredDraggableState draggableState, float threshold) {
        this.threshold = threshold;
        this.draggableState = draggableState;
    }

    @Override
    public Object invoke(Object p1) {
        // The argument must be a Density. Any other type throws ClassCastException, and null
        // reaches the callee as null.
        return ModalKt.anchoredDensity(threshold, draggableState, (Density) p1);
    }
}
