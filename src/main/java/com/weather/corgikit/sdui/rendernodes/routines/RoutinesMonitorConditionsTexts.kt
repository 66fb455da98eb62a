/*
 * Holds four caller-supplied strings for a routines conditions section, with no defaults.
 */
package com.weather.corgikit.sdui.rendernodes.routines

data class RoutinesMonitorConditionsTexts(
    val sectionTitle: String,
    val weatherMetricsLabel: String,
    val weatherMetricsSubtitle: String,
    val healthSafetyLabel: String
)
