/*
 * Holds a State and a MutableState and, as a no-argument function, calls a drag-start or
 * drag-finish handler with both. Variants 0 and 1 use MultiColoredSliderKt; 2 and above use
 * MultiColorTrackSliderKt.
 */
package com.weather.corgikit.sdui.utils;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.weather.corgikit.ui.stateless.components.MultiColorTrackSliderKt;

import kotlin.jvm.functions.Function0;

public final class SliderStateLambda implements Function0 {
    public final int variant;
    public final State state;
    public final MutableState mutableState;

    public SliderStateLambda(State state, MutableState mutableState, int variant) {
        this.variant = variant;
        this.state = state;
        this.mutableState = mutableState;
    }

    @Override
    public final Object invoke() {
        // Both fields are passed to every handler, so one instance of each variant can share the
        // same state pair.
        switch (this.variant) {
            case 0:
                return MultiColoredSliderKt.onDragStarted(this.state, this.mutableState);
            case 1:
                return MultiColoredSliderKt.onDragFinished(this.state, this.mutableState);
            case 2:
                return MultiColorTrackSliderKt.onDragStarted(this.state, this.mutableState);
            // Variant 3, and also any larger or negative value, lands here as the track slider's
            // finish handler.
            default:
                return MultiColorTrackSliderKt.onDragFinished(this.state, this.mutableState);
        }
    }
}
