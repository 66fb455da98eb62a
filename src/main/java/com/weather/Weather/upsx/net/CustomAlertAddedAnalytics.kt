/*
 * Carries preformatted values describing a newly added custom alert; the three condition-specific
 * strings may be null.
 */
package com.weather.Weather.upsx.net

data class CustomAlertAddedAnalytics(
    val startDate: String,
    val endDate: String,
    val daysTillStart: Int,
    val conditions: String,
    val durationInHours: Int,
    val deliveryTime: String,
    val windCondition: String?,
    val tempRange: String?,
    val precipChance: String?
)
