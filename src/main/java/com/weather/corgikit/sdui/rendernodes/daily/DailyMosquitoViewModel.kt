/*
 * Adapts a mosquito risk index into the one-bar chart interface, so the graph draws a bar whose
 * value and color both come from that index.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.sdui.rendernodes.graphs.OneBarChartData
import com.weather.resources.AppColors

fun getBarChartData(
    riskIndex: DailyMosquitoViewModel.RiskIndex,
    xLabel: String,
    appColors: AppColors
): OneBarChartData = object : OneBarChartData {
    // Each getter reads the captured argument on every access.
    override val xLabel: String
        get() = xLabel
    override val yValue: Double
        get() = riskIndex.percentage
    // The background track uses a fixed app color, whatever the risk level.
    override val backgroundColor: Color
        get() = appColors.pureWhite9
    override val color: Color
        get() = riskIndex.color
}
