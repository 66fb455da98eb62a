/*
 * Passes a chart section's captured data to BarChart.restartBarSection whenever it is invoked with
 * a Composer and an Integer. That data is the list state, two item lists, spacing, labels, values,
 * bar width, corner radius, footers, a title string and two ints. Every call uses the same values
 * fixed at construction, except the LazyListState and any list contents that are changed through
 * their shared references.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentList;

public final class BarChartSectionComposable implements Function2 {
    public final BarChart chart;
    public final LazyListState listState;
    public final ImmutableList primaryItems;
    public final ImmutableList secondaryItems;
    public final float spacing;
    public final ImmutableList labels;
    public final ImmutableList values;
    public final float barWidth;
    public final float cornerRadius;
    public final PersistentList footers;
    public final String title;
    public final int flags;
    public final int rowIndex;

    /**
     * The three float parameters map as spacing (f2), bar width (f3) and corner radius (f4). Since
     * they share a type, swapping them at a call site would compile but draw wrongly.
     */
    public BarChartSectionComposable(BarChart barChart, LazyListState lazyListState, ImmutableList immutableList, ImmutableList immutableList2, float f2, ImmutableList immutableList3, ImmutableList immutableList4, float f3, float f4, PersistentList persistentList, String str, int i2, int i3) {
        this.chart = barChart;
        this.listState = lazyListState;
        this.primaryItems = immutableList;
        this.secondaryItems = immutableList2;
        this.spacing = f2;
        this.labels = immutableList3;
        this.values = immutableList4;
        this.barWidth = f3;
        this.cornerRadius = f4;
        this.footers = persistentList;
        this.title = str;
        this.flags = i2;
        this.rowIndex = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed, so a null Integer throws NullPointerException before
        // restartBarSection runs.
        return BarChart.restartBarSection(this.chart, this.listState, this.primaryItems, this.secondaryItems, this.spacing, this.labels, this.values, this.barWidth, this.cornerRadius, this.footers, this.title, this.flags, this.rowIndex, (Composer) obj, ((Integer) obj2).intValue());
    }
}
