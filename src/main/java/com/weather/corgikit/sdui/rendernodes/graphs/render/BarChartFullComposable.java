/*
 * Calls BarChart.restartBar with a single bar's captured data whenever it is invoked with a
 * Composer and an Integer. That data is the chart, width, a value and an optional maximum, a
 * count, colours, a flag array, spacing, an animation switch, a click callback and two int
 * positions. The onClick function is handed over as-is, so its own captured state stays shared.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BarChartFullComposable implements Function2 {
    public final BarChart chart;
    public final float barWidth;
    public final double value;
    /**
     * This is a boxed Double, unlike value, so it may be null, and null is passed through to
     * restartBar.
     */
    public final Double maxValue;
    public final int count;
    public final long color;
    public final long labelColor;
    /**
     * The array is kept by reference rather than copied, so later writes to its elements show up
     * in the next invocation.
     */
    public final Boolean[] flags;
    public final float spacing;
    public final boolean animate;
    public final Function1 onClick;
    public final int rowIndex;
    public final int columnIndex;

    public BarChartFullComposable(BarChart barChart, float f2, double d2, Double d3, int i2, long j2, long j3, Boolean[] boolArr, float f3, boolean z2, Function1 function1, int i3, int i4) {
        this.chart = barChart;
        this.barWidth = f2;
        this.value = d2;
        this.maxValue = d3;
        this.count = i2;
        this.color = j2;
        this.labelColor = j3;
        this.flags = boolArr;
        this.spacing = f3;
        this.animate = z2;
        this.onClick = function1;
        this.rowIndex = i3;
        this.columnIndex = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException for wrong types, and NullPointerException if the
        // second argument is null.
        return BarChart.restartBar(this.chart, this.barWidth, this.value, this.maxValue, this.count, this.color, this.labelColor, this.flags, this.spacing, this.animate, this.onClick, this.rowIndex, this.columnIndex, (Composer) obj, ((Integer) obj2).intValue());
    }
}
