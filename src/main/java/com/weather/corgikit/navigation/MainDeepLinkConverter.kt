/*
 * Turns incoming Android intents from app links, widgets and push notifications into a
 * MainNavigation.NavigationData destination, or performs the requested effect itself and returns
 * null. parse runs parseInternal on the default dispatcher. There, query parameters, string extras
 * and config-driven route mappings are merged and typed as NavigationParam keys. awaitToProcess
 * then applies their side effects on viewed location, diagnostics and app state, and the result is
 * used for analytics and to choose between a remote action, a purchase, a paywall, a modal or a
 * page. State shared across calls: isFirstCallToParse marks the cold-launch parse, and
 * processedAlertIds suppresses duplicate notification analytics. After each parse whose coroutine
 * is still active, a pending DeepLinkViewedLocationGate is resolved, resetting the viewed location
 * on a cold launch where no param claimed it.
 */
package com.weather.corgikit.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import com.revenuecat.purchases.Offering
import com.weather.Weather.widgets.repository.WidgetDatabase
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.wrappers.NavigationEntryPoint
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.util.AlertSourceProvider
import com.weather.corgikit.analytics.util.AnalyticsDeepLinkParamsHandler
import com.weather.corgikit.analytics.util.AnalyticsLaunchSourceHandler
import com.weather.corgikit.analytics.util.AnalyticsSubscriptionHouseAdsHandler
import com.weather.corgikit.analytics.util.logNotificationInteractedEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LaunchSource
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.isUSGeoIP
import com.weather.corgikit.context.usecases.location.CurrentLocationUseCase
import com.weather.corgikit.context.usecases.location.ResetViewedLocationToCurrentUseCase
import com.weather.corgikit.context.usecases.location.SearchType
import com.weather.corgikit.context.usecases.location.UpdateViewedLocationUseCase
import com.weather.corgikit.diagnostics.ModalDiagnosticsContent
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.featureNow
import com.weather.corgikit.filterNotNull
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.performance.MonitorEvents
import com.weather.corgikit.sdui.actions.InAppWebView
import com.weather.corgikit.sdui.actions.ModalAction
import com.weather.corgikit.sdui.actions.PurchaseAction
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.rendernodes.notification.GenericPushMessagePayload
import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlert
import com.weather.corgikit.sdui.rendernodes.notification.NotificationTripPageResolver
import com.weather.corgikit.sdui.rendernodes.notification.bundleToPushMessagePayload
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import com.weather.corgikit.sdui.rendernodes.notification.isIgnoredFlightReminderLatLon
import com.weather.corgikit.sdui.rendernodes.notification.usecase.GetNotificationAlertByIdUseCase
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.corgikit.serialization.Adapters
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.staticassets.features.DeepLinkMappingsFeature
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationDefinition
import com.weather.corgikit.staticassets.features.NotificationsFeature
import com.weather.corgikit.staticassets.features.navigationPageKey
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.staticassets.features.repository.PageKeysFeatureRepositoryInterface
import com.weather.performance.utils.Monitor
import com.weather.permissions.PermissionLevelReader
import com.weather.purchases.api.PurchasesLib
import com.weather.purchases.api.VendorType
import com.weather.resources.LightColors
import com.weather.upsx.SubscriptionResolution
import com.weather.upsx.UpsxLib
import com.weather.util.collections.deepMerge
import com.weather.util.datetime.DateFormatters
import com.weather.util.datetime.TimeProvider
import com.weather.util.enums.EnumConverter
import com.weather.util.locale.LocaleFormat
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import com.weather.util.operators.And
import com.weather.util.operators.Or
import com.weather.util.validation.suspendRetryOnError
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull


/**
 * The three trailing callbacks default to no-ops. Without caller-supplied handlers, links with an
 * amp- scheme, a testAccount parameter or an experimentBucketing parameter are consumed with no
 * effect. The instance keeps state between parses, so the first-call and duplicate-alert checks
 * only hold across calls made on the same converter.
 */
