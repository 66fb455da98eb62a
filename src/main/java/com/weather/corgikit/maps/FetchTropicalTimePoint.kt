/*
 * Looks up the time of a tapped tropical track point and stores it in the UI state, or stores null
 * when the lookup yields nothing. It writes only if the storm on screen has not changed meanwhile.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.sdui.viewdata.StormInfo
import com.weather.util.getOrNull

internal suspend fun fetchTropicalTimePoint(
    model: RadarViewModel,
    properties: Map<String, Any?>,
    stormInfo: StormInfo,
) {
    var resolvedTrackPointTime: TropicalTrackPointTime? = null
    // A missing storm id or times source returns here and leaves the UI state untouched.
    val stormId = properties["storm_id"] as? String ?: return
    val source = tropicalTimesSourceFor(properties) ?: return
    val atcfId = model.tropicalTimesRepository.fetchTimes(stormId, source).getOrNull()
    if (atcfId != null) resolvedTrackPointTime = resolveTropicalTrackPointTime(properties, atcfId)
    // Only apply the result if the same storm is still shown.
    if (model.uiState.stormInfo === stormInfo) {
        model.uiState = model.uiState.copy(tropicalPointTime = resolvedTrackPointTime)
    }
}
