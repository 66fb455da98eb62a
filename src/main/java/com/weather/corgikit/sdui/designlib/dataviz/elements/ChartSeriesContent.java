/*
 * Stores chart data, a TrendingConditionsGraph, a ChartType and colors so that a later call with a
 * Composer and an Integer can forward them to one of three static series methods on
 * TrendingConditionsGraph.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.graphs.data.ChartData;
import com.weather.corgikit.graphs.data.ChartType;
import com.weather.resources.AppColors;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ChartSeriesContent implements Function2 {
    public final int branch;
    public final ChartData chartData;
    public final int index;
    public final List items;
    public final TrendingConditionsGraph graph;
    public final ChartType chartType;
    public final AppColors colors;

    /**
     * No ResourceProvider is captured here, so the series targets receive the chart arguments
     * without one, unlike the graph and axis content holders.
     */
    public ChartSeriesContent(ChartData chartData, int index, List list, TrendingConditionsGraph trendingConditionsGraph, ChartType chartType, AppColors appColors, int branch) {
        this.branch = branch;
        this.chartData = chartData;
        this.index = index;
        this.items = list;
        this.graph = trendingConditionsGraph;
        this.chartType = chartType;
        this.colors = appColors;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        // Branch 0 calls renderChartSeries and branch 1 renderChartColorSeries; a branch of 2 or 7
        // alike reaches renderChartSeriesFallback.
        switch (this.branch) {
            case 0:
                return TrendingConditionsGraph.renderChartSeries(this.chartData, this.index, this.items, this.graph, this.chartType, this.colors, (Composer) composer, (Integer) num);
            case 1:
                return TrendingConditionsGraph.renderChartColorSeries(this.chartData, this.index, this.items, this.graph, this.chartType, this.colors, (Composer) composer, (Integer) num);
            default:
                return TrendingConditionsGraph.renderChartSeriesFallback(this.chartData, this.index, this.items, this.graph, this.chartType, this.colors, (Composer) composer, (Integer) num);
        }
    }
}