class MainDeepLinkConverter(
    private val logger: Logger,
    private val analyticsLogger: AnalyticsLogger,
    private val updateViewedLocationUseCase: UpdateViewedLocationUseCase,
    private val resetViewedLocationToCurrentUseCase: ResetViewedLocationToCurrentUseCase,
    private val deepLinkViewedLocationGate: DeepLinkViewedLocationGate,
    private val currentLocationUseCase: CurrentLocationUseCase,
    private val widgetDB: WidgetDatabase,
    private val permissionLevelReader: PermissionLevelReader,
    private val featuresRepository: FeaturesRepository,
    private val diagnosticsRepo: DiagnosticsRepository,
    private val adapters: Adapters,
    private val monitor: Monitor,
    private val modal: ApplicationModal,
    private val getNotificationAlertByIdUseCase: GetNotificationAlertByIdUseCase,
    private val launchSourceHandler: AnalyticsLaunchSourceHandler,
    private val analyticsContextRepository: AnalyticsContextRepository,
    private val deepLinkCampaignPartnerHandler: AnalyticsDeepLinkParamsHandler,
    private val analyticsSubscriptionHouseAdsHandler: AnalyticsSubscriptionHouseAdsHandler,
    private val featureProvider: FeatureProvider,
    private val staticAssetsActionsRepo: StaticAssetsActionsRepo,
    private val upsxLib: UpsxLib,
    private val appStateRepository: AppStateRepository,
    private val alertSourceProvider: AlertSourceProvider,
    private val pageKeysFeatureRepository: PageKeysFeatureRepositoryInterface,
    private val deepLinkGateDispatcher: DeepLinkGateDispatcher,
    private val routinesRepository: RoutinesRepository,
    private val timeProvider: TimeProvider,
    private val purchasesLib: PurchasesLib,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val notificationTripPageResolver: NotificationTripPageResolver,
    private val handleAmplitudeLinkIntent: (Intent) -> Unit = {},
    private val handleTestAccountIntent: suspend (key: String, intent: Intent) -> Unit = { _, _ -> },
    private val handleExperimentBucketingIntent: (key: String, intent: Intent) -> Unit = { _, _ -> },
) : DeepLinkConverter {

    // Holds constants, pure helpers and the key table shared by the converter and its
    // DeeplinkParams enum. The internal helpers depend only on their arguments, never on instance
    // state.
    companion object {
        private const val DEEPLINK_MONITOR = "deepLink"
        private const val EXPERIMENT_BUCKETING_PARAM = "experimentBucketing"
        private const val OPEN_FROM_NOTIFICATION_MONITOR = "openFromNotification"
        private const val PROPERTY_MOENGAGE_CID_ATTR = "moe_cid_attr"
        private const val ROOT_ACTION = "root"
        private const val TAG = "MainDeepLinkConverter"
        private const val TEST_ACCOUNT_PARAM = "testAccount"
        private const val UTM_SOURCE_MOENGAGE = "moengage"

        /**
         * Trip selection params removed from the final navigation when
         * NotificationTripPageResolver sends the link to a different page key than the one
         * requested.
         */
        private val TRIP_NAVIGATION_PARAMS = setOf(
            LocalNavigationParam.SelectedTripId,
            LocalNavigationParam.SelectedTripJourneyId,
        )
        /**
         * Makes locale strings comparable: "en-US" and "EN_us" both become "en_us".
         */
        private fun normalizeLocale(value: String): String = value.replace('-', '_').lowercase()

        /**
         * True when RevenueCat in-app purchases are enabled, the device is in the US by GeoIP,
         * and the subscription resolved to inactive.
         */
        internal fun isEligibleForRevCatPaywall(
            resolution: SubscriptionResolution?,
            isRevCatInAppPurchasesEnabled: Boolean,
            isUSGeoIP: Boolean,
        ): Boolean {
            // Both gates must hold before the resolution is looked at. An enabled flag in the US
            // still yields false for an Active resolution or a null one.
            if (!isRevCatInAppPurchasesEnabled || !isUSGeoIP) return false
            return resolution is SubscriptionResolution.AuthoritativeInactive ||
                    resolution is SubscriptionResolution.DeviceConfirmedInactive
        }

        // Maps a DeeplinkParams value to its navigation or dynamic context counterpart; other params are returned unchanged
        internal fun remapDeeplinkParam(param: NavigationParam): NavigationParam = when (param) {
            // awaitToProcess applies this to the keys it returns, so processed values are read
            // through the navigation or dynamic context keys. A tab=2 link ends up as
            // SelectedTabIndex to 2, and DeeplinkParams.Tab no longer appears.
            DeeplinkParams.Tab -> LocalNavigationParam.SelectedTabIndex
            DeeplinkParams.SelectedTab -> LocalNavigationParam.SelectedSubTabIndex
            DeeplinkParams.LandingTabId -> LocalNavigationParam.LandingTabId
            DeeplinkParams.SelectedTabId -> LocalNavigationParam.SelectedSubTabId
            DeeplinkParams.ArticleId -> DynamicContextParam.ArticleId
            DeeplinkParams.VideoUrl -> DynamicContextParam.VideoUrl
            DeeplinkParams.AlertId -> DynamicContextParam.AlertId
            DeeplinkParams.RoutineId -> DynamicContextParam.RoutineId
            DeeplinkParams.TripId -> LocalNavigationParam.SelectedTripId
            DeeplinkParams.JourneyId -> LocalNavigationParam.SelectedTripJourneyId
            else -> param
        }

        internal fun withTripContextReset(params: Map<NavigationParam, String>): Map<NavigationParam, String> =
            // When the link carries a trip id, the selected journey and trip name are cleared;
            // entries already in params take precedence.
            if (!params[DeeplinkParams.TripId].isNullOrBlank()) {
                // {TripId=t1} becomes {SelectedTripJourney="", TripName="", TripId=t1}. Because
                // params is added last, a TripName already supplied by the link overrides the
                // empty reset value. A blank trip id leaves params unchanged.
                mapOf(
                    LocalNavigationParam.SelectedTripJourney to "",
                    LocalNavigationParam.TripName to "",
                ) + params
            } else {
                params
            }

        // Drops the lat-lon param when isIgnoredFlightReminderLatLon reports it as ignored for the alert type.
        internal fun withoutIgnoredFlightReminderLatLon(params: Map<String, String>): Map<String, String> {
            // Runs on the raw string map before toNavigationParams, so it looks up the exact keys
            // alert-type and lat-lon. A key that differs only in letter case is not seen here.
            val ignoreLatLon = isIgnoredFlightReminderLatLon(
                params[DeeplinkParams.AlertType.key],
                params[DeeplinkParams.LatLon.key]
            )
            return if (ignoreLatLon) params - DeeplinkParams.LatLon.key else params
        }

        // Deep link query parameter keys
        private const val DL_GEOCODE_KEY = "geocode"
        private const val DL_PLACE_ID_KEY = "placeid"
        private const val DL_WIDGET_ID_KEY = "widgetId"
        private const val DL_LOCATION_ID_KEY = "locationId"
        private const val DL_ACTION_KEY = "action"
        private const val DL_REMOTE_ACTION_KEY = "remoteAction"
        private const val DL_PAGE_KEY = "pageKey"
        private const val DL_LANDING_TAB_ID_KEY = "landingTabId"
        private const val DL_SELECTED_TAB_ID_KEY = "selectedTabId"
        private const val DL_ALERT_TYPE_KEY = "alert-type"
        private const val DL_ALERT_ID_KEY = "alert-id"
        private const val DL_SUBSCRIPTION_ID_KEY = "subscription-id"
        private const val DL_ALERT_BODY_KEY = "body"
        private const val DL_ALERT_CREATED_DATE_KEY = "alert-created"
        private const val DL_ARTICLE_ID_KEY = "article-id"
        private const val DL_LATLON_KEY = "lat-lon"
        private const val DL_VIDEO_URL_KEY = "video-url"
        private const val DL_DIAGNOSTICS_KEY = "diagnostics"
        private const val DL_DIAGNOSTICS_DATA_KEY = "diagnosticsData"
        private const val DL_DIAGNOSTICS_RESET_KEY = "diagnosticsReset"
        private const val DL_MEDIA_URL_KEY = "media-url"
        private const val DL_ROUTINE_ID_KEY = "routine-id"
        private const val DL_TRIP_ID_KEY = "trip-id"
        private const val DL_JOURNEY_ID_KEY = "journey-id"
        private const val DL_LOKI_CHANGE_KEY = "lokiChange"
        private const val DL_ANALYTICS_LAUNCH_SOURCE_KEY = "analyticsLaunchSource"
        private const val DL_PRODUCT_ID_KEY = "productId"
        private const val DL_PRIMARY_EVA_CODE_KEY = "primaryEvaCode"
        private const val DL_AW_CAMPAIGN_KEY = "aw_campaign"
        private const val DL_CM_VEN_KEY = "cm_ven"
        private const val DL_PAR_KEY = "par"
        private const val DL_UTM_SOURCE_KEY = "utm_source"
        private const val DL_UTM_MEDIUM_KEY = "utm_medium"
        private const val DL_UTM_CAMPAIGN_KEY = "utm_campaign"
        private const val DL_SOURCE_KEY = "sourceKey"
        private const val DL_NO_CACHE_KEY = "noCache"
        private const val DL_WEBVIEW_ANCHOR_KEY = "webviewAnchor"
        private const val DL_ON_PURCHASE_COMPLETE_PAGE_KEY_KEY = "subsOnboarding"
        private const val DL_PAYWALL_OFFERING_ID_KEY = "paywallOfferingId"
        private const val DL_SUBS_PAGE_KEY = "subsPage"
        /**
         * Public, unlike the other keys. toNavigationParams files every unrecognised query key
         * under the Unknown entry that carries this key.
         */
        const val DL_UNKNOWN_KEY = "unknown"
        /**
         * Values of the action parameter, matched case-insensitively against ActionType keys in
         * parseInternal.
         */
        private const val DL_ACTION_PUSH_KEY = "push"
        private const val DL_ACTION_MODAL_KEY = "modal"
        private const val DL_ACTION_PURCHASE_KEY = "purchase"
        private const val DL_ACTION_OPEN_PAYWALL_KEY = "openPaywall"

        /**
         * Reads the offering metadata map in two steps. First, paywall.usePaywall must be exactly
         * Boolean true. Second, the device locale must not appear in paywall.locales. Missing or
         * wrongly typed metadata counts as false for usePaywall and as an empty list for locales,
         * and non-string list entries are ignored. For example, locales ["fr-CA"] with device
         * "fr_CA" gives false, while device "en_US" gives true.
         */
        internal fun shouldRenderRevenueCatPaywall(
            offering: Offering,
            deviceLocale: String,
        ): Boolean {
            val metadata = offering.metadata
            val paywall = metadata["paywall"] as? Map<*, *>

            // Check if the "usePaywall" property is true
            val usePaywall = paywall?.get("usePaywall") as? Boolean
            if (usePaywall != true) {
                return false
            }

            // The paywall is not rendered when the device locale is in the "locales" list;
            // locales are compared case-insensitively with '-' and '_' treated alike.
            val locales = (paywall?.get("locales") as? List<*>)?.filterIsInstance<String>()
            if (!locales.isNullOrEmpty()) {
                val localeToMatch = normalizeLocale(deviceLocale)
                val isExcluded = locales.any { normalizeLocale(it) == localeToMatch }
                if (isExcluded) {
                    return false
                }
            }

            // All conditions are met, render the paywall
            return true
        }

        /**
         * Only a cold launch where no link param set the viewed location asks for a reset to the
         * current location; a warm launch never resets. parse supplies isColdLaunch from the
         * isFirstCallToParse value read before parsing.
         */
        internal fun shouldResetViewedLocationToCurrent(
            isColdLaunch: Boolean,
            claimedViewedLocation: Boolean,
        ): Boolean = isColdLaunch && !claimedViewedLocation

        /**
         * Fallback notifications config for setLaunchSourceFromNotification when the feature has
         * none.
         */
        private fun defaultNotificationsConfig() = NotificationsFeature.Config()
    }

    // Starts true. parseInternal switches it to false only once a parse gets past its early
    // returns and reaches action handling. Links consumed earlier (amp- scheme, testAccount,
    // diagnostics, expired routine) leave it true. parse reads it to detect a cold launch, and
    // LokiChange is ignored while it is true.
    private val isFirstCallToParse = AtomicBoolean(true)
    // Alert ids whose notification interaction was already logged. The set is shared by the ALI
    // and marketing loggers and kept in memory for the life of this instance. Empty ids are never
    // stored, so alerts without an id are logged every time.
    private val processedAlertIds = mutableSetOf<String>()

    // Splits "lat,lng" into a pair; returns null when the string is malformed.
    private fun String.asLatLngPair(): Pair<String, String>? {
        // Takes the first two comma-separated pieces without trimming: "33.7,-84.4" gives
        // ("33.7","-84.4"), and extra pieces are ignored. A string with no comma fails on index 1;
        // the failure is caught, logged and turned into null.
        return try {
            val groupedCoordinates = split(",")
            Pair(groupedCoordinates[0], groupedCoordinates[1])
        } catch (exception: Exception) {
            logger.w(
                tag = TAG,
                metaTags = LoggingMetaTags.startup,
            ) { "malformed coordinates=$this" }
            null
        }
    }

    // Runs each param's side effect in map order and calls onClaimViewedLocation whenever a param
    // takes over the viewed location. It then returns the same entries with keys remapped by
    // remapDeeplinkParam. If two keys remap to the same target, mapKeys keeps the later one.
    private suspend fun Map<NavigationParam, String>.awaitToProcess(onClaimViewedLocation: () -> Unit): Map<NavigationParam, String> {
        // snapshot used to look up the widget id while iterating
        val paramsCopy = this.toMap()

        this.forEach { (param, value) ->
            val tags = LoggingMetaTags.startup
            // The message is built only when at least one adapter accepts debug for this tag, then
            // sent to each adapter whose filter accepts it. The same pattern recurs throughout
            // this class.
            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                val message = "deeplinkParam=$param, value=$value"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, tags)) {
                        adapter.d(TAG, tags.distinct(), message)
                    }
                }
            }

            when (param) {
                // Claims the viewed location before knowing the outcome, so a failed lookup still
                // suppresses the cold-launch reset in parse.
                DeeplinkParams.PlaceId -> {
                    onClaimViewedLocation()
                    var shouldFetchLocationWithGPS = false
                    val isLocationAllowed = permissionLevelReader.isAnyLevelAllowed()
                    val isFromWidget = paramsCopy.containsKey(DeeplinkParams.WidgetId)
                    if (isFromWidget && isLocationAllowed) {
                        try {
                            // Only a widget link with location permission consults the widget
                            // table. A missing or non-numeric widgetId makes toInt throw, which is
                            // caught. A missing row gives false. Both cases fall back to the place
                            // id lookup.
                            shouldFetchLocationWithGPS = suspendRetryOnError { widgetDB }.widgetDao().getWidgetData(
                                (paramsCopy[DeeplinkParams.WidgetId] ?: "").toInt()
                            )?.isCurrent ?: false
                        } catch (ex: Exception) {
                            val tags = LoggingMetaTags.startup
                            if (logger.adapters.any { it.filter.e(TAG, tags) }) {
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.e(TAG, tags)) {
                                        adapter.e(TAG, tags.distinct(), ex, "exception trying to read widgetDb")
                                    }
                                }
                            }
                        }
                    } else {
                        val tags = LoggingMetaTags.startup
                        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                            for (adapter in logger.adapters) {
                                if (adapter.filter.d(TAG, tags)) {
                                    adapter.d(TAG, tags.distinct(), "Location is not from widget")
                                }
                            }
                        }
                    }

                    // a widget that shows the current location opens with the GPS location
                    // instead of its stored place
                    if (shouldFetchLocationWithGPS) {
                        val tags = LoggingMetaTags.startup
                        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                            val message = "using current location instead of location provided=$value"
                            for (adapter in logger.adapters) {
                                if (adapter.filter.d(TAG, tags)) {
                                    adapter.d(TAG, tags.distinct(), message)
                                }
                            }
                        }
                        // Fetches the current location instead of resolving value, so the place id
                        // carried by the link is not used in this case.
                        currentLocationUseCase(true, false, false, false)
                    } else {
                        val result = updateViewedLocationUseCase(SearchType.PlaceId(value))
                        val tags = LoggingMetaTags.startup
                        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                            val message = "result=$result"
                            for (adapter in logger.adapters) {
                                if (adapter.filter.d(TAG, tags)) {
                                    adapter.d(TAG, tags.distinct(), message)
                                }
                            }
                        }
                    }
                }
                // Resolves the viewed location from the location id and claims it whatever the
                // lookup result.
                DeeplinkParams.LocationId -> {
                    onClaimViewedLocation()
                    val result = updateViewedLocationUseCase(SearchType.LocationId(value))
                    val tags = LoggingMetaTags.startup
                    if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                        val message = "result=$result"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d(TAG, tags)) {
                                adapter.d(TAG, tags.distinct(), message)
                            }
                        }
                    }
                }

                DeeplinkParams.Geocode,
                DeeplinkParams.LatLon,
                -> {
                    // Only a pair that parses to two doubles claims and updates the viewed
                    // location. "33.7,-84.4" does; "33.7,x" or "33.7" is skipped without a claim,
                    // so a cold launch can still reset to the current location.
                    val latLonPairs = value.asLatLngPair()
                    val lat = latLonPairs?.first?.toDoubleOrNull()
                    val lon = latLonPairs?.second?.toDoubleOrNull()
                    if (lat != null && lon != null) {
                        onClaimViewedLocation()
                        val result = updateViewedLocationUseCase.invoke(SearchType.Coordinates(lat, lon))
                        val tags = LoggingMetaTags.startup
                        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                            val message = "result=$result"
                            for (adapter in logger.adapters) {
                                if (adapter.filter.d(TAG, tags)) {
                                    adapter.d(TAG, tags.distinct(), message)
                                }
                            }
                        }
                    }
                }
                // Opens the diagnostics screen only while diagnostics are enabled. parseInternal
                // then returns null for any link carrying this param.
                DeeplinkParams.Diagnostics -> {
                    if (diagnosticsRepo.flow().first().isDiagnosticsEnabled) {
                        modal.show(ModalVariant.FullStack, LightColors.pureWhite) { ModalDiagnosticsContent() }
                    }
                }

                DeeplinkParams.DiagnosticsData -> {
                    // Deep-merges the JSON object in value into the current diagnostics by
                    // round-tripping both through the generic dictionary adapter. A null decode at
                    // the end keeps the stored diagnostics. Any parse or adapter exception is
                    // logged as a warning and nothing is written.
                    val diagnostics = diagnosticsRepo.flow().first()
                    if (diagnostics.isDiagnosticsEnabled) {
                        try {
                            val map = adapters.jsonDictionary.fromJson(value) ?: emptyMap()
                            val currentDiagnostics = adapters.jsonDictionary.fromJson(adapters.diagnostics.toJson(diagnostics)) ?: emptyMap()
                            val merge = currentDiagnostics.deepMerge(map)
                            val updated = adapters.diagnostics.fromJson(adapters.jsonDictionary.toJson(merge))

                            diagnosticsRepo.write { updated ?: it }
                        } catch (e: Exception) {
                            val tags = LoggingMetaTags.deeplink
                            if (logger.adapters.any { it.filter.w(TAG, tags) }) {
                                val message = "Error overriding diagnostics= $e"
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.w(TAG, tags)) {
                                        adapter.w(TAG, tags.distinct(), message)
                                    }
                                }
                            }
                        }
                    }
                }
                DeeplinkParams.DiagnosticsReset -> {
                    if (diagnosticsRepo.flow().first().isDiagnosticsEnabled) {
                        // Replaces the stored diagnostics with a default Diagnostics(), only when
                        // diagnostics are currently enabled.
                        diagnosticsRepo.write { Diagnostics() }
                    }
                }

                DeeplinkParams.NoCache -> {
                    // Two separate updates set noCache and skipResumeRefreshConfig. The param
                    // value is not inspected, so its mere presence enables both.
                    appStateRepository.update(inspectInfo()) { it.copy(noCache = true) }
                    appStateRepository.update(inspectInfo()) { it.copy(skipResumeRefreshConfig = true) }
                }
                DeeplinkParams.PrimaryEvaCode -> {
                    // Replaces any earlier override, so the last code received wins.
                    appStateRepository.update(inspectInfo()) { state ->
                        state.copy(overrideParams = state.overrideParams.copy(primaryEvaCode = value))
                    }
                }
                DeeplinkParams.LokiChange -> {
                    // Ignored on the cold-launch parse. On a later parse with diagnostics enabled,
                    // it deletes session-scoped data and ends the process with status 0, so
                    // nothing after this line runs.
                    if (!isFirstCallToParse.get()) {
                        if (diagnosticsRepo.flow().first().isDiagnosticsEnabled) {
                            upsxLib.deleteSessionScopedData()
                            exitProcess(0)
                        }
                    }
                }
                DeeplinkParams.SourceKey -> {
                    // A "*" entry in deeplinkSources accepts any source key; otherwise value must
                    // equal an entry exactly, case included.
                    val config = featureProvider.featureNow(AnalyticsFeatureKey).config
                    if (config.deeplinkSources.contains("*")) {
                        analyticsSubscriptionHouseAdsHandler.saveSourceUpsellPlacement()
                    } else if (config.deeplinkSources.contains(value)) {
                        analyticsSubscriptionHouseAdsHandler.saveSourceUpsellPlacement()
                    }
                }
                LocalNavigationParam.LaunchSource -> {
                    // Matches LaunchSource keys ignoring case; an unmatched value falls back to
                    // the default of the first entry.
                    val launchSource = LaunchSource.values().firstOrNull { it.key.lowercase(Locale.ROOT) == value.lowercase(Locale.ROOT) } ?: LaunchSource.values().first().default
                    when (launchSource) {
                        LaunchSource.Widget -> {
                            val tags = LoggingMetaTags.deeplink
                            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.d(TAG, tags)) {
                                        adapter.d(TAG, tags.distinct(), "app launched from app widgets")
                                    }
                                }
                            }
                        }
                        LaunchSource.OngoingNotification -> {
                            // Suspends until the app state is activated before reading the ongoing
                            // notification data.
                            val notificationData = appStateRepository.awaitActivation().ongoingNotificationData
                            val tags = LoggingMetaTags.deeplink
                            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                                val message = "app launched from app notification, location=${notificationData.location}"
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.d(TAG, tags)) {
                                        adapter.d(TAG, tags.distinct(), message)
                                    }
                                }
                            }

                            // A null location leaves the viewed location alone and makes no claim.
                            // Otherwise the notification location replaces the viewed location.
                            notificationData.location?.let {
                                onClaimViewedLocation()
                                // Writes the notification location straight into app state instead
                                // of resolving it through updateViewedLocationUseCase.
                                appStateRepository.update(inspectInfo()) { appState -> appState.copy(viewedLocation = it) }
                            }
                        }
                        else -> {
                            val tags = LoggingMetaTags.deeplink
                            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.d(TAG, tags)) {
                                        adapter.d(TAG, tags.distinct(), "Unknown launch source. Ignore")
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {
                    // Every other key lands here, including ones parseInternal uses later such as
                    // PageKey or Action. They are logged as ignored but still returned in the
                    // result.
                    val tags = LoggingMetaTags.startup
                    if (logger.adapters.any { it.filter.w(TAG, tags) }) {
                        val message = "ignored = $param:$value"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.w(TAG, tags)) {
                                adapter.w(TAG, tags.distinct(), message)
                            }
                        }
                    }
                }
            }
        }

        // Keys are remapped only after all side effects ran, so every branch above matches the
        // original DeeplinkParams keys.
        return this.mapKeys { Companion.remapDeeplinkParam(it.key) }
    }

    /**
     * Returns true if the notification should be opened as a modal
     */
    private suspend fun checkShouldOpenAsModal(alertType: String?): Boolean {
        // A missing alert type never opens as a modal. Otherwise the notification definition's
        // modal flag decides, and a type with no definition counts as false.
        if (alertType == null) {
            return false
        } else {
            val featuresFlow = featuresRepository.featureFlow<NotificationsFeature, NotificationsFeature.Config>()
            val notificationDefinition = featuresFlow
                .first().getConfigOrDefault { NotificationsFeature.Config() }.notifications[alertType]

            return notificationDefinition?.modal ?: false
        }
    }

    /**
     *  If a pageKey is included in the AppLink, use it.
     *  Otherwise, contruct a route based on notification content
     */
    private suspend fun getPageKey(params: Map<NavigationParam, String>): String? {
        // An explicit pageKey wins, even an empty one. Otherwise the notification definition for
        // the alert type builds the key. Article and trip ids are read under both the raw and the
        // remapped keys, so the lookup works before and after awaitToProcess.
        return params[DeeplinkParams.PageKey]?.let { pageKey ->
            pageKey
        } ?: run {
            val alertType = params[DeeplinkParams.AlertType] ?: ""

            val articleId = params[DeeplinkParams.ArticleId]
                ?: params[DynamicContextParam.ArticleId]
            val tripId = params[DeeplinkParams.TripId]
                ?: params[LocalNavigationParam.SelectedTripId]

            notificationDefinition(alertType).navigationPageKey(
                alertType = alertType,
                articleId = articleId,
                tripId = tripId
            )
        }
    }

    private fun logALINotificationInteractedEvent(
        uri: Uri?,
        params: Map<NavigationParam, String>,
        pageKey: String,
    ) {
        // Only links carrying an alert type are logged. The caller passes unremapped params, so
        // DeeplinkParams.AlertId is still present here; after remapping it sits under
        // DynamicContextParam.AlertId.
        val alertType = params[DeeplinkParams.AlertType]
        if (alertType != null) {
            // Parse the alert creation time as ISO 8601 UTC, falling back to the Go timestamp format
            val clickDateTimeEpoch = Calendar.getInstance()
            val alertCreatedDate = params[DeeplinkParams.AlertCreatedDate]
            // The creation date is tried as ISO 8601 UTC, then as a Go timestamp. A missing or
            // unparsable date becomes 0.
            val dateCreated = alertCreatedDate?.let {
                var calendarDate = DateFormatters.US.ISO8601UtcZ.toDate(it)
                if (calendarDate == null) calendarDate = DateFormatters.US.GoTimestamp.toDate(it)
                calendarDate?.toInstant()?.toEpochMilli()
            } ?: 0L

            // influenced is true when the alert was created at most 30 minutes before the click.
            // Created 20 minutes earlier gives true, created 45 minutes earlier gives false, and a
            // creation time of 0 always gives false.
            val notificationTimeShowingMs = dateCreated > 0 && clickDateTimeEpoch.timeInMillis - dateCreated <= TimeUnit.MINUTES.toMillis(
                30,
            ) // 30 min

            val alertId = params[DeeplinkParams.AlertId] ?: ""
            // A repeated alert id returns before logging and before setting the destination page
            // key.
            if (alertId.isNotEmpty() && alertId in processedAlertIds) {
                val deeplinkTags = LoggingMetaTags.deeplink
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
            // twcAlertType is the lowercased name of the AlertType whose key equals the raw type,
            // or the raw type itself. twcAlertNumber is that entry's key as an Int, or 0 when no
            // entry matches or the key is not numeric.
            analyticsLogger.logNotificationInteractedEvent(
                body = params[DeeplinkParams.AlertBody] ?: "",
                richContentUrl = params[DeeplinkParams.MediaUrl],
                deepLinkUrl = uri?.toString(),
                twcAlertType = AlertType.entries.firstOrNull { it.key == alertType }?.name?.lowercase()
                    ?: alertType,
                influenced = notificationTimeShowingMs,
                receivedDate = dateCreated.toString(),
                receivedEventId = params[DeeplinkParams.AlertId] ?: "",
                twcAlertNumber = AlertType.entries.firstOrNull { it.key == alertType }?.key?.toIntOrNull()
                    ?: 0,
                alertId = params[DeeplinkParams.AlertId] ?: "",
                alertSubscriptionId = params[DeeplinkParams.SubscriptionId] ?: "",
            )

            // Records AliPush as the entry point only when a page key was resolved.
            if (pageKey.isNotEmpty()) {
                setDestinationPageKey(NavigationEntryPoint.AliPush, pageKey)
            }
        }
    }

    /**
     * Logs an interacted notification event for a processed MoEngage alert.
     */
    private fun logMoEngageNotificationInteractedEvent(
        alert: NotificationAlert,
        uri: Uri?,
    ) {
        // Interactions from the marketing push path are logged under AlertType.MOENGAGE. The
        // provider name appears only in the duplicate log line.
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
            processedAlertIds.add(alert.id)
        }

        // Unlike the ALI path, influenced is always false, and the fields come from the stored
        // NotificationAlert rather than the link params.
        analyticsLogger.logNotificationInteractedEvent(
            body = alert.description,
            richContentUrl = alert.richContentUrl,
            deepLinkUrl = uri?.toString(),
            twcAlertType = alertType.name.lowercase(),
            influenced = false,
            receivedDate = alert.created.toString(),
            receivedEventId = alert.id,
            twcAlertNumber = alertType.key.toIntOrNull() ?: 0,
            alertId = alert.id,
            alertSubscriptionId = alert.subscriptionId,
        )
    }

    private suspend fun notificationDefinition(
        alertType: String,
    ): NotificationDefinition? {
        // Reads the first value of the notifications feature flow, falling back to a default
        // config. Returns null for an alert type with no definition.
        val notificationFeature =
            featuresRepository.featureFlow<NotificationsFeature, NotificationsFeature.Config>()
                .first()
        return notificationFeature
            .getConfigOrDefault { NotificationsFeature.Config() }
            .notifications[alertType]
    }

    /**
     * Converts the incoming [intent] into navigation data, or handles it directly and returns null.
     * @param allowModals - Whether page keys configured as modals may be shown as a modal.
     * @param updateLaunchSource - Whether the analytics launch source is updated from this intent.
     */
    private suspend fun parseInternal(
        intent: Intent, allowModals: Boolean, updateLaunchSource: Boolean, onClaimViewedLocation: () -> Unit
    ): MainNavigation.NavigationData? {
        // Links with an amp- scheme go to handleAmplitudeLinkIntent and produce no navigation,
        // before any parameter is read.
        val sourceUri = intent.data
        if (sourceUri?.scheme?.startsWith("amp-") == true) {
            handleAmplitudeLinkIntent(intent)
            return null
        }

        // Attach the incoming deep link to the time-to-first-content-paint trace
        if (sourceUri != null) {
            monitor.updateAttributes(MonitorEvents.ttfContentPaint) { attributes -> attributes + mapOf(DEEPLINK_MONITOR to sourceUri.toString()) }
        }

        // Query parameters without a value are dropped by filterNotNull.
        val queryParams = sourceUri?.queryParameterNames.orEmpty()
            .associateWith { sourceUri?.getQueryParameter(it) }
            .filterNotNull()

        // Fast path for Test Accounts
        queryParams["testAccount"]?.let {
            // A testAccount query parameter stops all other processing, including the
            // viewed-location side effects.
            handleTestAccountIntent(it, intent)
            return null
        }

        // Combine all parameters from intent extras and the raw query string (all values as Strings)
        val extraParams = intent.extras?.let { bundle ->
            bundle.keySet()
                .associateWith { key -> bundle.getString(key) }
                .filterNotNull()
        } ?: emptyMap()

        // Deep link mappings come from the current feature value, with a default config when none
        // is loaded.
        val mappings = featuresRepository.feature<DeepLinkMappingsFeature, DeepLinkMappingsFeature.Config>()
            .getConfigOrDefault { DeepLinkMappingsFeature.Config() }

        // From raw query params, convert it into legacy and thor deeplink parameters
        val thorParams = convertLegacyDeeplinkToThorDeeplink(
            sourceUri?.host.orEmpty(),
            sourceUri?.path.orEmpty(),
            queryParams,
            mappings.deeplinkMappings
        )

        // Later maps win on duplicate keys: a string extra overrides the query value, and a mapped
        // Thor value overrides both. thorParams is itself built from the query, so substituted or
        // matched values replace the raw ones.
        val combinedParams = queryParams + extraParams + thorParams
        // The lat-lon filter runs on raw keys. toNavigationParams then assigns each entry to an
        // enum key, case-insensitively.
        val navigationParams = withoutIgnoredFlightReminderLatLon(combinedParams)
            .toNavigationParams()

        logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) { "navigationParams=$navigationParams" }

        // The trip reset entries are added before processing, so they too pass through
        // awaitToProcess and remapping.
        val params = withTripContextReset(navigationParams).awaitToProcess(onClaimViewedLocation)

        // Diagnostics deep links produce no navigation
        if (params.any { (k, _) -> k == DeeplinkParams.Diagnostics }) {
            return null
        }

        // Set analytics campaign, partner and UTM params
        setAnalyticsCampaignAndPartner(params)
        setAnalyticsUtmParams(params)
        // Launch source and notification analytics change only when the caller requests it.
        // Campaign and UTM params are always forwarded.
        if (updateLaunchSource) {
            setAnalyticsLaunchSource(params)
        }
        if (updateLaunchSource && intent.extras != null) {
            // extras were checked non-null just above. The notification payload sets the launch
            // source before the push-specific logging below.
            setLaunchSourceFromNotification(checkNotNull(intent.extras))

            // If this is a MoEngage push notification, log the event.
            if (intent.extras?.getString("push_from") == "moengage") {
                // The campaign id selects the stored notification alert. With no matching alert,
                // only the UTM forwarding below runs.
                val campaignId = intent.extras?.getString("gcm_campaign_id") ?: ""
                val alert = getNotificationAlertByIdUseCase(campaignId).firstOrNull()
                if (alert != null) {
                    logMoEngageNotificationInteractedEvent(alert, intent.data)
                    // Explicitly set the destination page key of the marketing push
                    if (getPageKey(params).orEmpty().isNotEmpty()) {
                        setDestinationPageKey(NavigationEntryPoint.MarketingPush, getPageKey(params).orEmpty())
                    }
                }
                setAnalyticsUtmParamsFromMoEngagePush(intent.extras, params)
            }
        }

        // Log ALINotificationInteractedEvent
        logALINotificationInteractedEvent(sourceUri, navigationParams, getPageKey(params) ?: "")

        val pageKeysConfig = pageKeysFeatureRepository.pageKeysConfigFlow.first()
        val isRoot = params[DeeplinkParams.Action]?.equals("root", ignoreCase = true) == true
        var pageKey = getPageKey(params).orEmpty()
        // A blank key with action=root falls back to the first configured landing page; otherwise
        // it stays empty.
        if (pageKey.isBlank()) {
            pageKey = when {
                isRoot -> pageKeysConfig.landingPage.firstOrNull().orEmpty()
                else -> ""
            }
        }

        // A notification for a specific trip may resolve to another page key
        val notificationDefinition = notificationDefinition(params[DeeplinkParams.AlertType].orEmpty())
        // resolve may swap the page key for a trip notification. Any difference from pageKey marks
        // the trip page as resolved, which later removes the trip params from navigation.
        val resolvedPageKey = notificationTripPageResolver.resolve(
            notificationDefinition,
            pageKey,
            params[LocalNavigationParam.SelectedTripId],
        ).orEmpty()
        val isTripPageResolved = resolvedPageKey != pageKey

        // Routine alerts only navigate while the routine still exists and has not expired
        val alertType = params[DeeplinkParams.AlertType].orEmpty()
        val routineId = params[DynamicContextParam.RoutineId]
        // The check only runs when the routine data loads; after a failed load the link navigates
        // as usual. A missing routine, or one expired at timeProvider.millis, returns null.
        if ((alertType == AlertType.ROUTINE.key) && (routineId != null)) {
            if (routinesRepository.ensureDataLoaded().isSuccess) {
                val routine = routinesRepository.getRoutineById(routineId).getOrNull()
                if (routine == null || routine.hasPermanentlyExpired(timeProvider.millis)) {
                    logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) {
                        "Routine $routineId is expired or deleted, redirecting to Landing Page"
                    }
                    return null
                }
            }
        }

        val actionKey = params[DeeplinkParams.Action].orEmpty()
        // Matches the action case-insensitively. An empty or unknown action falls back to Push,
        // the default that every ActionType entry reports.
        val actionType = DeeplinkParams.ActionType.values()
            .firstOrNull { it.key.lowercase() == actionKey.lowercase() }
            ?: DeeplinkParams.ActionType.values().first().default

        // Looks up a named remote action, keyed by the remoteAction param, in the first available
        // actions map. The result is null when nothing matches.
        val action = staticAssetsActionsRepo.actions.firstOrNull()?.actions
            ?.get(params[DeeplinkParams.RemoteAction].orEmpty())
        val anchor = params[DeeplinkParams.WebviewAnchor].orEmpty()
        // Set here, after the early returns above, so links consumed before this point do not end
        // the cold-launch state.
        isFirstCallToParse.set(false)

        when (actionType) {
            // Starts the purchase flow for productId and returns null in every case; a link
            // without productId does nothing. A subsOnboarding page key becomes a single
            // Wrap-sized modal action that runs after the purchase completes.
            DeeplinkParams.ActionType.Purchase -> {
                val productId = params[DeeplinkParams.ProductId]
                val onCompletePageKey = params[DeeplinkParams.OnPurchaseCompletePageKey]
                if (productId != null) {
                    PurchaseAction(
                        productId = productId,
                        onPurchaseCompleteActions = onCompletePageKey?.let {
                            listOf(
                                ModalAction(
                                    _actionType = "modal",
                                    pageKey = it,
                                    backgroundColor = null,
                                    sizeVariant = ModalAction.SizeVariant.Wrap.key
                                )
                            )
                        }
                    ).invoke()
                }
                return null
            }
            DeeplinkParams.ActionType.OpenPaywall -> {
                // Open RevenueCat paywall or fall back to the subscription page
                val offeringId = params[DeeplinkParams.PaywallOfferingId]
                val subsPage = params[DeeplinkParams.SubsPage].orEmpty()

                val featureFlagsConfig = featureFlagsRepository.config.firstOrNull()

                // A missing feature flag config or missing US state counts as false. Either one
                // skips the subscription resolution and makes the link ineligible for the paywall.
                val isRevenueCatEnabled = featureFlagsConfig?.isRevCatInAppPurchasesEnabled ?: false
                val isUSGeoIP = appStateRepository.flow { it.isUSGeoIP() }.firstOrNull() ?: false
                // The subscription is only resolved when the flag is set and the device is in the US
                val resolution = if (isRevenueCatEnabled && isUSGeoIP) {
                    upsxLib.resolveSubscriptionAuthoritatively()
                } else {
                    null
                }
                // Only an Active resolution carries a subscription, and a non-GOOGLE vendor marks
                // it native. Native can only be true when the flag is on in the US, because
                // otherwise resolution is null.
                val subscription = (resolution as? SubscriptionResolution.Active)?.subscription
                val isNative = subscription != null && subscription.vendorType != VendorType.GOOGLE
                val isEligible = isEligibleForRevCatPaywall(
                    resolution,
                    isRevenueCatEnabled,
                    isUSGeoIP
                )

                // Only an eligible, inactive user fetches the offering. offeringId is passed as is
                // and may be null.
                val revenueCatOffering = if (isEligible) {
                    purchasesLib.getPaywallOffering(offeringId)
                } else {
                    null
                }

                val formattedLocale = LocaleProvider.getFormattedLocale(LocaleFormat.UnderScore)
                // There are four outcomes. Eligible with a renderable offering shows the paywall
                // modal. An active native subscription goes to the landing page. Otherwise a
                // subsPage navigates there, and without one the link is a no-op. For example, an
                // inactive US user whose offering has usePaywall false lands on subsPage.
                if (revenueCatOffering != null &&
                    shouldRenderRevenueCatPaywall(revenueCatOffering, formattedLocale)
                ) {
                    // Display the RevenueCat paywall modal
                    modal.show(ModalVariant.Wrap(dismissible = true)) {
                        it.RevCatPaywallModalContent(subsPage, revenueCatOffering)
                    }
                    return null
                }
                if (isNative) {
                    // Redirect to the default landing page
                    return MainNavigation.NavigationData(pageKeysConfig.landingPage.firstOrNull().orEmpty(), emptyMap())
                }
                if (subsPage.isNotEmpty()) {
                    return MainNavigation.NavigationData(subsPage, emptyMap())
                }
                logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) {
                    "openPaywall: no offering to show and no subsPage fallback, no-op"
                }
                return null
            }
            else -> {
                // A configured remote action takes priority over page navigation. An InAppWebView
                // copy receives the webviewAnchor, with an empty anchor passed as null.
                val resolvedAction = if (action is InAppWebView) {
                    action.copy(anchor = anchor.ifEmpty { null })
                } else {
                    action
                }
                if (resolvedAction != null) {
                    resolvedAction.invoke()
                    return null
                }
                // With neither a remote action nor a page key, nothing is shown.
                if (resolvedPageKey.isBlank()) {
                    logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) { "action is missing, let's return" }
                    return null
                }
                // The gate dispatcher gets the first chance at the resolved key. When it handles
                // the key, no navigation or modal follows.
                if (deepLinkGateDispatcher.tryHandle(resolvedPageKey)) {
                    logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) {
                        "Deep-link handled by gate dispatcher for pageKey=$resolvedPageKey"
                    }
                    return null
                }
                val partner = params[DeeplinkParams.Partner]
                // A promotion-partner page key opens as a modal only when the link also has a
                // non-empty par value, regardless of allowModals.
                if (pageKeysConfig.promotionPartner.contains(resolvedPageKey) && !partner.isNullOrEmpty()) {
                    logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) {
                        "action is modal, show modal and return null."
                    }
                    modal.show(PageKey(resolvedPageKey))
                    return null
                }
                // Modal display requires allowModals plus either action=modal or a notification
                // definition flagged modal for the alert type.
                if (allowModals && (actionType == DeeplinkParams.ActionType.Modal ||
                        checkShouldOpenAsModal(params[DeeplinkParams.AlertType]))
                ) {
                    logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) {
                        "action is modal, show modal and return null."
                    }
                    modal.show(PageKey(resolvedPageKey))
                    return null
                }
            }
        }

        // Deeplink-only params are not passed on to navigation
        var finalNavParams = params.filterKeys { it !is DeeplinkParams }
        // A trip alert asking for page A that resolves to page B navigates to B without
        // SelectedTripId and SelectedTripJourneyId. Remapped values such as SelectedTabIndex
        // survive the DeeplinkParams filter above.
        if (isTripPageResolved) {
            finalNavParams = finalNavParams - TRIP_NAVIGATION_PARAMS
        }
        logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) {
            "finalNavParams=$finalNavParams, pageKey=$resolvedPageKey"
        }
        // isRoot is passed through even when an explicit pageKey was used.
        return MainNavigation.NavigationData(resolvedPageKey, finalNavParams, isRoot)
    }

    // aw_campaign wins over cm_ven, par is forwarded as the partner, and either value may be null.
    private fun setAnalyticsCampaignAndPartner(params: Map<NavigationParam, String>) {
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
        // Only these two literal values set a source here. Any other non-empty value still stops
        // the fallback below, leaving the launch source unchanged.
        when (explicitSource) {
            "widget" -> launchSourceHandler.setAnalyticsLaunchSource("widget")
            "ongoing notification" -> launchSourceHandler.setAnalyticsLaunchSource("ongoing notification")
        }

        val pageKey = params[DeeplinkParams.PageKey]
        val action = params[DeeplinkParams.Action]
        if (!explicitSource.isNullOrEmpty()) return
        // Priority 2: Derive launch source and sourceModule context from page key/action.
        // Skipped for alert deep links and when nothing recognizable is present.
        if (!params[DeeplinkParams.AlertType].isNullOrEmpty() || pageKey.isNullOrEmpty() && action.isNullOrEmpty()) return
        // The launch source becomes deeplink even when the existing sourceModule is kept below.
        launchSourceHandler.setAnalyticsLaunchSource("deeplink")

        // Keep an in-app sourceModule that is already set.
        val prevModule = analyticsContextRepository
            .getSerializedContextData(listOf("sourceModule"), emptyMap())?.get("sourceModule")
            ?.toString()
        // A sourceModule that does not start with deeplink- is treated as set in-app and kept. A
        // previous deeplink- value, or none at all, is replaced.
        if (prevModule != null && !prevModule.startsWith("deeplink-")) {
            val analytics = LoggingMetaTags.analytics
            if (logger.adapters.any { it.filter.d("MainDeepLinkConverter", analytics) }) {
                val message = "setAnalyticsLaunchSource: Skipping deeplink source override — in-app sourceModule already set: $prevModule"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("MainDeepLinkConverter", analytics)) {
                        adapter.d("MainDeepLinkConverter", analytics.distinct(), message)
                    }
                }
            }
            return
        }
        // Page key takes priority over action.
        val sourceModule = when {
            // pageKey=radar with action=modal saves sourcePage deeplink and sourceModule
            // deeplink-radar. With only action=modal it becomes deeplink-modal.
            !pageKey.isNullOrEmpty() -> "deeplink-$pageKey"
            !action.isNullOrEmpty() -> "deeplink-$action"
            else -> "deeplink-unknown"
        }
        analyticsContextRepository.saveContextData(mapOf("sourcePage" to "deeplink", "sourceModule" to sourceModule))
        val analytics = LoggingMetaTags.analytics
        if (logger.adapters.any { it.filter.d("MainDeepLinkConverter", analytics) }) {
            val message = "setAnalyticsLaunchSource: Set deeplink source context - sourcePage=deeplink, sourceModule=$sourceModule"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("MainDeepLinkConverter", analytics)) {
                    adapter.d("MainDeepLinkConverter", analytics.distinct(), message)
                }
            }
        }
    }

    // Stores the entry point key and the destination page key in the analytics context for later
    // events.
    private fun setDestinationPageKey(navigationEntryPoint: NavigationEntryPoint, destinationPageKey: String) {
        analyticsLogger.setContextValue("navigationEntryPoint", navigationEntryPoint.key)
        analyticsLogger.setContextValue("destinationPageKey", destinationPageKey)
    }

    private suspend fun setLaunchSourceFromNotification(bundle: Bundle) {
        // Reads the current notifications feature value, using defaultNotificationsConfig when it
        // has none.
        val notificationsConfig = featuresRepository.feature<NotificationsFeature, NotificationsFeature.Config>().getConfigOrDefault {
            defaultNotificationsConfig()
        }.notifications
        // Populate alert type + title for analytics
        (bundle.bundleToPushMessagePayload(adapters.alertAppsPayload, notificationsConfig) as? GenericPushMessagePayload)?.let { payload ->
            launchSourceHandler.setAnalyticsLaunchSource(payload.alertType.key)
            // Only a bundle that decodes to a GenericPushMessagePayload sets the launch source and
            // alert title. The monitor attribute below is set for any bundle.
            alertSourceProvider.setAlertTitle(payload.alertType, payload.notificationNavigationPageKey)
        }
        // Mark the content paint trace as opened from a notification
        monitor.updateAttributes(MonitorEvents.ttfContentPaint) { attributes ->
            attributes + mapOf("openFromNotification" to true)
        }
    }

    // Forwards the three UTM values as they are, each possibly null, with no defaults;
    // setAnalyticsUtmParamsFromMoEngagePush fills gaps for pushes.
    internal fun setAnalyticsUtmParams(params: Map<NavigationParam, String>) {

        val utmSource = params[DeeplinkParams.UtmSource]
        val utmMedium = params[DeeplinkParams.UtmMedium]
        val utmCampaign = params[DeeplinkParams.UtmCampaign]

        deepLinkCampaignPartnerHandler.handle(
            utmSource = utmSource,
            utmMedium = utmMedium,
            utmCampaign = utmCampaign,
        )
    }

    /**
     * Converts legacy deeplink urls to use Thor structure
     * @return converted query params
     * */
    fun convertLegacyDeeplinkToThorDeeplink(
        host: String,
        path: String,
        query: Map<String, String>,
        deeplinkMappings: DeepLinkMappingsFeature.DeeplinkMappings,
    ): MutableMap<String, String> {
        // Host and path are lowercased only for route matching; the regex matchers run on the
        // original case.
        val lowerCasePath = path.lowercase()
        val lowerCaseHost = host.lowercase()
        // Host forecast and path /daily give forecast//daily, which collapses to forecast/daily.
        // An empty path gives forecast/.
        val hostAndPath = "$host/$path".replace("//", "/")

        // First, extract any global param patterns that apply to all deeplinks
        val globalParams = deeplinkMappings.globalParamMatcher.mapNotNull { paramMatcherConfig ->
            logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) { "paramMatcher=${paramMatcherConfig}" }
            // Each global matcher must match the whole host/path string. Its configured group
            // becomes the value of its key, and a non-matching regex or out-of-range group
            // contributes nothing. An invalid pattern string throws from toRegex.
            val regex = paramMatcherConfig.regex.toRegex()
            val matchResult = regex.matchEntire(hostAndPath)
            val matchResultTerm = matchResult?.groupValues?.getOrNull(paramMatcherConfig.group)
            if (matchResultTerm != null) {
                paramMatcherConfig.key to matchResultTerm
            } else null
        }.toMap()

        val paramMappings = try {
            // Picks the first route whose paths and hosts match, where And requires both and Or
            // either, compared case-insensitively against the whole path. When no route matches,
            // firstNotNullOf throws NoSuchElementException, which is caught below so the query is
            // returned unchanged.
            val nonNull = deeplinkMappings.pathsToNavParams.firstNotNullOf {

                val lowerCasePaths = it.paths.map { s -> s.lowercase() }
                val lowerCaseHosts = it.hosts.map { s -> s.lowercase() }
                val pathMatcher = if (it.matchHostAndPaths) And() else Or()
                val matchHostAndPath = pathMatcher.calculate(
                    { lowerCasePath in lowerCasePaths },
                    { lowerCaseHost in lowerCaseHosts },
                )
                if (matchHostAndPath) {
                    // For the matching route, query keys are first renamed through
                    // paramSubstitution. The route's fixed navigationParam entries then override
                    // them, and its own regex matches override those.
                    query
                        .mapKeys { sub -> it.paramSubstitution[sub.key] ?: sub.key }
                        .filterNotNull()

                        // This match is specific to each route
                        .plus(it.navigationParam)
                        // plus paramMatchers
                        .plus(it.paramMatcher.mapNotNull { paramMatcherConfig ->
                            logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) {
                                "paramMatcher=${paramMatcherConfig}"
                            }
                            val regex = paramMatcherConfig.regex.toRegex()
                            val matchResult = regex.matchEntire(hostAndPath)
                            val matchResultTerm =
                                matchResult?.groupValues?.getOrNull(paramMatcherConfig.group)
                            if (matchResultTerm != null) {
                                paramMatcherConfig.key to matchResultTerm
                            } else null
                        }.toMap())
                } else null
            }
            nonNull
        } catch (ex: NoSuchElementException) {
            // Return the original deeplinks query params to keep compatibility
            query
        }.toMutableMap()

        // Merge paramMatchers (from pathsToNavParams) with global params (globalParamMatcher)
        // Global params take precedence if there are conflicts
        val mergedParams = (paramMappings + globalParams).toMutableMap()

        // Global params were merged last, so a route pageKey A loses to a globally matched pageKey
        // B. Transforms then run in list order on the merged map, and a later transform sees keys
        // set or removed by an earlier one. A transform whose matchValues include Modal fires on
        // action=modal; each transform entry mapped to null removes its key, and any other value
        // sets it.
        deeplinkMappings.conditionalParamTransforms.forEach { conditionalTransform ->
            val currentValue = mergedParams[conditionalTransform.matchKey]
            if (currentValue != null && conditionalTransform.matchValues.any { matchValue ->
                    matchValue.equals(currentValue, ignoreCase = true)
                }) {
                logger.d("MainDeepLinkConverter", LoggingMetaTags.deeplink) {
                    "conditionalTransform matched: ${conditionalTransform.matchKey}=$currentValue"
                }
                conditionalTransform.transformParams.forEach { (key, value) ->
                    when (value) {
                        null -> {
                            mergedParams.remove(key)
                        }

                        else -> {
                            mergedParams[key] = value
                        }
                    }
                }
            }
        }

        return mergedParams
    }

    // Returns true whenever a hierarchical URI carries experimentBucketing, because the callback's
    // Unit result is non-null. Opaque URIs such as mailto: are never checked.
    override fun handleCommand(intent: Intent): Boolean {

        return intent.data?.takeIf {
            it.isHierarchical
        }?.getQueryParameter("experimentBucketing")?.let {
            handleExperimentBucketingIntent(it, intent)
        } != null
    }

    // Runs on Dispatchers.Default and captures the cold-launch flag before parseInternal can clear
    // it.
    override suspend fun parse(
        intent: Intent,
        allowModals: Boolean,
        updateLaunchSource: Boolean,
    ): MainNavigation.NavigationData? = withContext<MainNavigation.NavigationData?>(Dispatchers.Default) {
        val isFirst = isFirstCallToParse.get()
        // Set through the onClaimViewedLocation callback when awaitToProcess lets a param take
        // over the viewed location.
        var hasClaimedViewedLocation = false
        try {
            parseInternal(
                intent = intent,
                allowModals = allowModals,
                updateLaunchSource = updateLaunchSource,
                onClaimViewedLocation = {
                    hasClaimedViewedLocation = true
                },
            )
        } finally {
            // Only resolve a still pending gate while the coroutine is active;
            // a cancelled parse leaves the pending state in place.
            if (isActive && deepLinkViewedLocationGate.state.value == DeepLinkViewedLocationGate.State.Pending) {
                // A cold launch with only a pageKey resets to the current location; a cold launch
                // with placeid, or any later launch, does not. The gate is marked resolved even
                // when parseInternal threw, and the exception still propagates afterwards.
                if (shouldResetViewedLocationToCurrent(isFirst, hasClaimedViewedLocation)) {
                    resetViewedLocationToCurrentUseCase()
                }
                deepLinkViewedLocationGate.markResolved()
            }
        }
    }

    /**
     * Unless all UTM parameters are already present, reads the MoEngage campaign attributes from the
     * push extras and forwards them as campaign parameters; UTM parameters from the link take priority.
     */
    internal fun setAnalyticsUtmParamsFromMoEngagePush(extras: Bundle?, actionParams: Map<NavigationParam, String>) {
        // When the link already carries all three UTM values, setAnalyticsUtmParams has forwarded
        // them and this path adds nothing.
        if (actionParams.containsKey(DeeplinkParams.UtmSource)
            && actionParams.containsKey(DeeplinkParams.UtmMedium)
            && actionParams.containsKey(DeeplinkParams.UtmCampaign)
        ) {
            return
        }

        // Unparsable campaign attributes are treated as missing.
        val attributes = extras?.getString("moe_cid_attr")?.let {
            // Missing extras, a missing attribute string or JSON the adapter rejects all result in
            // null attributes.
            runCatching {
                adapters.moEngageCampaignAttributes.fromJson(it)
            }.getOrNull()
        }

        // A link with only utm_medium=email, plus attributes naming a campaign, forwards source
        // moengage, medium email and the attribute campaign name. Empty attribute values are sent
        // as null.
        val sourceKey = actionParams[DeeplinkParams.UtmSource]
            ?: "moengage"
        val campaignChannel = actionParams[DeeplinkParams.UtmMedium]
            ?: attributes?.campaignChannel?.ifEmpty { null }
        val campaignName = actionParams[DeeplinkParams.UtmCampaign]
            ?: attributes?.campaignName?.ifEmpty { null }

        deepLinkCampaignPartnerHandler.handle(
            utmSource = sourceKey,
            utmMedium = campaignChannel,
            utmCampaign = campaignName
        )
    }

    // Key matching ignores case and checks DeeplinkParams first, then LocalNavigationParam, then
    // DynamicContextParam, so a key shared by two enums lands in the first. For example, PlaceID
    // becomes DeeplinkParams.PlaceId. Every unrecognised key is stored under
    // DeeplinkParams.Unknown, so only the last unknown value survives.
    fun Map<String, String>.toNavigationParams(): Map<NavigationParam, String> {
        return buildMap {
            this@toNavigationParams.forEach { (key, value) ->
                when {
                    DeeplinkParams.entries.any { it.key.lowercase() == key.lowercase() } ->
                        this[DeeplinkParams.entries.first { it.key.lowercase() == key.lowercase() }] =
                            value

                    LocalNavigationParam.entries.any { it.key.lowercase() == key.lowercase() } ->
                        this[LocalNavigationParam.entries.first {
                            it.key.lowercase() == key.lowercase()
                        }] = value

                    DynamicContextParam.entries.any { it.key.lowercase() == key.lowercase() } ->
                        this[DynamicContextParam.entries.first {
                            it.key.lowercase() == key.lowercase()
                        }] = value

                    else -> this[DeeplinkParams.Unknown] = value
                }
            }
        }
    }

    // Query parameter keys recognised in deep links.
    enum class DeeplinkParams(override val key: String) : EnumConverter<DeeplinkParams>, NavigationParam {
        /**
         * Each entry's key is its query or extras name, matched case-insensitively by
         * toNavigationParams. Entries listed in remapDeeplinkParam are renamed after processing;
         * the rest are removed from the final navigation params.
         */
        Geocode(DL_GEOCODE_KEY),
        PlaceId(DL_PLACE_ID_KEY),
        WidgetId(DL_WIDGET_ID_KEY),
        LocationId(DL_LOCATION_ID_KEY),
        Action(DL_ACTION_KEY),
        RemoteAction(DL_REMOTE_ACTION_KEY),
        PageKey(DL_PAGE_KEY),
        /**
         * Tab and SelectedTab use inline keys instead of companion constants.
         */
        Tab("tab"),
        SelectedTab("selectedTab"),
        LandingTabId(DL_LANDING_TAB_ID_KEY),
        SelectedTabId(DL_SELECTED_TAB_ID_KEY),
        AlertType(DL_ALERT_TYPE_KEY),
        /**
         * Remapped to DynamicContextParam.AlertId, so code needing it under this key reads the
         * unremapped params.
         */
        AlertId(DL_ALERT_ID_KEY),
        SubscriptionId(DL_SUBSCRIPTION_ID_KEY),
        AlertBody(DL_ALERT_BODY_KEY),
        AlertCreatedDate(DL_ALERT_CREATED_DATE_KEY),
        ArticleId(DL_ARTICLE_ID_KEY),
        LatLon(DL_LATLON_KEY),
        VideoUrl(DL_VIDEO_URL_KEY),
        /**
         * Its presence alone makes parseInternal return null once the side effect has run.
         */
        Diagnostics(DL_DIAGNOSTICS_KEY),
        DiagnosticsData(DL_DIAGNOSTICS_DATA_KEY),
        DiagnosticsReset(DL_DIAGNOSTICS_RESET_KEY),
        MediaUrl(DL_MEDIA_URL_KEY),
        RoutineId(DL_ROUTINE_ID_KEY),
        TripId(DL_TRIP_ID_KEY),
        JourneyId(DL_JOURNEY_ID_KEY),
        /**
         * Acted on in awaitToProcess only by a non-first parse with diagnostics enabled.
         */
        LokiChange(DL_LOKI_CHANGE_KEY),
        AnalyticsLaunchSource(DL_ANALYTICS_LAUNCH_SOURCE_KEY),
        AwCampaign(DL_AW_CAMPAIGN_KEY),
        CmVen(DL_CM_VEN_KEY),
        Partner(DL_PAR_KEY),
        UtmSource(DL_UTM_SOURCE_KEY),
        UtmMedium(DL_UTM_MEDIUM_KEY),
        UtmCampaign(DL_UTM_CAMPAIGN_KEY),
        SourceKey(DL_SOURCE_KEY),
        NoCache(DL_NO_CACHE_KEY),
        PrimaryEvaCode(DL_PRIMARY_EVA_CODE_KEY),
        ProductId(DL_PRODUCT_ID_KEY),
        WebviewAnchor(DL_WEBVIEW_ANCHOR_KEY),

        // Defines the page key for the page that is shown after a completed purchase
        OnPurchaseCompletePageKey(DL_ON_PURCHASE_COMPLETE_PAGE_KEY_KEY),

        // The paywall offering ID to target subscription page deeplinks
        PaywallOfferingId(DL_PAYWALL_OFFERING_ID_KEY),

        // Top/init page for the subscription experience
        SubsPage(DL_SUBS_PAGE_KEY),
        /**
         * Catch-all target for unrecognised keys. It is never remapped, so it is removed before
         * navigation.
         */
        Unknown(DL_UNKNOWN_KEY),
        ;

        /**
         * Every entry reports Unknown as its default.
         */
        override val default: DeeplinkParams
            get() = Unknown

        /**
         * Only Purchase and OpenPaywall have dedicated branches in parseInternal. Push and Modal
         * share the page branch, where Modal requests modal display.
         */
        enum class ActionType(override val key: String) : EnumConverter<ActionType> {
            Push(DL_ACTION_PUSH_KEY),
            Modal(DL_ACTION_MODAL_KEY),
            Purchase(DL_ACTION_PURCHASE_KEY),
            OpenPaywall(DL_ACTION_OPEN_PAYWALL_KEY),
            ;

            override val default: ActionType
                get() = Push
        }
    }
}
