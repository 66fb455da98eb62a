/*
 * Uses one Function2 class to recompose a line, low-high or sun graph, chosen by kind. Every
 * branch passes the same min and max values, four lists, a state object and flags, together with
 * the Composer and unboxed Integer. The captured renderer is cast to the concrete graph class
 * required by the chosen branch.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class GraphComposableDispatcher implements Function2 {
    public final int kind;
    public final GraphRenderer renderer;
    public final double minValue;
    public final double maxValue;
    public final List xValues;
    public final List yValues;
    public final List labels;
    public final List colors;
    /**
     * This is typed Object and passed through without a cast, so its expected type is set by the
     * target restart function.
     */
    public final Object state;
    public final int flags;

    /**
     * The constructor's last argument is the kind and the one before it is the flags. For example,
     * (..., state, 4, 1) stores flags 4 and selects the LowHighGraph branch.
     */
    public GraphComposableDispatcher(GraphRenderer graphRenderer, double d2, double d3, List list, List list2, List list3, List list4, Object obj, int i2, int i3) {
        this.kind = i3;
        this.renderer = graphRenderer;
        this.minValue = d2;
        this.maxValue = d3;
        this.xValues = list;
        this.yValues = list2;
        this.labels = list3;
        this.colors = list4;
        this.state = obj;
        this.flags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 expects a LineGraph and kind 1 a LowHighGraph. Every other value falls to the
        // default and expects a SunGraph. A renderer of the wrong class throws ClassCastException
        // at the cast.
        switch (this.kind) {
            case 0:
                return LineGraph.restartLineGraph((LineGraph) this.renderer, this.minValue, this.maxValue, this.xValues, this.yValues, this.labels, this.colors, this.state, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return LowHighGraph.restartLowHighGraph((LowHighGraph) this.renderer, this.minValue, this.maxValue, this.xValues, this.yValues, this.labels, this.colors, this.state, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return SunGraph.restartSunGraph((SunGraph) this.renderer, this.minValue, this.maxValue, this.xValues, this.yValues, this.labels, this.colors, this.state, this.flags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
