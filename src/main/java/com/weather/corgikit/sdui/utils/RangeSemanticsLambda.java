/*
 * Captures a slider's value range, current value, and change and finish callbacks. Depending on
 * variant, it acts either as a semantics block or as a progress setter. Both routes go to
 * MultiColoredSliderKt with the same four captured values plus the single invoke argument.
 */
package com.weather.corgikit.sdui.utils;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

public final class RangeSemanticsLambda implements Function1 {
    public final int variant;
    public final ClosedFloatingPointRange valueRange;
    public final Function1 onValueChange;
    public final Function0 onValueChangeFinished;
    public final float value;

    public RangeSemanticsLambda(ClosedFloatingPointRange valueRange, float value, Function1 onValueChange, Function0 onValueChangeFinished, int variant) {
        this.variant = variant;
        this.valueRange = valueRange;
        this.value = value;
        this.onValueChange = onValueChange;
        this.onValueChangeFinished = onValueChangeFinished;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.variant) {
            // Variant 0 treats the argument as a SemanticsPropertyReceiver and passes the captured
            // values through unchanged.
            case 0:
                Function0 finished = this.onValueChangeFinished;
                return MultiColoredSliderKt.sliderSemantics(this.valueRange, this.value, this.onValueChange, finished, (SemanticsPropertyReceiver) argument);
            default:
                // Any nonzero variant expects a boxed Float; the unboxing assignment throws on
                // null or on any other boxed type, such as a Double.
                float floatValue = (Float) argument;
                return MultiColoredSliderKt.setSliderProgress(this.valueRange, this.value, this.onValueChange, this.onValueChangeFinished, floatValue);
        }
    }
}
