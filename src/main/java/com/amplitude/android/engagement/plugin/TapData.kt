package com.amplitude.android.engagement.plugin

/**
 * One tap seen by the window callback: when (epoch millis) and where (window pixels).
 */
internal data class TapData(
    val time: Long,
    val x: Float,
    val y: Float,
)
