/*
 * Holds the arguments for one chart-axis composable call and replays them later, when invoked with
 * a Composer and an Integer, through one of two static TrendingConditionsGraph methods chosen by
 * the branch value.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.graphs.data.ChartData;
import com.weather.resources.AppColors;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ChartAxisContent implements Function2 {
    public final int branch;
    public final ResourceProvider resources;
    public final ChartData chartData;
    public final int index;
    public final List items;
    public final AppColors colors;

    public ChartAxisContent(ResourceProvider resourceProvider, ChartData chartData, int index, List list, AppColors appColors, int branch) {
        this.branch = branch;
        this.resources = resourceProvider;
        this.chartData = chartData;
        this.index = index;
        this.items = list;
        this.colors = appColors;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        // Branch 0 calls renderChartAxisLabels; every other value, including negatives or anything
        // above 1, falls through to renderChartAxisFallback with the same arguments.
        switch (this.branch) {
            case 0:
                return TrendingConditionsGraph.renderChartAxisLabels(this.resources, this.chartData, this.index, this.items, this.colors, (Composer) composer, (Integer) num);
            default:
                return TrendingConditionsGraph.renderChartAxisFallback(this.resources, this.chartData, this.index, this.items, this.colors, (Composer) composer, (Integer) num);
        }
    }
}
