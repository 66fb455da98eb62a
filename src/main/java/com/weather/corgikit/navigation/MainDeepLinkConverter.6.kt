/*
 * Records analytics context when the app is opened from a deep link or a notification.
 * DeeplinkParams supplies the keys for the navigation param maps that the private methods read.
 * Campaign and partner are read from those params and passed to the params handler. The launch
 * source is either an explicit widget or ongoing notification value, or a "deeplink" source with a
 * sourceModule built from the page key or action. Notification launches decode the push bundle
 * using the notifications feature config, and then tag the content paint trace.
 */
package com.weather.corgikit.navigation

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.revenuecat.purchases.Offering
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.wrappers.NavigationEntryPoint
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.util.AlertSourceProvider
import com.weather.corgikit.analytics.util.AnalyticsDeepLinkParamsHandler
import com.weather.corgikit.analytics.util.AnalyticsLaunchSourceHandler
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.isUSGeoIP
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.performance.MonitorEvents
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.rendernodes.notification.GenericPushMessagePayload
import com.weather.corgikit.sdui.rendernodes.notification.bundleToPushMessagePayload
import com.weather.corgikit.serialization.Adapters
import com.weather.corgikit.staticassets.features.DeepLinkMappingsFeature
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationsFeature
import com.weather.performance.utils.Monitor
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.first

/**
 * Implements DeepLinkConverter with injected loggers, repositories, handlers and the performance
 * monitor; the shown methods only write analytics and monitoring state and return nothing.
 */
