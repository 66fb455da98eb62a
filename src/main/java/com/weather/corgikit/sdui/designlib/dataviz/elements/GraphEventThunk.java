/*
 * Wraps an AnalyticsLogger and a TrendingConditionsGraph as a no-argument callback that calls one
 * of two static logging methods on TrendingConditionsGraph.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;

import kotlin.jvm.functions.Function0;

public final class GraphEventThunk implements Function0<Object> {
    public final int branch;
    public final AnalyticsLogger analytics;
    public final TrendingConditionsGraph graph;

    public GraphEventThunk(AnalyticsLogger analyticsLogger, TrendingConditionsGraph trendingConditionsGraph, int branch) {
        this.branch = branch;
        this.analytics = analyticsLogger;
        this.graph = trendingConditionsGraph;
    }

    @Override
    public final Object invoke() {
        // Branch 0 calls logGraphEvent; any other value calls logGraphAction, with the same two
        // arguments.
        switch (this.branch) {
            case 0:
                return TrendingConditionsGraph.logGraphEvent(this.analytics, this.graph);
            default:
                return TrendingConditionsGraph.logGraphAction(this.analytics, this.graph);
        }
    }
}
