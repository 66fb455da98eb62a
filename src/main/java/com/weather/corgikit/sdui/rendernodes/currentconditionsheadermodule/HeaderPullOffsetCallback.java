/*
 * A one-argument callback with two constructors that put different values into the same shared
 * fields. invoke reads those fields back by position for its kind. Kind 0 takes a
 * LayoutCoordinates argument and passes it, with a Density, two MutableStates and two floats, to
 * the backfill positioning handler. Kind 1 takes a Density argument and computes a summary offset
 * from the stored home screen state, pull progress and float state.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;

import com.weather.corgikit.ui.stateless.homescreen.HomeScreenKt;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenState;
import com.weather.corgikit.ui.stateless.pulltorefresh.PullToRefreshProgress;

import kotlin.jvm.functions.Function1;

public final class HeaderPullOffsetCallback implements Function1 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    /**
     * Holds the first float of either constructor: the constraints value for kind 0 and
     * snapThresholdPx for kind 1.
     */
    public final float threshold;
    /**
     * Typed as MutableState so both constructors can share it. The kind 1 branch casts it back to
     * MutableFloatState, which works only because the kind 1 constructor stored a
     * MutableFloatState there.
     */
    public final MutableState tracker;
    public final float offset;

    public HeaderPullOffsetCallback(final Density density, final MutableState onBackfillPositioned, final float constraints, final MutableState tick, final float step) {
        this.kind = 0;
        this.primary = density;
        this.secondary = onBackfillPositioned;
        this.threshold = constraints;
        this.tracker = tick;
        this.offset = step;
    }

    /**
     * Argument order differs from field order here. snapThresholdPx goes into threshold and
     * topGapDistancePx into offset, so summaryOffset gets them back as its first and fourth
     * arguments.
     */
    public HeaderPullOffsetCallback(final float snapThresholdPx, final HomeScreenState lastSnapPhase, final PullToRefreshProgress pullProgress, final float topGapDistancePx, final MutableFloatState lastSummaryHiddenTime) {
        this.kind = 1;
        this.threshold = snapThresholdPx;
        this.primary = lastSnapPhase;
        this.secondary = pullProgress;
        this.offset = topGapDistancePx;
        this.tracker = lastSummaryHiddenTime;
    }

    @Override
    public final Object invoke(final Object p1) {
        final int kind = this.kind;
        final float threshold = this.threshold;
        final float offset = this.offset;
        final Object secondary = this.secondary;
        final Object primary = this.primary;
        // Only kinds 0 and 1 are ever set, so default serves kind 1. For kind 1, primary is a
        // HomeScreenState, secondary is a PullToRefreshProgress and p1 must be a Density.
        switch (kind) {
            default: {
                return HomeScreenKt.summaryOffset(threshold, (HomeScreenState)primary, (PullToRefreshProgress)secondary, offset, (MutableFloatState)this.tracker, (Density)p1);
            }
            case 0: {
                return CurrentConditionsHeaderModuleKt.onBackfillPositioned((Density)primary, (MutableState)secondary, threshold, (MutableState)this.tracker, offset, (LayoutCoordinates)p1);
            }
        }
    }
}
