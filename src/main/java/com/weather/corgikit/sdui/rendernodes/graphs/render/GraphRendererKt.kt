@file:JvmName("GraphRendererKt")

package com.weather.corgikit.sdui.rendernodes.graphs.render

import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sign

/**
 * @param anchorDashAtEnd whether the end of the path is aligned to the middle of a dash.
 */
internal fun dashSpec(
    pathLength: Float,
    targetPeriod: Float,
    anchorDashAtEnd: Boolean
): DashSpec {
    return if (pathLength <= 0f || targetPeriod <= 0f) {
        // nothing to fit the period to, so the target period is used as is
        val dash = targetPeriod / 3f
        val gap = targetPeriod - dash
        val phase = dash / 2f
        DashSpec(dash, gap, phase)
    } else {
        // Fits an odd number of half periods, e.g. length 100, target 30 gives count 7 and period
        // ≈28.57, so one end lands mid-dash and the other mid-gap.
        val longerPath = pathLength * 2
        val count = nearestOddCount(longerPath / targetPeriod)
        val totalPeriod = longerPath / count
        val dash = totalPeriod / 3f

        var phase = dash / 2f
        if (anchorDashAtEnd) phase -= pathLength
        // Kotlin % keeps the sign of the dividend, so a negative phase is moved into [0,
        // totalPeriod).
        phase %= totalPeriod
        if (phase != 0f && sign(phase) != sign(totalPeriod)) phase += totalPeriod
        DashSpec(dash, totalPeriod - dash, phase)
    }
}

/**
 * Rounds to the nearest odd integer, at least 1: 6.67 gives 7, 0.4 gives 1.
 */
private fun nearestOddCount(raw: Float): Int =
    max(1, (((raw - 1) / 2).roundToInt() * 2 + 1))
