package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.context.AppState
import com.weather.corgikit.logging.LoggingMetaTags
import java.time.ZoneId

/**
 * ZoneId.of throws on an unknown or malformed id; the catch only logs, so timeZoneId keeps its
 * previous value.
 */
internal fun SunMoonGraphViewModel.updateTimeZone(location: AppState.Location?) {
    // keep the current value if zoneId of the current location is null.
    val zoneIdStr = location?.ianaTimeZone.toString()
    try {
        timeZoneId = ZoneId.of(zoneIdStr)
    } catch (e: Exception) {
        logger.e("SunMoonGraphViewModel", LoggingMetaTags.viewModel) {
            "Unable to get ZoneId from viewed location: $zoneIdStr."
        }
    }
}
