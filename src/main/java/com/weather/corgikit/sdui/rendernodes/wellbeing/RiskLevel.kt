package com.weather.corgikit.sdui.rendernodes.wellbeing

import androidx.compose.ui.graphics.Color
import com.weather.resources.LightColors

/**
 * Immutable data structure describing a risk level entry.
 */
data class RiskLevel(
    val isToday: Boolean,
    val title: String?

) {
    /**
     * Maps the lowercased risk title to the appropriate UI color, or null if unmapped.
     */
    fun getRiskColor(): Color? {
        val effectiveTitle = title

        // Map of risk titles to colors, grouped by severity.
        val lowRisks = listOf("low", "very low", "minimal", "good", "very good")
        val moderateRisks = listOf("moderate", "fair")
        val highRisks = listOf("poor", "very poor", "high", "very high", "extreme")

        // The three lists share no titles, so the order of merging never changes a color.
        val colorMap = (lowRisks.associateWith { LightColors.jungle } +
                        moderateRisks.associateWith { LightColors.plains } +
                        highRisks.associateWith { LightColors.volcano })

        // Matching is case-insensitive: "Very High" maps to volcano. A null or unlisted title,
        // such as "steady", yields null.
        return effectiveTitle?.lowercase()?.let { colorMap[it] }
    }

    /**
     * Returns the WellBeing-prefixed string key for the risk description, or "UNKNOWN".
     */
    val riskDescription: String
        get() {
            val effectiveTitle: String? = title
            // Unlike getRiskColor, this match is case-sensitive, so "High" gives "UNKNOWN".
            return when (effectiveTitle) {
                "none" -> "WellBeing:none"
                "minimal" -> "WellBeing:minimal"
                "low" -> "WellBeing:Low"
                "moderate" -> "WellBeing:moderate"
                "high" -> "WellBeing:high"
                "very high" -> "WellBeing:veryHigh"
                "extreme" -> "WellBeing:extreme"
                "poor" -> "WellBeing:poor"
                "fair" -> "WellBeing:fair"
                "good" -> "WellBeing:good"
                "very good" -> "WellBeing:veryGood"
                "very poor" -> "WellBeing:veryPoor"
                "very low" -> "WellBeing:veryLow"
                "increasing" -> "WellBeing:increasing"
                "decreasing" -> "WellBeing:decreasing"
                "steady" -> "WellBeing:steady"
                else -> "UNKNOWN"
            }
        }
}
