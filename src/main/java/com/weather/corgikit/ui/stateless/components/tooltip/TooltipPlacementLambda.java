/*
 * A one-argument callback whose captured object and argument types depend on variant. invoke casts
 * both and returns the target's result. The targets are the scrim's onTap with an Offset,
 * placementOffset with a Density, storeSize with an IntSize, and storeRootCoordinates with
 * LayoutCoordinates.
 */
package com.weather.corgikit.ui.stateless.components.tooltip;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

/** Single-argument callback used by the tooltip scrim and host for taps, placement, sizes and layout. */
public final class TooltipPlacementLambda implements Function1 {
    /**
     * 0 pairs a State with an Offset, 1 a TooltipPlacement with a Density, and 2 a MutableState
     * with an IntSize. Any other value pairs a TooltipTapRootState with LayoutCoordinates.
     */
    public final int variant;

    public final Object captured;

    public TooltipPlacementLambda(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object argument) {
        int variant = this.variant;
        Object captured = this.captured;
        // The captured object is cast per case, so the constructor accepts anything and a type
        // mismatch shows up only when the callback fires.
        switch (variant) {
            case 0:
                return TooltipScrimOverlayKt$TooltipScrim$1$1.onTap((State) captured, (Offset) argument);
            case 1:
                return TooltipHostKt.placementOffset((TooltipPlacement) captured, (Density) argument);
            case 2:
                return TooltipHostKt.storeSize((MutableState) captured, (IntSize) argument);
            default:
                return TooltipHostKt.storeRootCoordinates((TooltipTapRootState) captured, (LayoutCoordinates) argument);
        }
    }
}
