/*
 * Sends a captured chart, label string, optional Integer count, colour, TextStyle and flags int to
 * BarChart.restartBarLabel each time it is called with a Composer and an Integer.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class BarChartLabelComposable implements Function2 {
    public final BarChart chart;
    public final String label;
    /**
     * This is a boxed Integer, so null is a valid value and is forwarded unchanged.
     */
    public final Integer count;
    public final long color;
    public final TextStyle textStyle;
    public final int flags;

    public BarChartLabelComposable(BarChart barChart, String str, Integer num, long j2, TextStyle textStyle, int i2) {
        this.chart = barChart;
        this.label = str;
        this.count = num;
        this.color = j2;
        this.textStyle = textStyle;
        this.flags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return BarChart.restartBarLabel(this.chart, this.label, this.count, this.color, this.textStyle, this.flags, (Composer) obj, ((Integer) obj2).intValue());
    }
}
