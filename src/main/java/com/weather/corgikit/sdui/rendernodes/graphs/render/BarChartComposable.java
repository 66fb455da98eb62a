/*
 * Re-runs BarChart.restartBars with a captured chart, bar width, colour, an index pair, highlight
 * flag, background and label colours, entry list and an int flags value. The call happens each
 * time this object is invoked with a Composer and an Integer, and the same captured values are
 * used on every call.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class BarChartComposable implements Function2 {
    public final BarChart chart;
    public final float barWidth;
    public final long color;
    public final int startIndex;
    public final int endIndex;
    public final Boolean highlighted;
    public final long backgroundColor;
    public final long labelColor;
    public final ImmutableList entries;
    /**
     * This int is sent to restartBars just before the Composer, and the caller's Integer follows
     * the Composer. The two ints stay separate and are not combined.
     */
    public final int flags;

    public BarChartComposable(BarChart barChart, float f2, long j2, int i2, int i3, Boolean bool, long j3, long j4, ImmutableList immutableList, int i4) {
        this.chart = barChart;
        this.barWidth = f2;
        this.color = j2;
        this.startIndex = i2;
        this.endIndex = i3;
        this.highlighted = bool;
        this.backgroundColor = j3;
        this.labelColor = j4;
        this.entries = immutableList;
        this.flags = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer is unboxed, so passing null throws NullPointerException.
        return BarChart.restartBars(this.chart, this.barWidth, this.color, this.startIndex, this.endIndex, this.highlighted, this.backgroundColor, this.labelColor, this.entries, this.flags, (Composer) obj, ((Integer) obj2).intValue());
    }
}
