/*
 * Supplies the flight-extraction API key on demand, suspending for at most five seconds and
 * returning an empty string when no key arrives in that time.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.scan

import com.weather.corgikit.security.Keys
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Resolves the flight-extraction key at call time.
 *
 * The lookup is wrapped in [withTimeoutOrNull] so a persistently absent key degrades to
 * blank rather than hanging.
 */
class FlightExtractionKeyProvider(
    private val keys: Keys,
) {

    suspend fun key(): String {
        val key = withTimeoutOrNull(KEY_WAIT_TIMEOUT_MS) {
            keys.flightExtraction.key().getOrNull()?.apiKey
        }
        // A timeout and an absent key both end up empty here, and callers must treat a blank
        // result as meaning no key is provisioned.
        return key.orEmpty()
    }

    private companion object {
        private const val KEY_WAIT_TIMEOUT_MS = 5_000L
    }
}
