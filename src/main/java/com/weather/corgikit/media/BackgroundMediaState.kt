/*
 * Holds the state of a background media item: its URL, its size in dp, its text mode, a video flag
 * and the player parameters.
 */
package com.weather.corgikit.media

import com.weather.helios.utils.DayNightTextMode

/**
 * The default player parameters are built from the mediaUrl of the same call, but copy() with a
 * new mediaUrl keeps the old parameters.
 */
data class BackgroundMediaState(
    val mediaUrl: String? = null,
    var widthDP: Int = 0,
    var heightDP: Int = 0,
    val dayNightTextMode: DayNightTextMode = DayNightTextMode(),
    val isVideoAsset: Boolean = false,
    var videoPlayerStateParameters : VideoPlayerStateParameters = VideoPlayerStateParameters(mediaUrl = mediaUrl)
)
