/*
 * Lists the three timeline playback speeds, whose ordinals follow declaration order from Slow (0)
 * to Fast (2).
 */
package com.weather.corgikit.ui.stateless.radar

enum class RadarTimelineSpeed {
    Slow,
    Medium,
    Fast,
}
