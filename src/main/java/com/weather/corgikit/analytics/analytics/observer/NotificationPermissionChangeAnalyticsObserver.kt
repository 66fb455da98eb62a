/*
 * Logs a permission-changed analytics event whenever the notification permission level from the
 * reader's stream differs, as text, from the last level saved in prefs, then saves that level; no
 * tracking is toggled here.
 */
package com.weather.corgikit.analytics.analytics.observer

import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.analytics.model.PermissionChangedEvent
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.permissions.PermissionLevelReader
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs

class NotificationPermissionChangeAnalyticsObserver(
    private val permissionLevelReader: PermissionLevelReader,
    private val logger: Logger,
    private val prefs: Prefs,
) : AnalyticsObserver {
    companion object {
        private const val TAG = "NotificationPermissionChangeFromOS"
    }
    override suspend fun observe(repository: AnalyticsRepository) {
        // With nothing stored yet, the first emission never matches, so it is logged with a null
        // previous status.
        permissionLevelReader.stream.collect { level ->
            if (level.toString() != prefs.getStringOrNull(PrefsKey.LastNotificationPermissionStatus)) {
                logger.d(TAG, LoggingMetaTags.analytics) { "log permission-changed" }
                repository.logEvent(
                    PermissionChangedEvent(
                        prefs.getStringOrNull(PrefsKey.LastNotificationPermissionStatus),
                        level.toString(),
                        PermissionChangedEvent.PermissionType.Notifications,
                    )
                )

                // Writing after logEvent keeps the event's previous value the old one, and later
                // emissions of the same level become no-ops.
                prefs.edit {
                    putString(PrefsKey.LastNotificationPermissionStatus, level.toString())
                }
            }
        }
    }

    /**
     * Key under which the last seen notification level string persists across runs.
     */
    enum class PrefsKey(override val value: String) : Prefs.Key {
        LastNotificationPermissionStatus("LAST_NOTIFICATION_PERMISSION_STATUS")
    }
}
