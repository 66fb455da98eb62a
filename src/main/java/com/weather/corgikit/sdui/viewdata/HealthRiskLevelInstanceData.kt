/*
 * Holds health risk readings as non-null strings, one per category and period, plus a qualifier
 * for each skin health period. The annotation asks Moshi codegen to generate its JSON adapter.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HealthRiskLevelInstanceData(
    val allergy_today: String,
    val allergy_this_week: String,
    val skin_health_today: String,
    val skin_health_today_qualifier: String,
    val skin_health_this_week: String,
    val skin_health_this_week_qualifier: String,
    val cold_n_flu_today: String,
    val cold_n_flu_this_week: String,
    val breathing_today: String,
    val breathing_this_week: String,
    val skin_health_tonight: String,
    val skin_health_tonight_qualifier: String,
    val breathing_tonight: String,
)
