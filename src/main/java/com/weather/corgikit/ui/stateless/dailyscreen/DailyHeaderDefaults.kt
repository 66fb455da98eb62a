package com.weather.corgikit.ui.stateless.dailyscreen

import androidx.compose.ui.unit.Dp

/**
 * Collapsed header band heights:
 *
 * ```
 * DailyHeaderDefaults.CollapsedBandHeight = shelfHeight + dailyStripDatesBandHeight
 * ```
 */
object DailyHeaderDefaults {
    /** Full collapsed band height (shelf + dates band). */
    val CollapsedBandHeight: Dp = shelfHeight + dailyStripDatesBandHeight

    /**
     * The collapsed band height without the shelf (dates band only).
     */
    val CollapsedBandHeightWithoutShelf: Dp = dailyStripDatesBandHeight
}
