/*
 * Holds the list of risk levels that a trip graph carries.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules

import com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel.RiskLevelInfo

data class TripGraphData(
    val riskLevels: List<RiskLevelInfo>
)
