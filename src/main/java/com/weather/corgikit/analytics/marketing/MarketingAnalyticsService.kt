/*
 * Gates marketing analytics, content-card and in-app message operations behind a MoEngage-enabled
 * flag taken from the analytics feature config. Calls go on to MoEngageAnalyticsService only while
 * the flag is true; otherwise they return an empty list, null or false, or do nothing. The flag
 * comes from a shared feature flow, so every check reads the latest config value. start() starts
 * the underlying service and, if enabled, an AppState observer that writes the in-app message
 * display flag into the Helios config. Marketing events are logged asynchronously in the injected
 * scope, and failures there are caught and logged.
 */
package com.weather.corgikit.analytics.marketing

import com.weather.corgikit.analytics.analytics.model.custom.moengage.MoEngageEvent
import com.weather.corgikit.analytics.analytics.model.custom.moengage.WidgetAddedMoEngageEvent
import com.weather.corgikit.analytics.analytics.service.AnalyticsService
import com.weather.corgikit.analytics.analytics.service.MoEngageAnalyticsService
import com.weather.corgikit.analytics.implementation.model.EventType
import com.weather.corgikit.analytics.marketing.model.ContentCard
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.featureNow
import com.weather.corgikit.features.config.AnalyticsDestination
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.helios.core.HeliosCoreService
import com.weather.util.android.InAppMessageController
import com.weather.util.android.MoEngageDisplayController
import com.weather.util.logging.Logger

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * Marketing analytics service.
 *
 * Currently delegates to [MoEngageAnalyticsService] for marketing analytics.
 *
 * When MoEngage is not enabled by the analytics feature, all operations
 * complete without executing.
 */
