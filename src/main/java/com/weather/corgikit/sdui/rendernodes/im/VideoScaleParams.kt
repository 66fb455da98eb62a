package com.weather.corgikit.sdui.rendernodes.im

/**
 * Scale factors and vertical translation applied to a video.
 */
internal data class VideoScaleParams(
    val scaleX: Float,
    val scaleY: Float,
    val translationY: Float
)
