/*
 * Carries one filter pill's text keys, optional value text, click action and chart type.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.graphs.data.ChartType

data class FilterPillData(
    val mainTextKey: String,
    val valueTextKey: String? = null,
    val valueText: String? = null,
    val onClick: () -> Unit,
    val chartType: ChartType
)
