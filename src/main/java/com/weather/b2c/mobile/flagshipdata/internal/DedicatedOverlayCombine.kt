/*
 * Combines several overlays into one and emits that single combined overlay.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import kotlinx.coroutines.flow.FlowCollector

// Left-folds a non-empty overlay array via withDedicated and emits the result.
// Throws UnsupportedOperationException for an empty array.
internal suspend fun FlowCollector<SunOverlay>.emitCombinedDedicatedOverlay(overlays: Array<out SunOverlay>) {
    // Element 0 seeds the accumulator, so for [a, b, c] the result is
    // a.withDedicated(b).withDedicated(c).
    emit(overlays.reduce { acc: SunOverlay, e: SunOverlay -> acc.withDedicated(e) })
}
