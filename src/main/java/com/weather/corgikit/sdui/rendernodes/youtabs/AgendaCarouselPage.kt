/*
 * Pairs a carousel page's art with title and body keys, each backed by non-null fallback text.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

internal data class AgendaCarouselPage(
    val art: AgendaCarouselArt,
    val titleKey: String,
    val titleFallback: String,
    val bodyKey: String,
    val bodyFallback: String,
)
