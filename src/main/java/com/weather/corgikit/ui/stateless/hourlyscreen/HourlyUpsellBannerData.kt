package com.weather.corgikit.ui.stateless.hourlyscreen

/** Data for the hourly screen's upsell banner. */
data class HourlyUpsellBannerData(
    val message: String,
    val dismissLabel: String,
    val onTap: () -> Unit,
    val onDismiss: () -> Unit,
)
