/*
 * Holds onto a positive inset through frames where it reads zero, and forgets it when the
 * configuration key changes.
 */
package com.weather.corgikit.ui.stateless

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Remembers the last non-zero inset seen, reset when the configuration passed to [floor] changes.
 */
internal class LastNonZeroInset {
    private var configuration: Any? = null
    private var last: Dp = 0.dp

    /** Returns [inset] when it is positive, otherwise the last positive value seen for this configuration. */
    fun floor(inset: Dp, configuration: Any): Dp {
        if (configuration != this.configuration) {
            this.configuration = configuration
            last = 0.dp
        }
        if (inset > 0.dp) {
            last = inset
        }
        // For example, 48.dp then 0.dp under an equal key returns 48.dp both times, while a new
        // key returns 0.dp.
        return if (inset > 0.dp) inset else last
    }
}