class MainDeepLinkConverter(
    private val logger: Logger,
    private val analyticsLogger: AnalyticsLogger,
    private val featuresRepository: FeaturesRepository,
    private val adapters: Adapters,
    private val monitor: Monitor,
    private val launchSourceHandler: AnalyticsLaunchSourceHandler,
    private val analyticsContextRepository: AnalyticsContextRepository,
    private val deepLinkCampaignPartnerHandler: AnalyticsDeepLinkParamsHandler,
    private val alertSourceProvider: AlertSourceProvider,
) : DeepLinkConverter {
    /**
     * Each constant serializes to its own name and deserializes to itself, whatever value is
     * passed in, and has a null builtin.
     */
    enum class DeeplinkParams : EnumConverter<DeeplinkParams>, NavigationParam {
        AwCampaign {
            override val builtin: Any? = null
            override fun serialize(): Value.StringType = Value.StringType(name)
            override fun deserialize(value: Value?): DeeplinkParams = AwCampaign
        },
        CmVen {
            override val builtin: Any? = null
            override fun serialize(): Value.StringType = Value.StringType(name)
            override fun deserialize(value: Value?): DeeplinkParams = CmVen
        },
        LauncherSource {
            override val builtin: Any? = null
            override fun serialize(): Value.StringType = Value.StringType(name)
            override fun deserialize(value: Value?): DeeplinkParams = LauncherSource
        },
        AlertId {
            override val builtin: Any? = null
            override fun serialize(): Value.StringType = Value.StringType(name)
            override fun deserialize(value: Value?): DeeplinkParams = AlertId
        },
        AlertType {
            override val builtin: Any? = null
            override fun serialize(): Value.StringType = Value.StringType(name)
            override fun deserialize(value: Value?): DeeplinkParams = AlertType
        },
        PageKey {
            override val builtin: Any? = null
            override fun serialize(): Value.StringType = Value.StringType(name)
            override fun deserialize(value: Value?): DeeplinkParams = PageKey
        },
        Action {
            override val builtin: Any? = null
            override fun serialize(): Value.StringType = Value.StringType(name)
            override fun deserialize(value: Value?): DeeplinkParams = Action
        },
        DeepLink {
            override val builtin: Any? = null
            override fun serialize(): Value.StringType = Value.StringType(name)
            override fun deserialize(value: Value?): DeeplinkParams = DeepLink
        },
        Partner {
            override val builtin: Any? = null
            override fun serialize(): Value.StringType = Value.StringType(name)
            override fun deserialize(value: Value?): DeeplinkParams = Partner
        },

        /** Identifies the entry point that launched this app session for analytics purposes.
         * When present, detection based on deep link destinations is skipped. */
        AnalyticsLaunchSource {
            override val builtin: Any? = null
            override fun serialize(): Value.StringType = Value.StringType(name)
            override fun deserialize(value: Value?): DeeplinkParams = AnalyticsLaunchSource
        },
    }

    private fun setAnalyticsCampaignAndPartner(params: Map<NavigationParam, String>) {
        // AwCampaign wins over CmVen, so AwCampaign=a with CmVen=b yields a; campaign and partner
        // may both be null when passed to the handler.
        val campaign = params[DeeplinkParams.AwCampaign] ?: params[DeeplinkParams.CmVen]
        val partner = params[DeeplinkParams.Partner]
        deepLinkCampaignPartnerHandler.handle(campaign, partner)
    }

    /**
     * Sets the analytics launch source based on the presence of known deep link marker params or,
     * as a fallback, derives the source from the deep link destination (pageKey and/or action).
     */
    private suspend fun setAnalyticsLaunchSource(params: Map<NavigationParam, String>) {
        // Priority 1: Explicit analytics launch source.
        val explicitSource = params[DeeplinkParams.AnalyticsLaunchSource]
        // Only these two exact strings set a source here; any other value falls through without
        // setting one.
        when (explicitSource) {
            "widget" -> launchSourceHandler.setAnalyticsLaunchSource("widget")
            "ongoing notification" -> launchSourceHandler.setAnalyticsLaunchSource("ongoing notification")
        }

        val pageKey = params[DeeplinkParams.PageKey]
        val action = params[DeeplinkParams.Action]
        // Any non-empty explicit source ends the method, even an unrecognized one such as "foo"
        // that set nothing above.
        if (!explicitSource.isNullOrEmpty()) return
        // Priority 2: Derive launch source and sourceModule context from page key/action.
        // Skipped for alert deep links and when nothing recognizable is present.
        if (!params[DeeplinkParams.AlertType].isNullOrEmpty() || pageKey.isNullOrEmpty() && action.isNullOrEmpty()) return
        launchSourceHandler.setAnalyticsLaunchSource("deeplink")

        // Keep an in-app sourceModule that is already set.
        val prevModule = analyticsContextRepository
            .getSerializedContextData(listOf("sourceModule"), emptyMap())["sourceModule"]
            ?.toString()
        // A sourceModule already saved by in-app navigation is kept, while one from an earlier
        // deep link ("deeplink-...") is overwritten; null means none is saved yet.
        if (prevModule != null && !prevModule.startsWith("deeplink-")) {
            val analytics = LoggingMetaTags.analytics
            // Builds the message only if at least one adapter accepts debug output for this tag,
            // then sends it to each accepting adapter.
            if (logger.adapters.any { it.filter.d("MainDeepLinkConverter", analytics) }) {
                val message = "setAnalyticsLaunchSource: Skipping deeplink source override — in-app sourceModule already set: $prevModule"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("MainDeepLinkConverter", analytics)) {
                        adapter.d("MainDeepLinkConverter", analytics.distinct(), message)
                    }
                }
            }
            // Returns after setting the "deeplink" launch source, so only the context write is
            // skipped.
            return
        }
        // Page key takes priority over action.
        val sourceModule = when {
            // For pageKey="radar" and action="share" the module is "deeplink-radar"; with no page
            // key and action="share" it is "deeplink-share".
            !pageKey.isNullOrEmpty() -> "deeplink-$pageKey"
            !action.isNullOrEmpty() -> "deeplink-$action"
            else -> "deeplink-unknown"
        }
        // sourcePage is always "deeplink" on this path, paired with the derived module.
        analyticsContextRepository.saveContextData(mapOf("sourcePage" to "deeplink", "sourceModule" to sourceModule))
        val analytics = LoggingMetaTags.analytics
        // Same debug logging gate as above, reporting the saved context values.
        if (logger.adapters.any { it.filter.d("MainDeepLinkConverter", analytics) }) {
            val message = "setAnalyticsLaunchSource: Set deeplink source context - sourcePage=deeplink, sourceModule=$sourceModule"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("MainDeepLinkConverter", analytics)) {
                    adapter.d("MainDeepLinkConverter", analytics.distinct(), message)
                }
            }
        }
    }

    /**
     * Writes two context values on the analytics logger, with the entry point stored by its key.
     */
    private fun setDestinationPageKey(navigationEntryPoint: NavigationEntryPoint, destinationPageKey: String) {
        analyticsLogger.setContextValue("navigationEntryPoint", navigationEntryPoint.key)
        analyticsLogger.setContextValue("destinationPageKey", destinationPageKey)
    }

    companion object {

        /**
         * The right-hand map wins on duplicate keys, so an existing "deepLink" attribute is
         * replaced by the URI string.
         */
        private fun parseInternalAttributes(uri: Uri, attributes: Map<String, Any?>): Map<String, Any?> =
            attributes + mapOf("deepLink" to uri.toString())

        /**
         * Delegates the US geo-IP check to the AppState extension.
         */
        private fun parseInternalIsUsGeoIp(appState: AppState) = appState.isUSGeoIP()

        @Composable
        private fun Modal.parseInternalPaywallContent(paywallId: String, offering: Offering) {
            RevCatPaywallModalContent(this, paywallId, offering)
        }

        /**
         * Default deep link mappings config, built with no arguments.
         */
        private fun parseInternalConfig() = DeepLinkMappingsFeature.Config()

        /**
         * Fallback used when the notifications feature has no config.
         */
        private fun defaultNotificationsConfig() = NotificationsFeature.Config()
    }

    private suspend fun setLaunchSourceFromNotification(bundle: Bundle) {
        // Suspends until the feature flow emits once, then uses its config or the default built
        // below.
        val notificationsConfig = featuresRepository.feature<NotificationsFeature>().first().getConfigOrDefault {
            defaultNotificationsConfig()
        }.notifications
        // Populate alert type + title for analytics
        (bundle.bundleToPushMessagePayload(adapters.alertAppsPayload, notificationsConfig) as? GenericPushMessagePayload)?.let { payload ->
            launchSourceHandler.setAnalyticsLaunchSource(payload.alertType.key)
            alertSourceProvider.setAlertTitle(payload.alertType, payload.notificationNavigationPageKey)
        }
        // Mark the content paint trace as opened from a notification
        monitor.updateAttributes(MonitorEvents.ttfContentPaint) { attributes ->
            attributes + mapOf("openFromNotification" to true)
        }
    }
}
