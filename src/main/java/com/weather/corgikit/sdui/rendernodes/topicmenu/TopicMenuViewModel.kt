/*
 * Looks up a health-risk value on HealthRiskLevelInstanceData by a string key. Each known key maps
 * to the property with the same name.
 */
package com.weather.corgikit.sdui.rendernodes.topicmenu

import com.weather.corgikit.sdui.viewdata.HealthRiskLevelInstanceData

/**
 * Keys must match exactly and are case-sensitive. For example, "allergy_today" returns
 * allergy_today, while "Allergy_Today", any other unlisted key or an empty key returns null.
 */
internal fun HealthRiskLevelInstanceData.value(key: String): String? = when (key) {
    "breathing_this_week" -> breathing_this_week
    "skin_health_this_week_qualifier" -> skin_health_this_week_qualifier
    "skin_health_today_qualifier" -> skin_health_today_qualifier
    "cold_n_flu_today" -> cold_n_flu_today
    "allergy_this_week" -> allergy_this_week
    "skin_health_this_week" -> skin_health_this_week
    "breathing_today" -> breathing_today
    "skin_health_today" -> skin_health_today
    "cold_n_flu_this_week" -> cold_n_flu_this_week
    "allergy_today" -> allergy_today
    else -> null
}
