/*
 * Holds the text for a threat upsell prompt, including its call-to-action label.
 */
package com.weather.corgikit.ui.stateless.radar

data class RadarThreatUpsellData(
    val tag: String,
    val title: String,
    val body: String,
    val ctaLabel: String,
)
