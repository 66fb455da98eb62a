package com.weather.corgikit.sdui.rendernodes.graphs.render

import com.weather.corgikit.graphs.data.ChartType

// Creates a different graph renderer depending on the chart type given.
internal class GraphRendererFactory {
    fun getChartRenderer(type: ChartType): GraphRenderer {
        // Any other chart type, including ones added later, falls back to LineGraph.
        return when (type) {
            ChartType.LowHigh -> LowHighGraph()
            ChartType.Sun -> SunGraph()
            else -> LineGraph()
        }
    }
}
