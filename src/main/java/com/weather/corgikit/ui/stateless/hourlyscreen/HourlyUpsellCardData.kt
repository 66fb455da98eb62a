package com.weather.corgikit.ui.stateless.hourlyscreen

/** Data for the hourly screen's upsell card. */
data class HourlyUpsellCardData(
    val message: String,
    val onTap: () -> Unit,
)
