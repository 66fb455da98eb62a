package com.weather.ads2.daybreak

/**
 * The background of a premium (integrated) ad on the home screen: the picture or video at
 * [mediaUrl] ([isVideoAssets] tells which), its size in dp, whether a video loops, and whether the
 * background is light or dark. The default state has no background. A card's background video
 * keeps its play flag and position here while its view is detached.
 */
data class BackgroundMediaState(
    val mediaUrl: String? = null,
    var widthDP: Int = 0,
    var heightDP: Int = 0,
    val isVideoAssets: Boolean = false,
    val loop: Boolean = false,
    val adDisplayMode: AdDisplayMode = AdDisplayMode.UNKNOWN,
) {
    var isPlayWhenReady: Boolean = true
    var index: Long = 0
}
