/*
 * Wraps LineGraph.drawLineGraph as a callback that receives a DrawScope. It supplies the captured
 * x values, y values, y labels, graph, y range and axis label colour on every draw.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LineGraphDrawLambda implements Function1 {
    public final List x;
    public final List y;
    public final List yLabels;
    public final LineGraph lineGraph;
    /**
     * minY and maxY are passed through as given; nothing here checks that minY is below maxY.
     */
    public final double minY;
    public final double maxY;
    public final long axisLabelColor;

    public LineGraphDrawLambda(List list, List list2, List list3, LineGraph lineGraph, double d2, double d3, long j2) {
        this.x = list;
        this.y = list2;
        this.yLabels = list3;
        this.lineGraph = lineGraph;
        this.minY = d2;
        this.maxY = d3;
        this.axisLabelColor = j2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a DrawScope, or a ClassCastException is thrown.
        return LineGraph.drawLineGraph(this.x, this.y, this.yLabels, this.lineGraph, this.minY, this.maxY, this.axisLabelColor, (DrawScope) obj);
    }
}