class MarketingAnalyticsService(
    private val moEngageAnalyticsService: MoEngageAnalyticsService,
    private val appStateRepo: AppStateRepository,
    private val moEngageDisplayController: MoEngageDisplayController,
    private val heliosCoreService: HeliosCoreService,
    private val featureProvider: FeatureProvider,
    private val scope: CoroutineScope,
    private val logger: Logger
) : AnalyticsService(), MarketingAnalyticsLogger, MarketingCardsProvider, InAppMessageController {

    /**
     * SharingStarted.Lazily begins collecting the feature flow on the first subscription and keeps
     * collecting while the scope lives. replay = 1 keeps the newest value, so later reads need not
     * wait for a new emission.
     */
    private val moEngageEnabledFlow: SharedFlow<Boolean> =
        featureProvider
            .feature(AnalyticsFeatureKey)
            .map { it.config.moEngageEnabled }
            .shareIn(scope, SharingStarted.Lazily, replay = 1)

    /**
     * Suspends only until the feature flow has emitted once. After that, first() returns the
     * replayed value, e.g. false right after config flips moEngageEnabled from true to false.
     */
    private suspend fun isMoEngageEnabled(): Boolean = moEngageEnabledFlow.first()

    /**
     * Observes AppState changes for MoEngage in-app message display status
     * and updates the Helios config when a message is displayed.
     */
    private fun observeMoEngageInAppMessageDisplayed() {
        // The collector is launched in the shared scope and is not cancelled here. It therefore
        // keeps updating Helios until the scope ends, even if MoEngage is disabled later.
        appStateRepo.flow { adsState.moEngageInAppMessage }
            // react only when the in-app message flag is set
            .filter { it }
            .onEach {
                logger.logDebug(TAG, LoggingMetaTags.analytics, "MoEngage in-app message displayed, updating Helios config")

                // Only moEngageInAppMessage is changed. The rest of adsState and the other fields
                // come from the updater's argument.
                heliosCoreService.updateHeliosConfig {
                    // This observer only ever writes true. A later false value in AppState is
                    // filtered out, so it never clears the Helios flag.
                    copy(
                        adsState = adsState.copy(moEngageInAppMessage = true)
                    )
                }
            }
            .launchIn(scope)
    }

    private suspend fun startInAppMessageObservations() {
        logger.logDebug(TAG, LoggingMetaTags.analytics, "Starting in-app message observations")
        // The observer is started only if MoEngage is enabled at the moment start() runs. Enabling
        // the feature afterwards does not start it.
        if (isMoEngageEnabled()) {
            observeMoEngageInAppMessageDisplayed()
        }
    }

    /**
     * Controls the display of MoEngage in-app messages.
     *
     * @param disable `true` to disable in-app messages, `false` to enable them.
     * @param reason A technical reason for the state change, used for logging.
     */
    override suspend fun controlInAppMessageDisplay(disable: Boolean, reason: String) {
        logger.logDebug(
            TAG,
            LoggingMetaTags.analytics,
            "${if (disable) "Disabling" else "Enabling"} in-app messages: $reason"
        )

        // The flag is read once, after the log line. When MoEngage is disabled, neither block nor
        // allow is called, so the controller keeps whatever state it last had, even though the log
        // line still says the change was made.
        val isEnabled = isMoEngageEnabled()
        when {
            disable -> {
                if (isEnabled) {
                    moEngageDisplayController.blockMoEngageMessages()
                }
            }
            else -> {
                if (isEnabled) {
                    moEngageDisplayController.allowMoEngageMessages()
                }
            }
        }
    }

    /**
     * Each delegating method below follows this pattern: check the shared flag, then return early
     * or forward the call unchanged.
     */
    override suspend fun deleteCard(card: ContentCard) {
        if (!isMoEngageEnabled()) return
        moEngageAnalyticsService.deleteCard(card)
    }

    override suspend fun deleteCards(cards: List<ContentCard>) {
        if (!isMoEngageEnabled()) return
        moEngageAnalyticsService.deleteCards(cards)
    }

    override suspend fun getCardCategories(): List<String> {
        // A disabled service yields an empty list, which callers cannot tell apart from MoEngage
        // having no categories.
        if (!isMoEngageEnabled()) return emptyList()
        return moEngageAnalyticsService.getCardCategories()
    }

    override suspend fun getCardInfo(contentCardTag: String): ContentCard? {
        if (!isMoEngageEnabled()) return null
        return moEngageAnalyticsService.getCardInfo(contentCardTag)
    }

    override suspend fun getCardsForCategory(category: String): List<ContentCard> {
        if (!isMoEngageEnabled()) return emptyList()
        return moEngageAnalyticsService.getCardsForCategory(category)
    }

    /**
     * A fixed identifier, returned regardless of the flag.
     */
    override val id: String? get() = "marketing-analytics-service"

    override suspend fun initializeServiceInApplicationOnCreateIfNeeded() {
        // When disabled, the MoEngage service's early-init cache is invalidated and no
        // initialization runs. When enabled, initialization is fully delegated.
        if (!isMoEngageEnabled()) {
            moEngageAnalyticsService.invalidateEarlyInitCache()
            return
        }
        moEngageAnalyticsService.initializeServiceInApplicationOnCreateIfNeeded()
    }

    override suspend fun isAllCategoryEnabled(): Boolean {
        if (!isMoEngageEnabled()) return false
        return moEngageAnalyticsService.isAllCategoryEnabled()
    }

    override suspend fun logEvent(name: String, type: EventType, attributes: Map<String, Any>) {
        // The forwarded destinations are read through featureNow, separately from the shared flag
        // flow. An event is dropped in either case, e.g. enabled is true but the resolved
        // destinations contain MOENGAGE, so the condition is true and the method returns without
        // logging.
        val forwardedDestinations =
            featureProvider.featureNow(AnalyticsFeatureKey).config.resolvedServerSideForwardedDestinations
        if (
            !isMoEngageEnabled() ||
            forwardedDestinations.contains(AnalyticsDestination.MOENGAGE)
            ) {
            return
        }

        moEngageAnalyticsService.logEvent(name, type, attributes)
    }

    override fun logMarketingEvent(event: MarketingEvent) {
        logger.logInfo(TAG, LoggingMetaTags.analytics, "Logging marketing event: $event")
        // Non-suspending: the call returns at once, and the flag check and send run later in the
        // scope. Any exception from reading the flag or sending is caught below and logged with
        // the event.
        scope.launch {
            try {
                val isEnabled = isMoEngageEnabled()
                when (event) {
                    is MarketingEvent.Custom -> {
                        if (isEnabled) {
                            moEngageAnalyticsService.logCustomEvent(MoEngageCustomEvent(event.name, event.attributes))
                        }
                        // This debug line is written whether or not the event was forwarded to
                        // MoEngage.
                        logger.logDebug(TAG, LoggingMetaTags.analytics, "Logged custom marketing event: ${event.name}")
                    }

                    is MarketingEvent.WidgetAdded -> {
                        if (isEnabled) {
                            // The widget class name is the only field carried into the MoEngage
                            // event.
                            moEngageAnalyticsService.logCustomEvent(
                                event = WidgetAddedMoEngageEvent(event.widgetClassName)
                            )
                        }
                        logger.logDebug(TAG, LoggingMetaTags.analytics, "Logged widget added event: ${event.widgetClassName}")
                    }

                    is MarketingEvent.SubscriptionPurchase -> {
                        if (isEnabled) {
                            // The subscription object is passed through as is.
                            moEngageAnalyticsService.logCustomEvent(MoEngageEvent.SubscriptionPurchase(event.subscription))
                        }
                        logger.logDebug(TAG, LoggingMetaTags.analytics, "Logged subscription purchase event")
                    }
                }
            } catch (e: Exception) {
                logger.logError(TAG, LoggingMetaTags.analytics, e, "Failed to log marketing event: $event")
            }
        }
    }

    override suspend fun logout() {
        if (!isMoEngageEnabled()) return
        moEngageAnalyticsService.logout()
    }

    override suspend fun onCardSectionLoaded() {
        if (!isMoEngageEnabled()) return
        moEngageAnalyticsService.onCardSectionLoaded()
    }

    override suspend fun onCardSectionUnloaded() {
        if (!isMoEngageEnabled()) return
        moEngageAnalyticsService.onCardSectionUnloaded()
    }

    override suspend fun refreshCards() {
        if (!isMoEngageEnabled()) return
        moEngageAnalyticsService.refreshCards()
    }

    override suspend fun reset() {
        if (!isMoEngageEnabled()) return
        moEngageAnalyticsService.reset()
    }

    override suspend fun setDeviceLocation(location: AppState.Location?) {
        if (!isMoEngageEnabled()) return
        moEngageAnalyticsService.setDeviceLocation(location)
    }

    override suspend fun setUserAttributes(attributes: Map<String, Any>) {
        if (!isMoEngageEnabled()) return
        moEngageAnalyticsService.setUserAttributes(attributes)
    }

    /**
     * Order: start MoEngage, then the observations, whose flag read uses the replayed value, then
     * the base class start().
     */
    override suspend fun start() {
        logger.logInfo(TAG, LoggingMetaTags.analytics, "Marketing analytics service initialized")

        if (isMoEngageEnabled()) {
            logger.logDebug(TAG, LoggingMetaTags.analytics, "Starting MoEngage service")
            moEngageAnalyticsService.start()
        }
        startInAppMessageObservations()
        super.start()
    }

    /**
     * The map pairs each analytics service class with its id. It is forwarded only when enabled.
     */
    override suspend fun started(ids: Map<KClass<out AnalyticsService>, String>) {
        if (!isMoEngageEnabled()) return
        moEngageAnalyticsService.started(ids)
    }

    /**
     * The widget id travels with the card so the click is attributed to that widget.
     */
    override suspend fun trackCardClicked(card: ContentCard, widgetId: Int) {
        if (!isMoEngageEnabled()) return
        moEngageAnalyticsService.trackCardClicked(card, widgetId)
    }

    override suspend fun trackCardDelivered() {
        if (!isMoEngageEnabled()) return
        moEngageAnalyticsService.trackCardDelivered()
    }

    override suspend fun trackCardShown(card: ContentCard) {
        if (!isMoEngageEnabled()) return
        moEngageAnalyticsService.trackCardShown(card)
    }

    companion object {
        /**
         * The tag used by every log line in this file.
         */
        private const val TAG = "MarketingAnalyticsSvc"
    }
}

/**
 * These private extensions adapt Logger's lambda-based methods to plain strings. The message is
 * built before the call, so the lambda just returns it.
 */
private fun Logger.logDebug(tag: String, metaTags: Iterable<String>, message: String) = d(tag, metaTags) { message }

private fun Logger.logInfo(tag: String, metaTags: Iterable<String>, message: String) = i(tag, metaTags) { message }

private fun Logger.logError(tag: String, metaTags: Iterable<String>, t: Throwable, message: String) = e(tag, metaTags, t) { message }
