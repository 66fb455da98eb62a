/*
 * One day's pollen reading, where the count and the risk may each be null.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import com.weather.corgikit.sdui.rendernodes.risk.Risk

data class DailyPollenData(
    val date: String,
    val pollenCount: Int?,
    val pollenRisk: Risk?,
)
