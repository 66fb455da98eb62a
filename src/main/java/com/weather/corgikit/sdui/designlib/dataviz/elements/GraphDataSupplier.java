/*
 * Defers a call to one of two TrendingConditionsGraph builders until invoked, capturing an index,
 * an AnalyticsLogger, the graph and a label.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;

import kotlin.jvm.functions.Function0;

public final class GraphDataSupplier implements Function0<Object> {
    public final int branch;
    public final int index;
    public final AnalyticsLogger analytics;
    public final TrendingConditionsGraph graph;
    public final String label;

    /**
     * Putting the int first selects branch 0; the overload below, with the AnalyticsLogger first,
     * selects branch 1, so argument order alone picks the builder.
     */
    public GraphDataSupplier(int index, AnalyticsLogger analyticsLogger, TrendingConditionsGraph trendingConditionsGraph, String label) {
        this.branch = 0;
        this.index = index;
        this.analytics = analyticsLogger;
        this.graph = trendingConditionsGraph;
        this.label = label;
    }

    public GraphDataSupplier(AnalyticsLogger analyticsLogger, TrendingConditionsGraph trendingConditionsGraph, int index, String label) {
        this.branch = 1;
        this.analytics = analyticsLogger;
        this.graph = trendingConditionsGraph;
        this.index = index;
        this.label = label;
    }

    @Override
    public final Object invoke() {
        // Both branches pass the fields in the same order; only the target method differs.
        switch (this.branch) {
            case 0:
                return TrendingConditionsGraph.buildGraphAction(this.index, this.analytics, this.graph, this.label);
            default:
                return TrendingConditionsGraph.buildGraphSummary(this.index, this.analytics, this.graph, this.label);
        }
    }
}
