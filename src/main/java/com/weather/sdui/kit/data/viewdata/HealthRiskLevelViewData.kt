package com.weather.sdui.kit.data.viewdata

import com.weather.sdui.kit.SduiData
import kotlinx.serialization.Serializable

/**
 * ViewData model for the Health Risk Level component.
 */
@Serializable
public data class HealthRiskLevelViewData(
    val allergy_today: String? = null,
    val allergy_this_week: String? = null,
    val skin_health_today: String? = null,
    val skin_health_today_qualifier: String? = null,
    val skin_health_this_week: String? = null,
    val skin_health_this_week_qualifier: String? = null,
    val cold_n_flu_today: String? = null,
    val cold_n_flu_this_week: String? = null,
    val breathing_today: String? = null,
    val breathing_this_week: String? = null,
    val skin_health_tonight: String? = null,
    val skin_health_tonight_qualifier: String? = null,
    val breathing_tonight: String? = null,
) : SduiData
