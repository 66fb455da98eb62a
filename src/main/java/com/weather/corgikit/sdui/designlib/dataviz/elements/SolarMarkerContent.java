/*
 * Captures a graph, a SolarMarkerType, a float size and an int so that a later call with a
 * Composer and an Integer can forward them to one of two solar marker methods on
 * TrendingConditionsGraph.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.graphs.data.SolarMarkerType;

import kotlin.jvm.functions.Function2;

public final class SolarMarkerContent implements Function2 {
    public final int branch;
    public final TrendingConditionsGraph graph;
    public final SolarMarkerType markerType;
    public final float markerSize;
    public final int index;

    /**
     * The branch is supplied by the caller, not fixed per constructor.
     */
    public SolarMarkerContent(TrendingConditionsGraph trendingConditionsGraph, SolarMarkerType solarMarkerType, float markerSize, int index, int branch) {
        this.branch = branch;
        this.graph = trendingConditionsGraph;
        this.markerType = solarMarkerType;
        this.markerSize = markerSize;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        // Branch 0 selects renderSolarMarker; every other value selects renderSolarMarkerFallback
        // with identical arguments.
        switch (this.branch) {
            case 0:
                return TrendingConditionsGraph.renderSolarMarker(this.graph, this.markerType, this.markerSize, this.index, (Composer) composer, (Integer) num);
            default:
                return TrendingConditionsGraph.renderSolarMarkerFallback(this.graph, this.markerType, this.markerSize, this.index, (Composer) composer, (Integer) num);
        }
    }
}
