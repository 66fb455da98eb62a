/*
 * Bundles a slider drag's state: value-change, start and finish callbacks, step count, value
 * range, interaction source, current value and offset. When invoked with a Modifier, Composer and
 * change flags, it hands all of it to one of two sliderDragModifier functions. Variant 0 targets
 * MultiColoredSliderKt and any other value targets MultiColorTrackSliderKt; both receive identical
 * arguments in identical order.
 */
package com.weather.corgikit.sdui.utils;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.components.MultiColorTrackSliderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.ClosedFloatingPointRange;

public final class MultiColorSliderLambda implements Function3 {
    public final int variant;
    public final Function0 onStart;
    public final Function0 onFinish;
    public final ClosedFloatingPointRange valueRange;
    public final float value;
    public final float offset;
    public final MutableInteractionSource interactionSource;
    public final Function1 onValueChange;
    public final int steps;

    /**
     * onStart and onFinish are both Function0, and value and offset are both float, so swapping
     * either pair at a call site compiles and silently exchanges their roles.
     */
    public MultiColorSliderLambda(Function1 onValueChange, Function0 onStart, Function0 onFinish, int steps, ClosedFloatingPointRange valueRange, MutableInteractionSource interactionSource, float value, float offset, int variant) {
        this.variant = variant;
        this.onValueChange = onValueChange;
        this.onStart = onStart;
        this.onFinish = onFinish;
        this.steps = steps;
        this.valueRange = valueRange;
        this.interactionSource = interactionSource;
        this.value = value;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0:
                // The order differs from the constructor: steps, valueRange and interactionSource
                // come before value and offset, and the three invoke arguments come last.
                return MultiColoredSliderKt.sliderDragModifier(this.onValueChange, this.onStart, this.onFinish, this.steps, this.valueRange, this.interactionSource, this.value, this.offset, (Modifier) modifier, (Composer) composer, ((Integer) changedFlags).intValue());
            default:
                return MultiColorTrackSliderKt.sliderDragModifier(this.onValueChange, this.onStart, this.onFinish, this.steps, this.valueRange, this.interactionSource, this.value, this.offset, (Modifier) modifier, (Composer) composer, ((Integer) changedFlags).intValue());
        }
    }
}
