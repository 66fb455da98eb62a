/*
 * Forwards each upstream value to the downstream SunOverlay collector as a copy, patching two
 * fields from the fixed failedOverlay on every emission.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import kotlinx.coroutines.flow.FlowCollector

// Values already set on failedOverlay for the breathing index and the cognitive
// health forecast take precedence over those of each emitted SunOverlay.
internal class SunOverlayMapCollector1<T>(
    private val collector: FlowCollector<SunOverlay>,
    private val failedOverlay: SunOverlay,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked against T, so a value that is not a SunOverlay throws
        // ClassCastException before anything is emitted.
        val newValue = value as SunOverlay
        collector.emit(
            newValue.copy(
                genericDayBreathingIndex = failedOverlay.genericDayBreathingIndex ?: newValue.genericDayBreathingIndex,
                fiveDayCognitiveHealthForecast = failedOverlay.fiveDayCognitiveHealthForecast ?: newValue.fiveDayCognitiveHealthForecast,
            )
        )
    }
}
