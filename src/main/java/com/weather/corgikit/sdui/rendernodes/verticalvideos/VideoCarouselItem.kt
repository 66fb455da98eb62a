/*
 * Carries one vertical-video carousel entry; isLive defaults to false when omitted.
 */
package com.weather.corgikit.sdui.rendernodes.verticalvideos

data class VideoCarouselItem(
    val id: String,
    val title: String,
    val thumbnailUrl: String,
    val isLive: Boolean = false,
)
