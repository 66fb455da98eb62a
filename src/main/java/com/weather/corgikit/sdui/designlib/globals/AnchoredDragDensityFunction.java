/*
 * Adapts ModalKt.updateDragAnchors to a one-argument function: the anchor size and drawer state
 * are fixed at construction, and each invoke supplies only the Density the anchors are computed
 * against.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

public final class AnchoredDragDensityFunction implements Function1 {
    public final float $defaultDragAnchorSize;
    public final AnchoredDraggableState $drawerState;

    public AnchoredDragDensityFunction(AnchoredDraggableState anchoredDraggableState, float f) {
        this.$defaultDragAnchorSize = f;
        this.$drawerState = anchoredDraggableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException if the caller passes anything other than a Density.
        Density density = (Density) obj;
        return ModalKt.updateDragAnchors(this.$defaultDragAnchorSize, this.$drawerState, density);
    }
}
