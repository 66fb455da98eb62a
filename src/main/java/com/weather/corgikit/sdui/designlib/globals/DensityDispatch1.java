/*
 * Wraps a float and an index as a Function1 so one stored threshold can be applied to either an
 * anchors config or a Density. Case 0 passes a DraggableAnchorsConfig to ModalConfig.buildAnchors,
 * and the other cases pass a Density to a ModalKt helper.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.foundation.gestures.DraggableAnchorsConfig;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

// Runs one of several lambda bodies, picked by dispatchIndex; the last one is the fallback.
public final class DensityDispatch1 implements Function1 {
    public final int dispatchIndex;
    /**
     * Captured once and passed as the first argument to every branch; the instance never changes
     * it.
     */
    public final float threshold;

    public DensityDispatch1(float threshold, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.threshold = threshold;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 3 and any out-of-range value reach dragThresholdForDensity, so only 1 and 2 pick
        // the other Density helpers.
        switch (dispatchIndex) {
            case 0:
                return ModalConfig.buildAnchors(threshold, (DraggableAnchorsConfig) obj);
            case 1:
                return ModalKt.anchorOffsetForDensity(threshold, (Density) obj);
            case 2:
                return ModalKt.sheetHeightForDensity(threshold, (Density) obj);
            default:
                return ModalKt.dragThresholdForDensity(threshold, (Density) obj);
        }
    }
}
