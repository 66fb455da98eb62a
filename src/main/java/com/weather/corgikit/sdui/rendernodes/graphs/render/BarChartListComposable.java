/*
 * Forwards a captured chart, Modifier, LazyListState, entry list and styling values to
 * BarChart.restartBarList whenever it is called with a Composer and an Integer. The LazyListState
 * is held by reference, so scroll state changed elsewhere is what the next call receives. The
 * values stay fixed after construction.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class BarChartListComposable implements Function2 {
    public final BarChart chart;
    public final Modifier modifier;
    public final LazyListState listState;
    public final ImmutableList entries;
    public final int count;
    public final float spacing;
    public final Boolean highlighted;
    public final long color;
    public final long labelColor;
    public final long backgroundColor;
    public final boolean animate;
    public final int flags;
    public final int rowIndex;
    public final int key;

    /**
     * The three long colours arrive in the order colour, label colour, background colour (j2, j3,
     * j4). Swapping them at the call site would still compile but would pass the wrong colour.
     */
    public BarChartListComposable(BarChart barChart, Modifier modifier, LazyListState lazyListState, ImmutableList immutableList, int i2, float f2, Boolean bool, long j2, long j3, long j4, boolean z2, int i3, int i4, int i5) {
        this.chart = barChart;
        this.modifier = modifier;
        this.listState = lazyListState;
        this.entries = immutableList;
        this.count = i2;
        this.spacing = f2;
        this.highlighted = bool;
        this.color = j2;
        this.labelColor = j3;
        this.backgroundColor = j4;
        this.animate = z2;
        this.flags = i3;
        this.rowIndex = i4;
        this.key = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The argument order here follows restartBarList's parameters, not the order of the field
        // declarations, so editing one requires checking the other. A null Integer throws
        // NullPointerException on unboxing.
        return BarChart.restartBarList(this.chart, this.modifier, this.listState, this.entries, this.count, this.spacing, this.highlighted, this.color, this.labelColor, this.backgroundColor, this.animate, this.flags, this.rowIndex, this.key, (Composer) obj, ((Integer) obj2).intValue());
    }
}
