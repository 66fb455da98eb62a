/*
 * update logs the new location and passes withCurrentLocation to the UPSx library as the
 * preferences transform, which compares place ids and strips current-tagged entries when they
 * differ. logDebug builds message strings only when some adapter accepts them.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.model.Location
import com.weather.upsx.model.UserPreferences
import com.weather.util.logging.Logger

// Drops the stored "current" location from the user preferences when its place id
// no longer matches the app's current location; other locations are kept.
internal class CurrentLocationPreferenceUpdate(
    private val job: UpdateUPSxLibInitJob,
) {

    suspend fun update(currentLocation: AppState.Location?) {
        logDebug(job.logger) {
            "updateCurrentLocationPreferences, currentLocation=$currentLocation"
        }
        // The transform gets the stored preferences, possibly null, and its result goes back to
        // updatePreferences.
        job.upsxLib.updatePreferences { withCurrentLocation(job, currentLocation, it) ?: it }
    }

    private companion object {
        const val TAG = "UpdateUPSxLibInitJob"

        fun withCurrentLocation(
            job: UpdateUPSxLibInitJob,
            currentLocation: AppState.Location?,
            preferences: UserPreferences?,
        ): UserPreferences? {
            logDebug(job.logger) {
                "updateCurrentLocationPreferences, update preferences=$preferences"
            }
            val locations = preferences?.locations.orEmpty().toMutableList()
            val storedLocation = locations.firstOrNull { isCurrentTag(it) }
            // Only the first current-tagged entry is compared. Example: stored A with current A,
            // or no stored entry with a null current location, returns preferences as they are,
            // even null; stored A with current B removes every current-tagged entry, and B is not
            // added here.
            if (storedLocation?.placeId == currentLocation?.placeId) return preferences
            locations.removeIf { isCurrentTag(it) }
            return if (preferences != null) {
                preferences.copy(locations = locations)
            } else {
                // With no stored preferences and a non-null current location, the result is new
                // preferences with an empty location list.
                UserPreferences(locations = locations)
            }
        }

        fun isCurrentTag(location: Location) = location.userTag == "current"

        // Sends a debug message with the upsx meta tags to every adapter whose filter accepts it;
        // the message is only built when at least one adapter does.
        inline fun logDebug(logger: Logger, message: () -> String) {
            val metaTags = LoggingMetaTags.upsx
            if (logger.adapters.any { it.filter.d(TAG, metaTags) }) {
                val text = message()
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, metaTags)) {
                        adapter.d(TAG, metaTags.distinct(), text)
                    }
                }
            }
        }
    }
}
