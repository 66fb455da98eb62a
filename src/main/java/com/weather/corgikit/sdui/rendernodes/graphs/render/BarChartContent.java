/*
 * Captures every argument for a bar chart label call so it can run later as a two-argument
 * composable function. invoke casts the first argument to a Composer and unboxes the second as an
 * int. It then passes all captured fields and those two values to one of two static BarChart
 * methods. Mode 0 selects the odd-index variant, and any other mode value selects the even-index
 * variant.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class BarChartContent implements Function2 {
    /**
     * Set once at construction. Only 0 is tested, so every other value falls through to the
     * even-index call.
     */
    public final int mode;
    public final Boolean animated;
    public final long barColor;
    public final float barSpacing;
    public final BarChart chart;
    public final int columnCount;
    public final long endOffset;
    public final int index;
    public final ImmutableList items;
    public final int rowCount;
    public final long startOffset;

    /**
     * Parameter order differs from field order: mode comes last here, while the BarChart methods
     * receive spacing, color, columns, rows, animation flag, offsets, items and index in that
     * order.
     */
    public BarChartContent(BarChart barChart, float spacing, long color, int columns, int rows, Boolean isAnimated, long start, long end, ImmutableList immutableList, int itemIndex, int mode) {
        this.mode = mode;
        this.chart = barChart;
        this.barSpacing = spacing;
        this.barColor = color;
        this.columnCount = columns;
        this.rowCount = rows;
        this.animated = isAnimated;
        this.startOffset = start;
        this.endOffset = end;
        this.items = immutableList;
        this.index = itemIndex;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        switch (mode) {
            case 0: {
                // The cast throws ClassCastException if obj2 is not an Integer, and the unboxing
                // throws NullPointerException if it is null.
                int intValue = (Integer) obj2;
                return BarChart.invokeOddIndexLabel(this.chart, this.barSpacing, this.barColor, this.columnCount, this.rowCount, this.animated, this.startOffset, this.endOffset, this.items, this.index, composer, intValue);
            }
            default: {
                int intValue = (Integer) obj2;
                return BarChart.invokeEvenIndexLabel(this.chart, this.barSpacing, this.barColor, this.columnCount, this.rowCount, this.animated, this.startOffset, this.endOffset, this.items, this.index, composer, intValue);
            }
        }
    }
}
