package com.weather.corgikit.analytics.analytics.observer

import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.analytics.model.AlertSubscriptionChangedEvent
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.permissions.PermissionLevelReader
import com.weather.upsx.UpsxLib
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs

/**
 * This class helps track changes in notification permission made outside of the app, out of the Weather app control,
 * directly in the OS settings.
 * When the user authorizes or revokes permission for notifications, this class saves the permission level
 * and compares the stored value with the current one to sync with that change from the OS.
 */
class AlertSubscriptionChangedAnalyticsObserver(
    private val permissionLevelReader: PermissionLevelReader,
    private val upsxLib: UpsxLib,
    private val logger: Logger,
    private val prefs: Prefs
) : AnalyticsObserver {
    override suspend fun observe(repository: AnalyticsRepository) {
        val permission = permissionLevelReader.stream.value
        // A missing stored value never equals the level name, so the first run with no saved
        // status always logs.
        if (permission.toString() != prefs.getStringOrNull(PrefsKey.LastNotificationsPermissionStatus)) {
            logger.d(TAG, LoggingMetaTags.analytics) {
                "log alert-subscription-changed"
            }
            // If fetching subscriptions fails, nothing is logged, yet the stored status is still
            // updated below, so that change is not reported again.
            upsxLib.getAllAlertSubscriptions().getOrNull()
                ?.map {
                    // Every entry gets the same flag: true when any permission level is allowed.
                    SubscriptionChangedLogEntry(
                        moduleId = TAG,
                        alert = AlertSubscriptionChangedEvent.Alert.from(it.type),
                        enabled = permissionLevelReader.isAnyLevelAllowed()
                    )
                }
                ?.filterNot { it.alert == AlertSubscriptionChangedEvent.Alert.GOVERNMENT_ISSUED_ALERTS }
                ?.forEach {
                    repository.logEvent(
                        AlertSubscriptionChangedEvent(
                            moduleId = ViewDataProvider.NodeId(it.moduleId),
                            alert = it.alert,
                            enabled = it.enabled
                        )
                    )
                }
        }

        // update prefs with current permissionLevel
        permissionLevelReader.stream.collect { level ->
            prefs.edit {
                putString(PrefsKey.LastNotificationsPermissionStatus, level.toString())
            }
        }
    }

    /**
     * The key string is what gets persisted; changing it drops the saved status and causes one
     * extra log.
     */
    enum class PrefsKey(override val value: String) : Prefs.Key {
        LastNotificationsPermissionStatus("LAST_NOTIFICATIONS_PERMISSION_STATUS")
    }

    data class SubscriptionChangedLogEntry(
        val moduleId: String,
        val alert: AlertSubscriptionChangedEvent.Alert,
        val enabled: Boolean
    )

    companion object {
        private const val TAG = "NotificationPermissionChangeFromOS"
    }
}
