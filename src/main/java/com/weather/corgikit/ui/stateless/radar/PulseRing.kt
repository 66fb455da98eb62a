package com.weather.corgikit.ui.stateless.radar

/** Alpha, fade and growth parameters of one pulse ring. */
internal class PulseRing internal constructor(
    val alpha: Float,
    val fadeFrom: Float,
    val growth: Float,
    val growEnd: Float,
)
