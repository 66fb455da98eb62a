/*
 * Adapts BarChart.lazyBarListItems to a callback that takes a LazyListScope. When the scope is
 * supplied, the callback passes along two item lists, the chart, spacing, label and value lists, a
 * flag array, bar width and a persistent footer list. It does not change any of these values
 * itself.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentList;

public final class BarChartLazyListItemsLambda implements Function1 {
    public final ImmutableList primaryItems;
    public final ImmutableList secondaryItems;
    public final BarChart chart;
    public final float spacing;
    public final ImmutableList labels;
    public final ImmutableList values;
    /**
     * The array is stored by reference, so element changes made after construction reach the next
     * invocation.
     */
    public final Boolean[] flags;
    public final float barWidth;
    /**
     * This is the only field typed PersistentList rather than ImmutableList, so callers must
     * supply that narrower type.
     */
    public final PersistentList footers;

    public BarChartLazyListItemsLambda(ImmutableList immutableList, ImmutableList immutableList2, BarChart barChart, float f2, ImmutableList immutableList3, ImmutableList immutableList4, Boolean[] boolArr, float f3, PersistentList persistentList) {
        this.primaryItems = immutableList;
        this.secondaryItems = immutableList2;
        this.chart = barChart;
        this.spacing = f2;
        this.labels = immutableList3;
        this.values = immutableList4;
        this.flags = boolArr;
        this.barWidth = f3;
        this.footers = persistentList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PersistentList persistentList = this.footers;
        LazyListScope barChartLazyListItems = (LazyListScope) obj;
        // The argument must be a LazyListScope, otherwise a ClassCastException is thrown.
        return BarChart.lazyBarListItems(this.primaryItems, this.secondaryItems, this.chart, this.spacing, this.labels, this.values, this.flags, this.barWidth, persistentList, barChartLazyListItems);
    }
}
