/*
 * Turns incoming deep-link and push data into typed navigation parameters and analytics calls for
 * the main app, and implements DeepLinkConverter. Raw string query keys are matched
 * case-insensitively against three parameter enums by toNavigationParams. The companion then
 * remaps a few deep-link params onto navigation or dynamic-context params, resets trip context
 * when a trip id is present, and drops ignored flight-reminder coordinates. MoEngage push extras
 * supply fallback campaign values for the analytics partner handler. The remaining helpers are
 * pure functions that decide on the RevenueCat paywall, locale exclusion and viewed-location
 * resets; none of them keeps state between calls.
 */
package com.weather.corgikit.navigation

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.Offering
import com.weather.Weather.widgets.repository.WidgetDatabase
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.util.AlertSourceProvider
import com.weather.corgikit.analytics.util.AnalyticsDeepLinkParamsHandler
import com.weather.corgikit.analytics.util.AnalyticsLaunchSourceHandler
import com.weather.corgikit.analytics.util.AnalyticsSubscriptionHouseAdsHandler
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.usecases.location.CurrentLocationUseCase
import com.weather.corgikit.context.usecases.location.ResetViewedLocationToCurrentUseCase
import com.weather.corgikit.context.usecases.location.UpdateViewedLocationUseCase
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.rendernodes.notification.NotificationTripPageResolver
import com.weather.corgikit.sdui.rendernodes.notification.isIgnoredFlightReminderLatLon
import com.weather.corgikit.sdui.rendernodes.notification.usecase.GetNotificationAlertByIdUseCase
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.corgikit.serialization.Adapters
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.staticassets.features.repository.PageKeysFeatureRepositoryInterface
import com.weather.performance.utils.Monitor
import com.weather.permissions.PermissionLevelReader
import com.weather.purchases.api.PurchasesLib
import com.weather.upsx.SubscriptionResolution
import com.weather.upsx.UpsxLib
import com.weather.util.datetime.TimeProvider
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Constructor parameters declared without val (monitor, getNotificationAlertByIdUseCase,
 * analyticsLaunchSourceHandler and others) are not stored as properties, so they can only be used
 * while the object is constructed. The last three function parameters can be replaced by callers.
 * By default, parseUri uses Uri.parse. runWithTimeout uses withTimeoutOrNull, which cancels the
 * block when time runs out and returns without throwing. postDelayed posts the block to a Handler
 * on the main Looper.
 */
