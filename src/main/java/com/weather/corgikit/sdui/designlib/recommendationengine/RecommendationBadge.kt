package com.weather.corgikit.sdui.designlib.recommendationengine

/**
 * Optional label shown on a recommendation card.
 */
sealed class RecommendationBadge {
    /**
     * Colors are held as names such as "Whale3", not as color values.
     */
    data class SmartLabel(
        val text: String,
        val backgroundColor: String,
        val textColor: String,
    ) : RecommendationBadge()
}
