/*
 * Configuration of one graph-with-insight module: its id, which keys the observed view data, the
 * ordered graph types, the header title, the time format and the styling used for every graph.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.rendernodes.breathing.CategoryIndexRange
import com.weather.corgikit.viewmodel.SduiViewModelData
import com.weather.util.datetime.TimeFormatProvider

data class GraphWithInsightViewModelData(
    override val id: String,
    val graphTypes: List<GraphType> = emptyList(),
    val aqiScale: Map<String, List<CategoryIndexRange>>? = emptyMap(),
    val yScaleValues: Map<String, List<String>>? = emptyMap(),
    val insightTitle: String?,
    val timeFormatProvider: TimeFormatProvider,
    val hasCurrentCircularBackground: Boolean?,
    val selectedOptionBackgroundColor: String?,
    val xAxisTitle: String?,
) : SduiViewModelData {
}
