/*
 * Turns deep-link and notification parameters into navigation decisions and analytics. It resolves
 * a destination page key, checks the notifications feature config to decide whether an alert type
 * opens as a modal, and logs a notification-interacted event. The features lookups suspend until
 * the repository emits a non-null value. The instance-level set of processed alert ids is shared
 * across calls, so the same converter must be reused for duplicate suppression to work.
 */
package com.weather.corgikit.navigation

import android.net.Uri

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.wrappers.NavigationEntryPoint
import com.weather.corgikit.analytics.util.logNotificationInteractedEvent
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import com.weather.corgikit.serialization.Adapters
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationsFeature
import com.weather.corgikit.staticassets.features.feature
import com.weather.corgikit.staticassets.features.navigationPageKey
import com.weather.util.datetime.DateFormatters
import com.weather.util.logging.Logger

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class MainDeepLinkConverter(
    private val logger: Logger,
    private val analyticsLogger: AnalyticsLogger,
    private val featuresRepository: FeaturesRepository,
    private val adapters: Adapters,
    private val modal: ApplicationModal,
) : DeepLinkConverter {

    /**
     * Alert ids that have already been logged by this converter, so reopening the same alert does
     * not log a second analytics event.
     */
    private val processedAlertIds: MutableSet<String> = mutableSetOf()

    /**
     * Returns true if the notification should be opened as a modal
     */
    private suspend fun checkShouldOpenAsModal(alertType: String?): Boolean {
        if (alertType == null) {
            return false
        } else {
            // Dropping nulls makes the later first() suspend until the repository emits real
            // features rather than returning early.
            val featuresFlow = featuresRepository.features.filterNotNull()
            // A missing config falls back to a default Config. An alert type absent from its
            // notifications map yields null, which becomes false below.
            val notificationDefinition = featuresFlow.feature<NotificationsFeature.Config>()
                .distinctUntilChanged()
                .first().getConfigOrDefault { NotificationsFeature.Config() }.notifications[alertType]

            return notificationDefinition?.modal ?: false
        }
    }

    /**
     *  If a pageKey is included in the AppLink, use it.
     *  Otherwise, contruct a route based on notification content
     */
    private suspend fun getPageKey(params: Map<NavigationParam, String>): String? {
        // An explicit page key wins outright, and the notification-based route is only built when
        // none is present.
        return params[DeeplinkParams.PageKey]?.let { pageKey ->
            pageKey
        } ?: run {
            // An absent alert type becomes an empty string, so the route lookup still runs with
            // that value.
            val alertType = params[DeeplinkParams.AlertType] ?: ""

            // Deep-link values take precedence over context values, e.g. an ArticleId deep-link
            // param is used even when the context also carries one.
            val articleId = params[DeeplinkParams.ArticleId]
                ?: params[DynamicContextParam.ArticleId]
            val tripId = params[DeeplinkParams.TripId]
                ?: params[LocalNavigationParam.SelectedTripId]

            notificationDefinition(alertType).navigationPageKey(
                notificationType = alertType,
                notificationEntityId = articleId,
                tripId = tripId
            )
        }
    }

    private fun logALINotificationInteractedEvent(
        uri: Uri?,
        params: Map<NavigationParam, String>,
        pageKey: String,
    ) {
        val alertType = params[DeeplinkParams.AlertType]
        if (alertType != null) {
            // Parse the alert creation time as ISO 8601 UTC, falling back to the Go timestamp format
            val clickDateTimeEpoch = Calendar.getInstance()
            val alertCreatedDate = params[DeeplinkParams.AlertCreatedDate]
            // Each format is tried in turn. If neither parses, or the param is missing,
            // dateCreated is 0L.
            val dateCreated = alertCreatedDate?.let {
                var calendarDate = DateFormatters.US.ISO8601UtcZ.toDate(it)
                if (calendarDate == null) calendarDate = DateFormatters.US.goTimestamp.toDate(it)
                calendarDate?.toInstant()?.toEpochMilli()
            } ?: 0L

            // Example: created at 10:00 and clicked at 10:20 gives 20 min, which is within 30, so
            // true. Clicked at 10:45 gives false. A dateCreated of 0 is always false.
            val notificationTimeShowingMs = dateCreated > 0 && clickDateTimeEpoch.timeInMillis - dateCreated <= TimeUnit.MINUTES.toMillis(
                30,
            ) // 30 min

            val alertId = params[DeeplinkParams.AlertId] ?: ""
            // A repeated alert id returns before analytics and before any destination is set.
            if (alertId.isNotEmpty() && alertId in processedAlertIds) {
                val deeplinkTags = LoggingMetaTags.deeplink
                // The filters are checked first so the message is only built when at least one
                // adapter accepts debug output for these tags.
                if (logger.adapters.any { it.filter.d("MainDeepLinkConverter", deeplinkTags) }) {
                    val message = " already processed alertId=$alertId"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("MainDeepLinkConverter", deeplinkTags)) {
                            adapter.d("MainDeepLinkConverter", deeplinkTags.distinct(), message)
                        }
                    }
                }
                return
            }
            if (alertId.isNotEmpty()) { // if we don't know the alert id we can't tell if it's a duplicate
                processedAlertIds.add(alertId)
            }
            // A known AlertType key is reported by its lowercase enum name, and the id is that key
            // parsed as an Int. Unknown types report the raw string and id 0.
            analyticsLogger.logNotificationInteractedEvent(
                destinationUrl = params[DeeplinkParams.AlertBody] ?: "",
                mediaLink = params[DeeplinkParams.MediaUrl],
                notificationUrlLink = uri?.toString(),
                notificationType = AlertType.entries.firstOrNull { it.key == alertType }?.name?.lowercase()
                    ?: alertType,
                notificationTimeShowing = notificationTimeShowingMs,
                notificationExpiredDate = dateCreated.toString(),
                notificationExpiredReason = params[DeeplinkParams.AlertId] ?: "",
                notificationId = AlertType.entries.firstOrNull { it.key == alertType }?.key?.toIntOrNull()
                    ?: 0,
                notificationEntityId = params[DeeplinkParams.AlertId] ?: "",
                notificationStormName = params[DeeplinkParams.SubscriptionId] ?: "",
            )

            // The destination is recorded only when a page key was actually resolved.
            if (pageKey.isNotEmpty()) {
                setDestinationPageKey(NavigationEntryPoint.AliPush, pageKey)
            }
        }
    }

    companion object {

        // True if the host is in the list or starts with one of its entries
        private fun List<String>.deepLinkMatches(host: String): Boolean {
            // Example: for the list ["weather"], the host "weather.com" matches by prefix even
            // though it is not an exact entry.
            return contains(host) || any { host.startsWith(it) }
        }

        private fun List<String>.deepLinkContains(item: String): Boolean {
            // Unlike deepLinkMatches, only an exact element match counts.
            return contains(item)
        }
    }
}
