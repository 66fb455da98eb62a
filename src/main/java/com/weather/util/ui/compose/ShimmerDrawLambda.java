/*
 * Packs two shimmer callbacks into one Function1. One is a draw callback that receives a
 * ContentDrawScope, and the other is a positioning callback that receives LayoutCoordinates. Both
 * forward the captured state to ShimmerKt.
 */
package com.weather.util.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

public final class ShimmerDrawLambda implements Function1 {
    /** 0 draws the shimmer, any other value handles layout positioning. */
    public final int switching_field;
    public final MutableState state;
    /**
     * Holds a ShimmerState in draw mode and a second MutableState in positioning mode. invoke
     * casts it according to switching_field, so passing a callback argument of the wrong type for
     * the chosen constructor fails with a ClassCastException.
     */
    public final Object tracker;

    public ShimmerDrawLambda(ShimmerState shimmerState, MutableState mutableState) {
        this.switching_field = 0;
        this.tracker = shimmerState;
        this.state = mutableState;
    }

    public ShimmerDrawLambda(MutableState mutableState, MutableState trackerState) {
        this.switching_field = 1;
        this.state = mutableState;
        this.tracker = trackerState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        if (this.switching_field == 0) {
            ShimmerState shimmerState = (ShimmerState) this.tracker;
            return ShimmerKt.drawShimmer(shimmerState, this.state, (ContentDrawScope) p1);
        }
        MutableState mutableState = this.state;
        return ShimmerKt.onShimmerPositioned(mutableState, (MutableState) this.tracker, (LayoutCoordinates) p1);
    }
}
