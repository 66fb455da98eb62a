/*
 * Computes the height the backfill ad may take from dp layout positions; the JvmName fixes the
 * Java facade class name.
 */
@file:JvmName("ImBackfillConfigKt")

package com.weather.corgikit.features.config

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.comparisons.minOf
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

/// Height available to the backfill ad: [cap] clamped to the maximum ad height,
/// further limited so the ad, starting at [adTop] below [visibleSheet], ends at
/// least [gap] above [stickyTop]. Never negative.
fun backfillAvailableHeight(
    stickyTop: Dp,
    adTop: Dp,
    visibleSheet: Dp,
    cap: Dp,
    gap: Dp = BACKFILL_STICKY_GAP,
): Dp {
    val byCap = cap.coerceIn(0.dp, BACKFILL_MAX_AD_HEIGHT)
    // For example, stickyTop 600, gap 16, visibleSheet 44 and adTop 300 give 240.
    val byFit = stickyTop - gap - visibleSheet - adTop
    // With cap 300, byCap is 250, so 240 wins; a negative fit gives 0.
    return minOf(byCap, byFit).coerceAtLeast(0.dp)
}

private val BACKFILL_MAX_AD_HEIGHT = 250.dp

private val BACKFILL_STICKY_GAP = 16.dp
