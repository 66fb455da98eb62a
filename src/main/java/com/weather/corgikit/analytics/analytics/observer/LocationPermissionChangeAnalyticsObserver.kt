/*
 * Turns each change in the location permission level, as emitted by the reader's stream, into
 * analytics work: location tracking is switched on or off, a permission-changed event is logged,
 * and the new level is saved as text in prefs for the next comparison.
 */
package com.weather.corgikit.analytics.analytics.observer

import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.analytics.model.PermissionChangedEvent
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.permissions.PermissionLevelReader
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs

class LocationPermissionChangeAnalyticsObserver(
    private val permissionLevelReader: PermissionLevelReader,
    private val logger: Logger,
    private val prefs: Prefs,
) : AnalyticsObserver {
    companion object {
        private const val TAG = "LocationPermissionChangeFromOS"
    }
    override suspend fun observe(repository: AnalyticsRepository) {
        // Levels are compared by their toString against the stored string, so a repeated level, or
        // one already saved in an earlier run, is skipped entirely.
        permissionLevelReader.stream.collect { level ->
            if (level.toString() == prefs.getStringOrNull(PrefsKey.LastLocationsPermissionStatus)) return@collect

            if (level.isAnyLevelAllowed()) {
                logger.d(TAG, LoggingMetaTags.analytics) { "Location permission is granted, enable location tracking" }
                repository.enableLocationTracking()
            } else {
                // Only disable tracking when a previous status was stored
                val lastStatus = prefs.getStringOrNull(PrefsKey.LastLocationsPermissionStatus)
                if (lastStatus != null) {
                    logger.d(TAG, LoggingMetaTags.analytics) { "Location permission is not granted, disable location tracking" }
                    repository.disableLocationTracking()
                }
            }

            logger.d(TAG, LoggingMetaTags.analytics) { "log permission-changed" }
            // The previous status is read here, before the edit below, so the event carries the
            // old stored string, or null on the first recorded change.
            repository.logEvent(
                PermissionChangedEvent(
                    prefs.getStringOrNull(PrefsKey.LastLocationsPermissionStatus),
                    level.toString(),
                    PermissionChangedEvent.PermissionType.Location,
                )
            )

            // Saving last keeps the event's old value intact and makes the next emission compare
            // against this level.
            prefs.edit {
                putString(PrefsKey.LastLocationsPermissionStatus, level.toString())
            }
        }
    }

    /**
     * Key under which the last seen level string persists across runs.
     */
    enum class PrefsKey(override val value: String) : Prefs.Key {
        LastLocationsPermissionStatus("LAST_LOCATION_PERMISSION_STATUS")
    }
}