class MainDeepLinkConverter(
    private val logger: Logger,
    private val analyticsLogger: AnalyticsLogger,
    private val updateViewedLocationUseCase: UpdateViewedLocationUseCase,
    private val resetViewedLocationToCurrentUseCase: ResetViewedLocationToCurrentUseCase,
    private val deepLinkViewedLocationGate: DeepLinkViewedLocationGate,
    private val currentLocationUseCase: CurrentLocationUseCase,
    private val widgetDatabase: WidgetDatabase,
    private val permissionLevelReader: PermissionLevelReader,
    private val featuresRepository: FeaturesRepository,
    private val diagnosticsRepository: DiagnosticsRepository,
    private val adapters: Adapters,
    monitor: Monitor,
    private val applicationModal: ApplicationModal,
    getNotificationAlertByIdUseCase: GetNotificationAlertByIdUseCase,
    analyticsLaunchSourceHandler: AnalyticsLaunchSourceHandler,
    analyticsContextRepository: AnalyticsContextRepository,
    private val deepLinkCampaignPartnerHandler: AnalyticsDeepLinkParamsHandler,
    private val analyticsSubscriptionHouseAdsHandler: AnalyticsSubscriptionHouseAdsHandler,
    private val featureProvider: FeatureProvider,
    staticAssetsActionsRepo: StaticAssetsActionsRepo,
    private val upsxLib: UpsxLib,
    private val appStateRepository: AppStateRepository,
    alertSourceProvider: AlertSourceProvider,
    private val pageKeysFeatureRepository: PageKeysFeatureRepositoryInterface,
    private val deepLinkGateDispatcher: DeepLinkGateDispatcher,
    private val routinesRepository: RoutinesRepository,
    private val timeProvider: TimeProvider,
    private val purchasesLib: PurchasesLib,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val notificationTripPageResolver: NotificationTripPageResolver,
    private val parseUri: (String) -> Uri = { Uri.parse(it) },
    private val runWithTimeout: suspend (Long, suspend () -> Unit) -> Unit = { timeoutMillis, block ->
        withTimeoutOrNull(timeoutMillis) { block() }
    },
    private val postDelayed: (Long, () -> Unit) -> Unit = { delayMillis, block ->
        Handler(Looper.getMainLooper()).postDelayed({ block() }, delayMillis)
    },
) : DeepLinkConverter {

    /**
     * Unless all UTM parameters are already present, reads the MoEngage campaign attributes from the
     * push extras and forwards them as campaign parameters; UTM parameters from the link take priority.
     */
    internal fun setAnalyticsUtmParamsFromMoEngagePush(extras: Bundle?, actionParams: Map<NavigationParam, String>) {
        // The early exit needs all three UTM keys. If the link carries utm_source and utm_medium
        // but no utm_campaign, the method continues, and the campaign name may then come from the
        // push attributes.
        if (actionParams.containsKey(DeeplinkParams.UtmSource)
            && actionParams.containsKey(DeeplinkParams.UtmMedium)
            && actionParams.containsKey(DeeplinkParams.UtmCampaign)
        ) {
            // When the link already carries full UTM data, the partner handler is not called from
            // here at all.
            return
        }

        // Unparsable campaign attributes are treated as missing.
        val attributes = extras?.getString("moe_cid_attr")?.let {
            // Attributes are also null when extras is null or has no "moe_cid_attr" string.
            // runCatching catches any exception thrown by fromJson, not only JSON syntax errors.
            runCatching {
                adapters.moEngageCampaignAttributes.fromJson(it)
            }.getOrNull()
        }

        // The source key falls back to the literal "moengage" whenever the link has no utm_source,
        // even if the push carried no attributes.
        val sourceKey = actionParams[DeeplinkParams.UtmSource]
            ?: "moengage"
        // ifEmpty turns an empty attribute into null. For example, with no utm_medium in the link
        // and campaignChannel "" in the push, campaignCode is null rather than "".
        val campaignChannel = actionParams[DeeplinkParams.UtmMedium]
            ?: attributes?.campaignChannel?.ifEmpty { null }
        val campaignName = actionParams[DeeplinkParams.UtmCampaign]
            ?: attributes?.campaignName?.ifEmpty { null }

        // The handler's parameter names differ from the local ones: the channel is passed as
        // campaignCode and the campaign name as affiliateId.
        deepLinkCampaignPartnerHandler.handle(
            sourceKey = sourceKey,
            campaignCode = campaignChannel,
            affiliateId = campaignName
        )
    }

    // Enums are checked in a fixed order: DeeplinkParams first, then LocalNavigationParam, then
    // DynamicContextParam. A key defined in more than one enum therefore always maps to the
    // DeeplinkParams entry. Every unrecognised key writes to the single DeeplinkParams.Unknown
    // slot, so with several unknown keys only the last one iterated keeps its value.
    fun Map<String, String>.toNavigationParams(): Map<NavigationParam, String> {
        return buildMap {
            forEach { (key, value) ->
                when {
                    // lowercase() is locale-independent, so "PlaceId" or "PLACEID" both match the
                    // "placeid" key. If "geocode" and "Geocode" both appear, they land on the same
                    // entry and the later one wins.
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
        Geocode(DL_GEOCODE_KEY),
        PlaceId(DL_PLACE_ID_KEY),
        WidgetId(DL_WIDGET_ID_KEY),
        LocationId(DL_LOCATION_ID_KEY),
        Action(DL_ACTION_KEY),
        RemoteAction(DL_REMOTE_ACTION_KEY),
        PageKey(DL_PAGE_KEY),
        /**
         * These two keys are written as literals instead of companion constants.
         * remapDeeplinkParam turns them into tab index params.
         */
        Tab("tab"),
        SelectedTab("selectedTab"),
        LandingTabId(DL_LANDING_TAB_ID_KEY),
        SelectedTabId(DL_SELECTED_TAB_ID_KEY),
        AlertType(DL_ALERT_TYPE_KEY),
        AlertId(DL_ALERT_ID_KEY),
        SubscriptionId(DL_SUBSCRIPTION_ID_KEY),
        AlertBody(DL_ALERT_BODY_KEY),
        AlertCreatedDate(DL_ALERT_CREATED_DATE_KEY),
        ArticleId(DL_ARTICLE_ID_KEY),
        LatLon(DL_LATLON_KEY),
        VideoUrl(DL_VIDEO_URL_KEY),
        Diagnostics(DL_DIAGNOSTICS_KEY),
        DiagnosticsData(DL_DIAGNOSTICS_DATA_KEY),
        DiagnosticsReset(DL_DIAGNOSTICS_RESET_KEY),
        MediaUrl(DL_MEDIA_URL_KEY),
        RoutineId(DL_ROUTINE_ID_KEY),
        TripId(DL_TRIP_ID_KEY),
        JourneyId(DL_JOURNEY_ID_KEY),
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
         * Unknown is the catch-all target for unmatched keys in toNavigationParams. A query key
         * spelled "unknown" also matches it directly.
         */
        Unknown(DL_UNKNOWN_KEY),
        ;

        /**
         * Unknown is the fallback value this enum reports through EnumConverter.
         */
        override val default: DeeplinkParams
            get() = Unknown

        /**
         * Values accepted for the "action" parameter, with Push reported as the fallback.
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

    companion object {
        /**
         * Example: "en-US" becomes "en_us", so it equals "EN_us" after the same normalisation.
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
            // A null resolution passes this check but fails both type tests below. So enabled, US
            // and an unresolved subscription still give false.
            if (!isRevCatInAppPurchasesEnabled || !isUSGeoIP) return false
            return resolution is SubscriptionResolution.AuthoritativeInactive ||
                    resolution is SubscriptionResolution.DeviceConfirmedInactive
        }

        // Maps a DeeplinkParams value to its navigation or dynamic context counterpart; other params are returned unchanged
        internal fun remapDeeplinkParam(param: NavigationParam): NavigationParam = when (param) {
            // Example: a "trip-id" value ends up under LocalNavigationParam.SelectedTripId, and
            // "tab" ends up under SelectedTabIndex. Params not listed here, such as Geocode, stay
            // DeeplinkParams entries.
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
                // Map plus keeps the right-hand value for duplicate keys. So {TripId "t1",
                // TripName "Paris"} yields SelectedTripJourney "" and TripName "Paris". A blank
                // trip id such as "  " leaves params untouched.
                mapOf(
                    LocalNavigationParam.SelectedTripJourney to "",
                    LocalNavigationParam.TripName to "",
                ) + params
            } else {
                params
            }

        // Drops the lat-lon param when isIgnoredFlightReminderLatLon reports it as ignored for the alert type.
        internal fun withoutIgnoredFlightReminderLatLon(params: Map<String, String>): Map<String, String> {
            // This works on the raw string-keyed map and looks up "alert-type" and "lat-lon" with
            // exact case, unlike the case-insensitive matching in toNavigationParams.
            val ignoreLatLon = isIgnoredFlightReminderLatLon(
                params[DeeplinkParams.AlertType.key],
                params[DeeplinkParams.LatLon.key]
            )
            // Map minus returns a new map, so the caller's map is not modified.
            return if (ignoreLatLon) params - DeeplinkParams.LatLon.key else params
        }

        // Deep link query parameter keys
        private const val DL_GEOCODE_KEY = "geocode"
        /**
         * Keys mix lowercase, camelCase and hyphenated forms, and they must appear in links
         * exactly as written here for the exact-case lookups elsewhere in this file.
         */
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
        /**
         * The OnPurchaseCompletePageKey param is read from the "subsOnboarding" query key, not
         * from a key named after the param.
         */
        private const val DL_ON_PURCHASE_COMPLETE_PAGE_KEY_KEY = "subsOnboarding"
        private const val DL_PAYWALL_OFFERING_ID_KEY = "paywallOfferingId"
        private const val DL_SUBS_PAGE_KEY = "subsPage"
        /**
         * Unlike the other keys, this constant is not private, so code outside the companion can
         * reference it.
         */
        const val DL_UNKNOWN_KEY = "unknown"
        private const val DL_ACTION_PUSH_KEY = "push"
        private const val DL_ACTION_MODAL_KEY = "modal"
        private const val DL_ACTION_PURCHASE_KEY = "purchase"
        private const val DL_ACTION_OPEN_PAYWALL_KEY = "openPaywall"

        internal fun shouldRenderRevenueCatPaywall(
            offering: Offering,
            deviceLocale: String,
        ): Boolean {
            // The metadata entries are untyped, so every value below is read through a safe cast.
            // A value of the wrong type behaves the same as a missing one.
            val metadata = offering.metadata
            val paywall = metadata["paywall"] as? Map<*, *>

            // Check if the "usePaywall" property is true
            val usePaywall = paywall?.get("usePaywall") as? Boolean
            // Only a real Boolean true passes. The string "true" fails the cast, so the method
            // returns false.
            if (usePaywall != true) {
                return false
            }

            // The paywall is not rendered when the device locale is in the "locales" list;
            // locales are compared case-insensitively with '-' and '_' treated alike.
            val locales = (paywall?.get("locales") as? List<*>)?.filterIsInstance<String>()
            // A missing or empty locales list does not block rendering. Non-string entries were
            // already dropped by filterIsInstance. Example: locales ["en-US"] with deviceLocale
            // "EN_us" both normalise to "en_us", so the method returns false.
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
         * Only a cold launch where nothing claimed the viewed location gives true. A warm launch
         * always gives false, whatever claimedViewedLocation says.
         */
        internal fun shouldResetViewedLocationToCurrent(
            isColdLaunch: Boolean,
            claimedViewedLocation: Boolean,
        ): Boolean = isColdLaunch && !claimedViewedLocation
    }
}
