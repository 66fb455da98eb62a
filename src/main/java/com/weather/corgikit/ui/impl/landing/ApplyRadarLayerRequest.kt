/*
 * Passes a pending radar layer request from Compose state to the radar view model, then marks that
 * request id as applied.
 */
package com.weather.corgikit.ui.impl.landing

import androidx.compose.runtime.State
import com.weather.corgikit.ui.impl.radar.RadarLayerRequest
import com.weather.corgikit.ui.impl.radar.RadarPageViewModel

private suspend fun applyRadarLayerRequest(
    radar: RadarPageViewModel,
    requests: LandingRadarRequests,
    requestState: State<RadarLayerRequest?>
) {
    // A null state value means nothing is pending, so nothing is marked applied.
    val request = requestState.value ?: return
    radar.requestLayer(request.layerName, request.lat, request.lon, request.requestId)
    requests.applied(request.requestId)
}
