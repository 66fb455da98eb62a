package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Wraps SunGraph.drawSunArc as a DrawScope callback. It hands over the captured points, two float
 * states, the graph, three double geometry values and an animation-progress state on every draw.
 */
public final class SunGraphDrawLambda implements Function1 {
    public final List points;
    /**
     * The start and end angle states are captured by reference, so their current values are
     * available to each draw and not frozen at construction.
     */
    public final MutableFloatState startAngle;
    public final MutableFloatState endAngle;
    public final SunGraph sunGraph;
    public final double radius;
    public final double centerX;
    public final double centerY;
    public final MutableState animationProgress;

    /**
     * The three doubles map as radius (d2), centre x (d3) and centre y (d4). Swapping them at a
     * call site would compile silently.
     */
    public SunGraphDrawLambda(List list, MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2, SunGraph sunGraph, double d2, double d3, double d4, MutableState mutableState) {
        this.points = list;
        this.startAngle = mutableFloatState;
        this.endAngle = mutableFloatState2;
        this.sunGraph = sunGraph;
        this.radius = d2;
        this.centerX = d3;
        this.centerY = d4;
        this.animationProgress = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a DrawScope, or a ClassCastException is thrown.
        return SunGraph.drawSunArc(this.points, this.startAngle, this.endAngle, this.sunGraph, this.radius, this.centerX, this.centerY, this.animationProgress, (DrawScope) obj);
    }
}
