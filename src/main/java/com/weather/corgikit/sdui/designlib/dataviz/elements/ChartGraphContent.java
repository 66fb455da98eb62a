/*
 * Captures the full argument set for a chart composable and, when invoked with a Composer and an
 * Integer, forwards everything to one of five static TrendingConditionsGraph methods chosen by the
 * branch fixed at construction. All fields are final and set once in the constructor, so a single
 * instance always calls the same target with the same captured values.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.graphs.data.ChartData;
import com.weather.corgikit.graphs.data.ChartType;
import com.weather.resources.AppColors;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ChartGraphContent implements Function2 {
    public final int branch;
    public final ResourceProvider resources;
    public final ChartData chartData;
    public final int index;
    public final List items;
    public final TrendingConditionsGraph graph;
    public final ChartType chartType;
    public final AppColors colors;

    /**
     * The branch is the last constructor argument; the other parameters are stored unchanged and
     * passed in the same order to whichever target is chosen.
     */
    public ChartGraphContent(ResourceProvider resourceProvider, ChartData chartData, int index, List list, TrendingConditionsGraph trendingConditionsGraph, ChartType chartType, AppColors appColors, int branch) {
        this.branch = branch;
        this.resources = resourceProvider;
        this.chartData = chartData;
        this.index = index;
        this.items = list;
        this.graph = trendingConditionsGraph;
        this.chartType = chartType;
        this.colors = appColors;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        // Branches 0 to 3 pick explicit targets; any other value, such as 4 or -1, reaches
        // renderChartTooltipContent. The composer argument is cast to Composer and num to Integer,
        // so passing other types throws ClassCastException.
        switch (this.branch) {
            case 0:
                return TrendingConditionsGraph.renderChartGraph(this.resources, this.chartData, this.index, this.items, this.graph, this.chartType, this.colors, (Composer) composer, (Integer) num);
            case 1:
                return TrendingConditionsGraph.renderChartSeriesContent(this.resources, this.chartData, this.index, this.items, this.graph, this.chartType, this.colors, (Composer) composer, (Integer) num);
            case 2:
                return TrendingConditionsGraph.renderChartAxisContent(this.resources, this.chartData, this.index, this.items, this.graph, this.chartType, this.colors, (Composer) composer, (Integer) num);
            case 3:
                return TrendingConditionsGraph.renderChartMarkerContent(this.resources, this.chartData, this.index, this.items, this.graph, this.chartType, this.colors, (Composer) composer, (Integer) num);
            default:
                return TrendingConditionsGraph.renderChartTooltipContent(this.resources, this.chartData, this.index, this.items, this.graph, this.chartType, this.colors, (Composer) composer, (Integer) num);
        }
    }
}
