/*
 * One daily radar row: day, Int icon, phrase and precipitation amount.
 */
package com.weather.corgikit.ui.stateless.radar

data class RadarDailyRow(
    val day: String,
    val icon: Int,
    val phrase: String,
    val precipAmount: String,
)
