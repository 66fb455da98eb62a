/*
 * Wraps one of two tooltip renderers as a two-argument function that holds the tooltip model,
 * three actions and an int stored as changed. invoke picks the renderer by classId, casts its
 * arguments to Composer and Integer, and forwards every stored field in constructor order, so both
 * renderers receive identical inputs.
 */
package com.weather.corgikit.ui.impl.landing;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class Day0TourTooltipComposable implements Function2 {
    public final int classId;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Day0TourTooltipModel tooltipModel;
    public final int changed;

    public Day0TourTooltipComposable(Day0TourTooltipModel day0TourTooltipModel, Function0 function0, Function0 function02, Function0 function03, int i, int i2) {
        this.classId = i2;
        this.tooltipModel = day0TourTooltipModel;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // classId 0 selects restartDay0TourTooltip; any other value, not only 1, falls through to
        // redrawDay0TourTooltip.
        switch (this.classId) {
            case 0:
                return LandingRouteKt.restartDay0TourTooltip(this.tooltipModel, this.firstAction, this.secondAction, this.thirdAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return LandingRouteKt.redrawDay0TourTooltip(this.tooltipModel, this.firstAction, this.secondAction, this.thirdAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
