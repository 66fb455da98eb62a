/*
 * Adapts BarChart.lazyBarItems to a one-argument callback. When a LazyListScope is supplied, the
 * callback hands it over together with the bar entries, animation flag, chart, width, colours,
 * selected index and highlight flag that were captured at construction.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

public final class BarChartLazyItemsLambda implements Function1 {
    public final ImmutableList entries;
    public final boolean animate;
    public final BarChart chart;
    public final float barWidth;
    public final long color;
    public final int selectedIndex;
    /**
     * This is a boxed Boolean, so null is a third possible value besides true and false, and it is
     * passed through unchanged.
     */
    public final Boolean highlighted;
    public final long backgroundColor;
    public final long labelColor;

    public BarChartLazyItemsLambda(ImmutableList immutableList, boolean z2, BarChart barChart, float f2, long j2, int i2, Boolean bool, long j3, long j4) {
        this.entries = immutableList;
        this.animate = z2;
        this.chart = barChart;
        this.barWidth = f2;
        this.color = j2;
        this.selectedIndex = i2;
        this.highlighted = bool;
        this.backgroundColor = j3;
        this.labelColor = j4;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        long j2 = this.labelColor;
        // The argument must be a LazyListScope or a ClassCastException is thrown. It is passed
        // last, after all of the captured values.
        LazyListScope barChartLazyListItems = (LazyListScope) obj;
        return BarChart.lazyBarItems(this.entries, this.animate, this.chart, this.barWidth, this.color, this.selectedIndex, this.highlighted, this.backgroundColor, j2, barChartLazyListItems);
    }
}
