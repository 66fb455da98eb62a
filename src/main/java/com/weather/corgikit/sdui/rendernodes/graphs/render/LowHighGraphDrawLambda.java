/*
 * Wraps LowHighGraph.drawLowHighGraph as a DrawScope callback. On each draw it supplies the y
 * range, x and y values, labels, a selection object, the axis label colour, an animation-progress
 * MutableState and the graph.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LowHighGraphDrawLambda implements Function1 {
    public final double minY;
    public final List xValues;
    public final double maxY;
    public final List yValues;
    public final List labels;
    /**
     * This is an untyped object that is forwarded as-is, so the draw function decides what it must
     * be.
     */
    public final Object selection;
    public final long axisLabelColor;
    /**
     * The MutableState itself is captured rather than its value, so each draw can read whatever
     * progress has been written since construction.
     */
    public final MutableState animationProgress;
    public final LowHighGraph lowHighGraph;

    /**
     * The constructor interleaves the range bounds with the lists: minY, x values, maxY, y values.
     * Two adjacent doubles are not expected.
     */
    public LowHighGraphDrawLambda(double d2, List list, double d3, List list2, List list3, Object obj, long j2, MutableState mutableState, LowHighGraph lowHighGraph) {
        this.minY = d2;
        this.xValues = list;
        this.maxY = d3;
        this.yValues = list2;
        this.labels = list3;
        this.selection = obj;
        this.axisLabelColor = j2;
        this.animationProgress = mutableState;
        this.lowHighGraph = lowHighGraph;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return LowHighGraph.drawLowHighGraph(this.minY, this.xValues, this.maxY, this.yValues, this.labels, this.selection, this.axisLabelColor, this.animationProgress, this.lowHighGraph, (DrawScope) obj);
    }
}
