package com.weather.corgikit.navigation

import android.net.Uri
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logNotificationInteractedEvent
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlert
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import com.weather.corgikit.serialization.Adapters
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationDefinition
import com.weather.corgikit.staticassets.features.NotificationsFeature
import com.weather.corgikit.staticassets.features.feature
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class MainDeepLinkConverter(
    private val logger: Logger,
    private val analyticsLogger: AnalyticsLogger,
    private val featuresRepository: FeaturesRepository,
    private val adapters: Adapters,
    /**
     * In-memory idempotency set for "notification interacted" event logging.
     *
     * Ensures the "notification interacted" analytics event fires at most once
     * for a given non-empty alert ID.
     */
    private val processedAlertIds: MutableSet<String>,
) : DeepLinkConverter {
    /**
     * Logs an interacted notification event for a processed MoEngage alert.
     */
    private fun logMoEngageNotificationInteractedEvent(
        alert: NotificationAlert,
        uri: Uri?,
    ) {
        // providerName only appears in the duplicate-skip debug message.
        logMarketingNotificationInteractedEvent(
            alert = alert,
            uri = uri,
            alertType = AlertType.MOENGAGE,
            providerName = "moEngage",
        )
    }

    /**
     * Shared helper for marketing notification analytics logging across providers.
     * Deduplicates by alert ID and emits a standardized interaction event.
     */
    private fun logMarketingNotificationInteractedEvent(
        alert: NotificationAlert,
        uri: Uri?,
        alertType: AlertType,
        providerName: String,
    ) {
        // Idempotency: Do not log analytics if this alert has already been processed.
        // Only deduplicate when the alert actually has a non-empty ID.
        if (alert.id.isNotEmpty() && processedAlertIds.contains(alert.id)) {
            logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) {
                " already processed $providerName alertId=${alert.id}"
            }
            return
        }

        // Only add to the set when there is a non-empty id to track.
        if (alert.id.isNotEmpty()) {
            // Empty IDs are never stored, so alerts without an ID log on every interaction.
            processedAlertIds.add(alert.id)
        }

        // The enum name is lowercased, so MOENGAGE is sent as "moengage". A non-numeric key yields
        // type ID 0. The alert ID fills both notificationId and alertId.
        analyticsLogger.logNotificationInteractedEvent(
            notificationText = alert.description,
            richContentUrl = alert.richContentUrl,
            linkUrl = uri?.toString(),
            alertType = alertType.name.lowercase(),
            isAutomatedAlert = false,
            createdAt = alert.created.toString(),
            notificationId = alert.id,
            notificationTypeId = alertType.key.toIntOrNull() ?: 0,
            alertId = alert.id,
            newsId = alert.subscriptionId,
        )
    }

    private suspend fun notificationDefinition(
        alertType: String,
    ): NotificationDefinition? {
        // Suspends until the repository emits non-null features, then reads only that first value,
        // so later config changes are not seen by this call.
        val notificationFeature =
            featuresRepository.features
                .filterNotNull()
                .feature<NotificationsFeature.Config>()
                .distinctUntilChanged()
                .first()
        // When the feature has no usable config, an empty default Config is used. The result is
        // null when no definition exists for alertType.
        return notificationFeature
            .getConfigOrDefault { NotificationsFeature.Config() }
            .notifications[alertType]
    }
}
