/*
 * Pairs each speed with a frame interval and a multiplier; faster speeds have shorter intervals
 * and larger multipliers.
 */
package com.weather.corgikit.maps

import com.weather.pangea.time.TimeSpan

enum class RadarAnimationSpeed(val playRate: TimeSpan, val multiplier: Double) {
    Slow(playRate = TimeSpan(milliseconds = 400L), multiplier = 0.5),
    Medium(playRate = TimeSpan(milliseconds = 210L), multiplier = 1.0),
    Fast(playRate = TimeSpan(milliseconds = 125L), multiplier = 2.0)
}
