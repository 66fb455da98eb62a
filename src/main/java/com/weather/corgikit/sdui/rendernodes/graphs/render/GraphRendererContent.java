/*
 * Defers a graph redraw until it is called with a Composer and an Integer. The captured renderer
 * is downcast according to mode: 0 to LineGraph, 1 to LowHighGraph, and any other value to
 * SunGraph. The matching static method receives the renderer, the value range, the four lists, the
 * modifier and the changed value, followed by the two call arguments.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class GraphRendererContent implements Function2 {
    /**
     * The mode and the renderer's runtime type must agree. For example, mode 0 with a SunGraph
     * renderer fails with ClassCastException when invoke runs, not at construction.
     */
    public final int mode;
    public final GraphRenderer renderer;
    public final double minValue;
    public final double maxValue;
    public final List xValues;
    public final List yValues;
    public final List labels;
    public final List colors;
    /**
     * Held as Object and passed through without a cast, so it reaches the target method exactly as
     * stored.
     */
    public final Object modifier;
    /**
     * Forwarded ahead of the call's own Integer argument, so each target method receives both the
     * stored value and the incoming one.
     */
    public final int changed;

    public GraphRendererContent(GraphRenderer renderer, double minValue, double maxValue, List xValues, List yValues, List labels, List colors, Object modifier, int changed, int mode) {
        this.mode = mode;
        this.renderer = renderer;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.xValues = xValues;
        this.yValues = yValues;
        this.labels = labels;
        this.colors = colors;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                LineGraph lineGraph = (LineGraph) this.renderer;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return LineGraph.rerender(lineGraph, this.minValue, this.maxValue, this.xValues, this.yValues, this.labels, this.colors, this.modifier, this.changed, composer, intValue);
            case 1:
                LowHighGraph lowHighGraph = (LowHighGraph) this.renderer;
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return LowHighGraph.rerender(lowHighGraph, this.minValue, this.maxValue, this.xValues, this.yValues, this.labels, this.colors, this.modifier, this.changed, composer2, intValue2);
            default:
                SunGraph sunGraph = (SunGraph) this.renderer;
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                return SunGraph.renderChanged(sunGraph, this.minValue, this.maxValue, this.xValues, this.yValues, this.labels, this.colors, this.modifier, this.changed, composer3, intValue3);
        }
    }
}
