package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.config.AnalyticsConfig
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

/**
 * Determines which analytics services should be enabled based on the analytics feature configuration.
 * Returns a flow that emits the list of enabled services whenever the configuration changes.
 *
 * When [AnalyticsConfig.resolvedServerSideForwardedDestinations] is non-empty, the
 * [eventLoggingEnabledServices] flow filters out the services for those destinations.
 *
 * The marketing (MarketingAnalyticsService), Amplitude Engagement (AmplitudeEngagementService) and Hightouch
 * (HightouchAnalyticsService) parameters take the base type and may be null; a null one is left
 * out of the list even when its flag is on.
 */
class DynamicAnalyticsServiceProvider(
        private val mParticleService: MParticleAnalyticsService,
        private val marketingService: AnalyticsService?,
        private val appsflyerService: AppsflyerAnalyticsService,
        private val comscoreService: ComscoreAnalyticsService,
        private val amplitudeEngagementService: AnalyticsService?,
        private val hightouchService: AnalyticsService?,
        private val featureProvider: FeatureProvider,
        private val scope: CoroutineScope,
        private val logger: Logger,
) {

    /**
     * The upstream starts with the first collector, and with replay 1 each late collector gets the
     * latest list. Sharing then runs until scope is cancelled.
     */
    val enabledServices: SharedFlow<List<AnalyticsService>> =
        featureProvider.feature(AnalyticsFeatureKey)
            .map { feature ->
                val config = feature.config
                // A new list is built for each config emission, so lists already handed to
                // collectors never change. The add order below sets the order of services, and
                // with every flag off the list is empty.
                val services = ArrayList<AnalyticsService>()
                if (config.mParticleEnabled) {
                    services.add(mParticleService)
                    logger.d(TAG, LoggingMetaTags.analytics) { "MParticle service enabled" }
                } else {
                    logger.d(TAG, LoggingMetaTags.analytics) { "MParticle service disabled" }
                }
                // The marketing service is gated only by the MoEngage flag.
                if (config.moEngageEnabled) {
                    marketingService?.let(services::add)
                    logger.d(TAG, LoggingMetaTags.analytics) { "Marketing service enabled (MoEngage: ${config.moEngageEnabled})" }
                } else {
                    logger.d(TAG, LoggingMetaTags.analytics) { "Marketing service disabled" }
                }
                if (config.appsflyerEnabled) {
                    services.add(appsflyerService)
                    logger.d(TAG, LoggingMetaTags.analytics) { "AppsFlyer service enabled" }
                } else {
                    logger.d(TAG, LoggingMetaTags.analytics) { "AppsFlyer service disabled" }
                }
                if (config.comscoreEnabled) {
                    services.add(comscoreService)
                    logger.d(TAG, LoggingMetaTags.analytics) { "Comscore service enabled" }
                } else {
                    logger.d(TAG, LoggingMetaTags.analytics) { "Comscore service disabled" }
                }
                if (config.torveDorEnabled) {
                    amplitudeEngagementService?.let(services::add)
                    logger.d(TAG, LoggingMetaTags.analytics) { "Amplitude Engagement service enabled" }
                } else {
                    logger.d(TAG, LoggingMetaTags.analytics) { "Amplitude Engagement service disabled" }
                }
                if (config.hightouchEnabled) {
                    hightouchService?.let(services::add)
                    logger.d(TAG, LoggingMetaTags.analytics) { "Hightouch service enabled" }
                } else {
                    logger.d(TAG, LoggingMetaTags.analytics) { "Hightouch service disabled" }
                }
                logger.i(TAG, LoggingMetaTags.analytics) {
                    "Enabled analytics services: ${services.map { it::class.simpleName }}"
                }
                services
            }
            .shareIn(scope, SharingStarted.Lazily, 1)

    /**
     * Services enabled for event logging. With no resolved server-side-forwarded destinations
     * this is the same list as [enabledServices]. When
     * [AnalyticsConfig.resolvedServerSideForwardedDestinations] is non-empty, services whose
     * destination is in that set are left out.
     */
    val eventLoggingEnabledServices: SharedFlow<List<AnalyticsService>> =
        combine(enabledServices, featureProvider.feature(AnalyticsFeatureKey)) { services, feature ->
                val config = feature.config
                // combine emits nothing until both sources have emitted once. Both come from the
                // same feature flow, so one config change may give an intermediate emission that
                // pairs the new config with the previous service list.
                val forwardedDestinations = config.resolvedServerSideForwardedDestinations
                // This logs only when something is forwarded, which is the only case where the
                // filter can drop a service.
                if (forwardedDestinations.isNotEmpty()) {
                    logger.d(TAG, LoggingMetaTags.analytics) {
                        "Event logging suppressed for server-side-forwarded " +
                            "destinations: $forwardedDestinations"
                    }
                }
                // For example, with enabled services [A, B] and only B's destination in the set,
                // event logging gets [A]. An empty set keeps every service.
                services.filter { service ->
                    service.destination !in forwardedDestinations
                }
            }
            .shareIn(scope, SharingStarted.Lazily, 1)

    companion object {
        private const val TAG = "DynamicAnalyticsServiceProvider"
    }
}
