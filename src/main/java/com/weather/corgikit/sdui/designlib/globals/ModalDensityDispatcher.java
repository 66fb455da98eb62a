/*
 * Holds one float and feeds it, together with the single invoke argument, either to an anchor
 * configuration or to one of three Density-based offset conversions. Kind 0 expects a
 * DraggableAnchorsConfig, and every other kind expects a Density.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.foundation.gestures.DraggableAnchorsConfig;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

public final class ModalDensityDispatcher implements Function1 {
    public final int kind;
    /**
     * The captured float is the first argument of every target, so the same value serves as
     * threshold, pixel count or dp amount depending on kind.
     */
    public final float threshold;

    public ModalDensityDispatcher(float f, int i) {
        this.kind = i;
        this.threshold = f;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        Object result;
        switch (this.kind) {
            case 0:
                result = ModalConfig.configureAnchors(this.threshold, (DraggableAnchorsConfig) p1);
                return result;
            case 1:
                result = ModalKt.pxToIntOffset(this.threshold, (Density) p1);
                return result;
            case 2:
                result = ModalKt.dpToIntOffset(this.threshold, (Density) p1);
                return result;
            // Kind 3 and any other unmatched value reach the vertical dp conversion.
            default:
                result = ModalKt.dpToIntOffsetY(this.threshold, (Density) p1);
                return result;
        }
    }
}
