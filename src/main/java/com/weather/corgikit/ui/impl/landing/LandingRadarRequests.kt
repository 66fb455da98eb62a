/*
 * Keeps at most one pending radar layer request: each new request replaces the last, and applied
 * clears it only when the ids match.
 */
package com.weather.corgikit.ui.impl.landing

import com.weather.corgikit.ui.impl.radar.RadarLayerRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LandingRadarRequests {
    private val latest = MutableStateFlow<RadarLayerRequest?>(null)
    val pending: StateFlow<RadarLayerRequest?> = latest.asStateFlow()

    fun request(request: RadarLayerRequest) {
        latest.value = request
    }

    fun applied(requestId: String) {
        // Compare and clear happen in one atomic update, so an ack for an older request leaves a
        // newer one pending.
        latest.update { request ->
            if (request?.requestId == requestId) null else request
        }
    }
}
