/*
 * Applies the side effects of deep-link parameters and then hands the parameters back with their
 * keys swapped for the matching DeeplinkParams entries. awaitToProcess walks every parameter once,
 * in map order, and picks a branch by its type: location keys change the viewed location through
 * the location use cases, diagnostics keys read or rewrite the diagnostics store, and other keys
 * update app state, analytics data or the process itself. A caller-supplied callback is run just
 * before a branch sets a location, so the caller learns that the deep link has chosen the
 * location. After the loop, remapDeeplinkParam rewrites each key, and unknown keys are kept as
 * they are.
 */
package com.weather.corgikit.navigation

import com.weather.Weather.widgets.repository.WidgetDatabase
import com.weather.corgikit.analytics.util.AnalyticsSubscriptionHouseAdsHandler
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LaunchSource
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.usecases.location.CurrentLocationUseCase
import com.weather.corgikit.context.usecases.location.SearchType
import com.weather.corgikit.context.usecases.location.UpdateViewedLocationUseCase
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.featureNow
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.serialization.Adapters
import com.weather.permissions.PermissionLevelReader
import com.weather.resources.LightColors
import com.weather.upsx.UpsxLib
import com.weather.util.collections.deepMerge
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger
import com.weather.util.validation.suspendRetryOnError
import kotlinx.coroutines.flow.first
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.system.exitProcess

/**
 * Holds every dependency that the parameter branches need, so that one converter instance can
 * apply any parameter. Each branch uses only its own few collaborators.
 */
