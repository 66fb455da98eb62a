/*
 * Captures what is needed to re-render one today-risk element (the risk data, two width bounds,
 * padding and a changed-flags value) and replays these unchanged into the render function each
 * time the lambda is invoked with a Composer and an int flag word.
 */
package com.weather.corgikit.sdui.rendernodes.daily;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;

public final class TodayRiskComposable implements Function2
{
    public final DailyMosquitoViewModel.TodayRisk todayRisk;
    public final float minWidth;
    public final float maxWidth;
    public final Dp padding;
    /**
     * Fixed at construction and passed alongside the int supplied at call time, so the render
     * function receives two separate flag values.
     */
    public final int changedFlags;

    public TodayRiskComposable(final DailyMosquitoViewModel.TodayRisk todayRisk, final float minWidth, final float maxWidth, final Dp padding, final int changedFlags) {
        this.todayRisk = todayRisk;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.padding = padding;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        return DailyMosquitoModuleKt.recomposeTodayRisk(this.todayRisk, this.minWidth, this.maxWidth, this.padding, this.changedFlags, (Composer)p0, (int)p1);
    }
}
