/*
 * Links a trip leg and IATA code to its risk and current-flight flag.
 */
package com.weather.corgikit.sdui.rendernodes.travel.upcomingcarousel

data class RiskLevelInfo(
    val tripLeg: String,
    val iataCode: String,
    val riskData: RiskData,
    val isCurrentFlight: Boolean
)