class MainDeepLinkConverter(
    private val logger: Logger,
    private val updateViewedLocationUseCase: UpdateViewedLocationUseCase,
    private val currentLocationUseCase: CurrentLocationUseCase,
    private val widgetDB: WidgetDatabase,
    private val permissionLevelReader: PermissionLevelReader,
    private val diagnosticsRepo: DiagnosticsRepository,
    private val adapters: Adapters,
    private val modal: ApplicationModal,
    private val analyticsSubscriptionHouseAdsHandler: AnalyticsSubscriptionHouseAdsHandler,
    private val featureProvider: FeatureProvider,
    private val upsxLib: UpsxLib,
    private val appStateRepository: AppStateRepository
) : DeepLinkConverter {
    /**
     * Starts as true and is only read in this class, by the LokiChange branch, which does nothing
     * while the flag is still true.
     */
    private val isFirstCallToParse = AtomicBoolean(true)

    /**
     * Suspends while each branch runs, so the location, database, diagnostics and app-state calls
     * finish in parameter order before the remapped map is returned. The callback may run more
     * than once when several location keys are present, and it is not run when no branch sets a
     * location.
     */
    private suspend fun Map<NavigationParam, String>.awaitToProcess(onClaimViewedLocation: () -> Unit): Map<NavigationParam, String> {
        // snapshot used to look up the widget id while iterating
        val paramsCopy = this.toMap()

        this.forEach { (param, value) ->
            val tags = LoggingMetaTags.startup
            // Every log in this method uses the same pattern: first check that some adapter
            // accepts the tag and level, then build the message, then send it only to the adapters
            // that accept it. No string is built when nothing would be logged.
            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                val message = "deeplinkParam=$param, value=$value"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, tags)) {
                        adapter.d(TAG, tags.distinct(), message)
                    }
                }
            }

            when (param) {
                DeeplinkParams.PlaceId -> {
                    // The claim happens before the widget check and before the location lookup, so
                    // it fires even when the location lookup later fails.
                    onClaimViewedLocation()
                    var shouldFetchLocationWithGPS = false
                    val isLocationAllowed = permissionLevelReader.isAnyLevelAllowed()
                    val isFromWidget = paramsCopy.containsKey(DeeplinkParams.WidgetId)
                    // The widget database is read only when a widget id came with the link and
                    // some location permission is granted. Without both, the stored place id is
                    // always used.
                    if (isFromWidget && isLocationAllowed) {
                        try {
                            // A widget id that is not numeric makes toInt throw. That exception,
                            // and any database failure, is caught below, and
                            // shouldFetchLocationWithGPS stays false. An unknown widget id gives
                            // null and also means false.
                            shouldFetchLocationWithGPS = suspendRetryOnError { widgetDB }.widgetDao().getWidgetData(
                                (paramsCopy[DeeplinkParams.WidgetId] ?: "").toInt()
                            )?.isCurrent() ?: false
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
                        // The device's current location is requested here, and the place id from
                        // the link is dropped.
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
                DeeplinkParams.LocationId -> {
                    onClaimViewedLocation()
                    // The location id is passed to the lookup as it arrived, with no checks.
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
                    // Both coordinates must parse as doubles; otherwise the parameter does nothing
                    // and the viewed location is not claimed. For example, if asLatLngPair returns
                    // ("33.7", "x"), lon is null, so the branch is skipped.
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
                DeeplinkParams.Diagnostics -> {
                    // The diagnostics modal opens only when the stored diagnostics already have
                    // diagnostics turned on. A link cannot open the modal while they are off.
                    if (diagnosticsRepo.flow().first().isDiagnosticsEnabled) {
                        modal.show(ModalVariant.FullStack, LightColors.PureWhite) { Diagnostics() }
                    }
                }

                DeeplinkParams.DiagnosticsData -> {
                    val diagnostics = diagnosticsRepo.flow().first()
                    if (diagnostics.isDiagnosticsEnabled) {
                        try {
                            // The value is JSON with overrides. A null parse counts as an empty
                            // map, so the merge keeps the current diagnostics unchanged.
                            val map = adapters.jsonDictionary.fromJson(value) ?: emptyMap()
                            // The current diagnostics are serialized and parsed back into a
                            // generic dictionary, so that deepMerge can overlay the overrides key
                            // by key before the result is converted back into a Diagnostics
                            // object.
                            val currentDiagnostics = adapters.jsonDictionary.fromJson(adapters.diagnostics.toJson(diagnostics)) ?: emptyMap()
                            val merge = currentDiagnostics.deepMerge(map)
                            val updated = adapters.diagnostics.fromJson(adapters.jsonDictionary.toJson(merge))

                            diagnosticsRepo.write { updated }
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
                        // Replaces the stored diagnostics with a default Diagnostics() instance,
                        // and only while diagnostics are on.
                        diagnosticsRepo.write { Diagnostics() }
                    }
                }

                DeeplinkParams.NoCache -> {
                    // Sets two separate flags in two updates: noCache, and skipResumeRefreshConfig
                    // so that the resume refresh is skipped too.
                    appStateRepository.update(inspectInfo()) { it.copy(noCache = true) }
                    appStateRepository.update(inspectInfo()) { it.copy(skipResumeRefreshConfig = true) }
                }
                DeeplinkParams.PrimaryEvaCode -> {
                    // plus replaces any earlier value for the AppPageEva key, so the last value
                    // wins.
                    appStateRepository.update(inspectInfo()) { state ->
                        state.copy(
                            analyticsCustomDims = state.analyticsCustomDims
                                .plus(mapOf(AnalyticsField.AppPageEva.key to value)),
                        )
                    }
                }
                DeeplinkParams.LokiChange -> {
                    // Acts only after the first parse, and only while diagnostics are on.
                    // Session-scoped data is deleted first, then the process exits with status 0,
                    // so no later parameter and no remapping ever run.
                    if (!isFirstCallToParse.get()) {
                        if (diagnosticsRepo.flow().first().isDiagnosticsEnabled) {
                            upsxLib.deleteSessionScopedData()
                            exitProcess(0)
                        }
                    }
                }
                DeeplinkParams.SourceKey -> {
                    val config = featureProvider.featureNow(AnalyticsFeatureKey).config
                    // The wildcard entry "*" accepts every source. Otherwise the value must appear
                    // exactly in deeplinkSources. Both paths save the same placement and do not
                    // pass the value.
                    if (config.deeplinkSources.contains("*")) {
                        analyticsSubscriptionHouseAdsHandler.saveSourceUpsellPlacement()
                    } else if (config.deeplinkSources.contains(value)) {
                        analyticsSubscriptionHouseAdsHandler.saveSourceUpsellPlacement()
                    }
                }
                LocalNavigationParam.LaunchSource -> {
                    // Matches the key case-insensitively using Locale.ROOT. When nothing matches,
                    // it uses the default of the first LaunchSource entry.
                    val launchSource = LaunchSource.values().firstOrNull { it.key.lowercase(Locale.ROOT) == value.lowercase(Locale.ROOT) } ?: LaunchSource.values().first().default
                    when (launchSource) {
                        // A widget launch is only logged here. Any location it carries comes
                        // through the PlaceId and WidgetId parameters.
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
                            // Waits for the app state to activate before reading the ongoing
                            // notification's data, so the stored location is available.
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

                            // If the notification has no location, nothing changes. Otherwise the
                            // location is claimed and set directly. Manual search, the last
                            // current location and the last viewed region are cleared, so the set
                            // location is not replaced by older state.
                            notificationData.location?.let {
                                onClaimViewedLocation()
                                appStateRepository.update(inspectInfo()) { appState -> appState.copy(viewedLocation = it, isManualSearch = false, lastCurrentLocation = null, lastViewedRegion = null) }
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

        // Keys are rewritten after every side effect. If two incoming keys map to the same entry,
        // mapKeys keeps the value of the later one.
        return this.mapKeys { Companion.remapDeeplinkParam(it.key) }
    }

    companion object {
        /**
         * Lowercases each entry's key and compares it with the incoming key as it is, without
         * lowercasing the incoming key. For example, "sourcekey" maps to SourceKey, while
         * "sourceKey" finds no entry and is returned as it is.
         */
        internal fun remapDeeplinkParam(it: NavigationParam) = DeeplinkParams.values().firstOrNull { param -> param.key.lowercase(Locale.ROOT) == it.key } ?: it

        private const val TAG = "MainDeepLinkConverter"
    }

    /**
     * Each entry's key is the text that remapDeeplinkParam compares, in lowercase, with incoming
     * parameter names. The when in awaitToProcess chooses its branches from these entries.
     */
    enum class DeeplinkParams(override val key: String) : EnumConverter<DeeplinkParams>, NavigationParam {
        LocationId("locationid"),

        Diagnostics("diagnostics"),
        DiagnosticsData("diagnosticsdata"),
        DiagnosticsReset("diagnosticsreset"),

        NoCache("nocache"),

        PrimaryEvaCode("primaryevacode"),

        LatLon("lat_lon"),

        Geocode("geocode"),

        LokiChange("loki"),

        SourceKey("sourceKey"),

        PlaceId("placespluraljourney"),

        /**
         * used to reference the possible widget linked to the current deeplink
         */
        WidgetId("widgetidfromlresolve");
    }
}
