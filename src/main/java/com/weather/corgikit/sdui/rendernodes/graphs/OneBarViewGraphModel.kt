package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Equality and copy cover every field. Colors are Color values except
 * selectedOptionBackgroundColor, which is a String. highlightedXAxisLabelIndex defaults to 0, the
 * first label.
 */
data class OneBarViewGraphModel(
    /** Default value is null */
    val headerText: String? = null,
    val insightText: String,
    val insightTextColor: Color,
    val yLabels: List<String>,
    val data: List<OneBarChartData>,
    /** Default value is null */
    val insightTextLines: Int? = null,
    /** Default value is null */
    val insightTextStyle: TextStyle? = null,
    val hasCurrentCircularBackground: Boolean? = false,
    val selectedOptionLabelColor: Color,
    /** Default value is null */
    val selectedOptionBackgroundColor: String? = null,
    val iconResource: Int? = null,
    val emptyDataText: String? = null,
    val xAxisDividerColor: Color,
    val labelsColor: Color,
    val xAxisTitle: String? = null,
    /** Default value is 0 */
    val highlightedXAxisLabelIndex: Int = 0,
    val showAllXaxisLabels: Boolean = true,
    val riskTagIndex: RiskTagIndex? = null,
)
