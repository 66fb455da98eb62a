/*
 * Replays a segmented-track composable call. It stores segments, range, modifier and two ints,
 * then on invoke with a Composer and change flags passes them to segmentedTrack. Variant 0 uses
 * MultiColoredSliderKt and any other value uses MultiColorTrackSliderKt.
 */
package com.weather.corgikit.sdui.utils;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.components.MultiColorTrackSliderKt;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

public final class MultiColorSliderComposableLambda implements Function2 {
    public final int variant;
    public final int changed;
    public final List segments;
    public final ClosedFloatingPointRange valueRange;
    public final Modifier modifier;
    /**
     * Passed to the target just before changed, in the constructor's own order.
     */
    public final int flags;

    /**
     * flags and changed are adjacent ints, so swapping them at a call site compiles but hands each
     * value to the other parameter.
     */
    public MultiColorSliderComposableLambda(List segments, ClosedFloatingPointRange valueRange, Modifier modifier, int flags, int changed, int variant) {
        this.variant = variant;
        this.segments = segments;
        this.valueRange = valueRange;
        this.modifier = modifier;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0:
                // The two invoke arguments are always appended after the five captured values.
                return MultiColoredSliderKt.segmentedTrack(this.segments, this.valueRange, this.modifier, this.flags, this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
            default:
                return MultiColorTrackSliderKt.segmentedTrack(this.segments, this.valueRange, this.modifier, this.flags, this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
        }
    }
}
