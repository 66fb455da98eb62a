/*
 * Captures a segment list and a value range. When invoked with a DrawScope, it draws through
 * drawSegments from MultiColoredSliderKt for variant 0, or from MultiColorTrackSliderKt for any
 * other variant.
 */
package com.weather.corgikit.sdui.utils;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.weather.corgikit.ui.stateless.components.MultiColorTrackSliderKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

public final class TrackDrawLambda implements Function1 {
    public final int variant;
    /**
     * A raw List with no element type; the stored reference is reused, so changes the caller makes
     * to the list appear in later draws.
     */
    public final List segments;
    public final ClosedFloatingPointRange valueRange;

    public TrackDrawLambda(List segments, ClosedFloatingPointRange valueRange, int variant) {
        this.variant = variant;
        this.segments = segments;
        this.valueRange = valueRange;
    }

    @Override
    public final Object invoke(Object scope) {
        switch (this.variant) {
            case 0: {
                ClosedFloatingPointRange range = this.valueRange;
                return MultiColoredSliderKt.drawSegments(this.segments, range, (DrawScope) scope);
            }
            // Each case is braced so that both branches can declare their own local named range
            // without clashing.
            default: {
                ClosedFloatingPointRange range = this.valueRange;
                return MultiColorTrackSliderKt.drawSegments(this.segments, range, (DrawScope) scope);
            }
        }
    }
}
