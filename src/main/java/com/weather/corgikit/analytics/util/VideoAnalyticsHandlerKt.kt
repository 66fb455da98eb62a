@file:JvmName("VideoAnalyticsHandlerKt")

package com.weather.corgikit.analytics.util

import kotlin.math.pow
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Converts the video length string to a [Duration].
 * The expected format of the video lengths is one of:
 * - X:YY (minutes : seconds)
 * - X:YY:ZZ (hours : minutes : seconds)
 */
internal fun parseVideoLengthString(value: String) =
    try {
        // Reversed so each index is the power of 60: "1:02:03" becomes 3 + 2×60 + 1×3600 = 3723
        // seconds. Any number of parts is accepted.
        value
            .split(":")
            .reversed()
            .map(String::toInt)
            .mapIndexed { idx, amount -> 60.0.pow(idx) * amount }
            .sum()
            .toDuration(DurationUnit.SECONDS)
    // If something goes wrong (bad string format etc), just return 0
    } catch (_: Exception) { 0.toDuration(DurationUnit.SECONDS) }
