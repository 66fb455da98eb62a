/*
 * Builds, shows and removes the ongoing weather notification for the location held in app state.
 * execute waits for app activation, exits when no ongoing location is set, then uses a feature
 * flag to choose one of two fetch paths. The legacy path makes three repository requests one after
 * another; the kit path runs three fetches concurrently, and each one is retried once when it
 * comes back offline. Both paths build OngoingNotificationData with the same field fallbacks.
 * Before creating the notification, execute waits a bounded time for translations and reads the
 * CTA feature config.
 */
package com.weather.corgikit.notifications.ongoing

import android.content.Context
import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.b2c.mobile.flagshipdata.WeatherDataModel
import com.weather.b2c.mobile.flagshipdata.WeatherDataType
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import com.weather.b2c.mobile.flagshipdata.data.client.Insights
import com.weather.b2c.mobile.flagshipdata.data.client.NWSAlert
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.resources.RemoteTranslationsProvider
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.GovernmentIssuedAlertViewData
import com.weather.corgikit.sdui.viewdata.InsightType
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.OnGoingNotificationCtasFeature
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.util.coroutines.DeferredValue
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.weatherkit.AlertSeverity
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.koin.core.component.KoinComponent

/**
 * Holds no mutable state of its own, so every execute call reads app state, flags and remote data
 * afresh.
 */
class OngoingNotificationExecuter(
    val context: Context,
    val logger: Logger,
    val appStateRepository: AppStateRepository,
    val featuresRepository: FeaturesRepository,
    val featureFlagsRepository: FeatureFlagsRepository,
    val sduiKit: DeferredValue<Weather>,
    val sduiRepository: SduiRepository,
    val iconProvider: WeatherIconResourceProvider,
    val resourceProvider: ResourceProvider,
    val staticAssetsRepository: StaticAssetsRepository,
    val translationsProvider: RemoteTranslationsProvider,
) : KoinComponent {

    companion object {
        private const val TAG = "OngoingNotificationExec"
    }

    /**
     * Single fetch attempt for an ongoing-notification data slice.
     *
     * Returns a [DataState] so the caller can inspect [DataState.Offline].
     *
     * Returns `null` when the fetch times out.
     */
    private suspend fun <T> attemptFetchOneViaSduiKit(
        kit: Weather,
        type: WeatherDataType,
        overrides: (WeatherParams) -> WeatherParams,
        isFirstActivation: Boolean,
        select: (WeatherDataModel) -> DataState<T>,
    ): DataState<T>? = withTimeoutOrNull(60000L.milliseconds) {
        // Called on kit, this resolves to the Weather extension in AttemptFetchOne.kt rather than
        // recursing. Each attempt is capped at 60 s.
        kit.attemptFetchOneViaSduiKit(type, isFirstActivation, overrides, selectState = select)
    }

    /**
     * Parameters shared by the legacy alert and current-observations requests, with the geocode
     * chosen by ongoingGeocodeFor.
     */
    private fun AppState.buildCommonParams(location: AppState.Location) = mapOf(
        ViewDataParam.GeoCode to ongoingGeocodeFor(location),
        ViewDataParam.Language to deviceLanguage,
        ViewDataParam.Units to upsxUnitsPreference,
    )

    /**
     * Adds the partner, defaulting to "twc" when none is set, and the CurrentCondition insight
     * type to the common parameters. These same values are applied on the kit path through the
     * overrides lambda.
     */
    private fun AppState.buildInsightParams(location: AppState.Location) = mapOf(
        ViewDataParam.GeoCode to ongoingGeocodeFor(location),
        ViewDataParam.Language to deviceLanguage,
        ViewDataParam.Units to upsxUnitsPreference,
        ViewDataParam.Par to (partner ?: "twc"),
        ViewDataParam.InsightType to InsightType.CurrentCondition.key,
    )

    /**
     * Returns the selected value, or null when every attempt timed out. A non-offline first result
     * is returned without retrying. A first attempt that times out (null) is not retried, because
     * only Offline triggers the retry.
     */
    internal suspend fun <T> fetchOneViaSduiKit(
        sdk: Weather,
        type: WeatherDataType,
        neutralizeOverrides: (WeatherParams) -> WeatherParams,
        isFirstActivation: Boolean,
        selectState: (WeatherDataModel) -> DataState<T>,
    ): T? {
        var result: DataState<T>? = attemptFetchOneViaSduiKit(sdk, type, neutralizeOverrides, isFirstActivation, selectState)

        // Retry once when the first attempt comes back offline; keep the first result if the retry times out.
        if (result is DataState.Offline) {
            logger.w(TAG, LoggingMetaTags.ongoing) { "SduiKit fetch of $type came back offline, retrying once" }
            val firstResult = result
            val retryResult = attemptFetchOneViaSduiKit(sdk, type, neutralizeOverrides, isFirstActivation, selectState)
            if (retryResult == null || retryResult is DataState.Offline) {
                logger.w(TAG, LoggingMetaTags.ongoing) { "SduiKit fetch of $type retry also failed (result=$retryResult)" }
            }
            // If the first attempt is Offline and the retry times out, the first Offline result is
            // kept. If the retry is Offline or anything else, the retry result wins. Either way,
            // valueOrNull below unwraps whichever result is kept.
            result = retryResult ?: firstResult
        }

        if (result == null) {
            logger.w(TAG, LoggingMetaTags.ongoing) { "SduiKit fetch of $type timed out (offline?)" }
        }

        return result?.valueOrNull()
    }

    /**
     * Each getViewData call skips the disk cache and gets a 60000 ms network timeout. The calls
     * run sequentially, and any failed result becomes null through getOrNull, so a failed request
     * leaves its fields at their defaults instead of throwing.
     */
    private suspend fun fetchViaLegacyRepository(
        appState: AppState,
        location: AppState.Location,
        locationName: String,
    ): OngoingNotificationData {
        val insightsResult = sduiRepository.getViewData(
            InsightsViewData::class,
            viewDataParams = appState.buildInsightParams(location),
            cacheConfig = SduiRepository.CacheConfig.SkipDiskCache,
            networkTimeoutMs = 60000L,
        )

        val alertResult = sduiRepository.getViewData(
            GovernmentIssuedAlertViewData::class,
            viewDataParams = appState.buildCommonParams(location),
            cacheConfig = SduiRepository.CacheConfig.SkipDiskCache,
            networkTimeoutMs = 60000L,
        )
        val obs = sduiRepository.getViewData(
            CurrentObservationsViewData::class,
            viewDataParams = appState.buildCommonParams(location),
            cacheConfig = SduiRepository.CacheConfig.SkipDiskCache,
            networkTimeoutMs = 60000L,
        ).getOrNull()?.response
        val alerts = alertResult.getOrNull()?.response
        val insight = insightsResult.getOrNull()?.response

        // Prefer alert severity; fall back to CurrentObservations.obsQualifierSeverity.
        val resolvedSeverity =
            alerts?.highestCurrentAlert?.severityCode ?: obs?.obsQualifierSeverity
        return OngoingNotificationData(
            alertSeverity = resolvedSeverity ?: 0,
            alertHeadline = obs?.cloudCoverPhrase ?: "",
            conditionText = insight?.firstOrNull()?.insightText?.firstOrNull() ?: obs?.wxPhraseLong ?: "",
            temperature = obs?.temperature,
            locationName = locationName,
            alertHeadlineList = alerts?.highestCurrentAlert?.headlineText?.let { persistentListOf(it) } ?: persistentListOf(),
            conditionIcon = obs?.iconCode,
        )
    }

    /**
     * Never throws when the kit fails to load. It still returns data with only the location name
     * set, so a notification can be shown without weather.
     */
    private suspend fun fetchViaSduiKit(
        appState: AppState,
        location: AppState.Location,
        locationName: String,
        isFirstActivation: Boolean,
    ): OngoingNotificationData {
        val geocode = appState.ongoingGeocodeFor(location)
        val kit = try {
            sduiKit.await()
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            // Fall back to a notification without weather data.
            logger.e(TAG, LoggingMetaTags.ongoing, e) { "SduiKit unavailable, degrading to no-data" }
            return ongoingNotificationDataFromSduiKit(
                currentObservations = null,
                nwsAlert = null,
                insights = null,
                locationName = locationName,
            )
        }

        // Captures the geocode computed once above, so all three concurrent fetches use the same
        // coordinates.
        val overrides: (WeatherParams) -> WeatherParams = {
            it.copy(
                geocode = geocode,
                language = appState.deviceLanguage,
                units = appState.upsxUnitsPreference,
                insightType = InsightType.CurrentCondition.key,
                par = appState.partner ?: "twc",
            )
        }

        // The three fetches run in parallel inside one scope, which returns only after all of them
        // finish. If one throws, the others are cancelled and the exception leaves this method.
        val (obs, alert, insights) = coroutineScope {
            val currentObservationsDeferred = async { fetchCurrentObservations(kit, overrides, isFirstActivation) }
            val nwsAlertDeferred = async { fetchNwsAlert(kit, overrides, isFirstActivation) }
            val insightsDeferred = async { fetchInsights(kit, overrides, isFirstActivation) }
            Triple(currentObservationsDeferred.await(), nwsAlertDeferred.await(), insightsDeferred.await())
        }

        return ongoingNotificationDataFromSduiKit(
            currentObservations = obs,
            nwsAlert = alert,
            insights = insights,
            locationName = locationName,
        )
    }

    /**
     * Each step depends on the one before it: activation gives the app state, that state supplies
     * the location, and the flag picks the fetch path. Only the final notification creation is
     * guarded, so exceptions from fetching or config reading propagate to the caller.
     */
    suspend fun execute(isFirstActivation: Boolean = false) {
        val appState = appStateRepository.awaitActivation()
        val ongoingLocation = appState.ongoingNotificationData.location
        if (ongoingLocation == null) {
            logger.d(TAG, LoggingMetaTags.ongoing) { "no ongoing location, exit" }
            return
        }
        logger.d(TAG, LoggingMetaTags.ongoing) { "updating ongoing notification" }

        // A blank nickname such as "  " falls back to displayName, and a null displayName gives an
        // empty name.
        val locationName = ongoingLocation.nickname?.takeIf { it.isNotBlank() } ?: ongoingLocation.displayName.orEmpty()

        // Only the first emitted config is used, so a flag change during this run does not switch
        // paths.
        val flags = featureFlagsRepository.config.first()
        val ongoingNotificationData = if (!flags.isSduiKitEnabled) {
            fetchViaLegacyRepository(appState, ongoingLocation, locationName)
        } else {
            fetchViaSduiKit(appState, ongoingLocation, locationName, isFirstActivation)
        }

        // The notification is built after this call whether translations loaded or the 5000 ms
        // wait expired.
        awaitTranslationsOrProceed(
            timeoutMs = 5000L,
            await = translationsProvider::awaitTranslations,
            onTimeout = {
                logger.w(TAG, LoggingMetaTags.ongoing) { "translations not loaded in time, building notification anyway" }
            },
        )

        val config = featuresRepository.feature<OnGoingNotificationCtasFeature, OnGoingNotificationCtasFeature.Config>()
            .getConfigOrDefault { OnGoingNotificationCtasFeature.Config() }

        // Creation failures are logged, not rethrown, so a single failed update does not crash the
        // caller.
        try {
            createOngoingNotification(
                context,
                ongoingNotificationData,
                iconProvider,
                resourceProvider,
                config.ongoingNotificationCtas,
            )
            logger.d(TAG, LoggingMetaTags.ongoing) { "create ongoing notification" }
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.ongoing, e) { "Error creating ongoing notification" }
        }
    }

    fun remove() {
        removeOngoingNotification(context)
        logger.d(TAG, LoggingMetaTags.ongoing) { "removed ongoing notification" }
    }
}

private const val TRANSLATIONS_TIMEOUT_MS = 5_000L

/**
 * Awaits translations for at most [timeoutMs]; if the wait times out, [onTimeout] is called and execution proceeds.
 */
suspend fun awaitTranslationsOrProceed(
    timeoutMs: Long,
    await: suspend () -> Unit,
    onTimeout: () -> Unit,
) {
    // await returns Unit, so completed is non-null on success and null only when the timeout
    // fires.
    val completed = withTimeoutOrNull(timeoutMs.toDuration(DurationUnit.MILLISECONDS)) {
        await()
    }
    if (completed == null) {
        onTimeout()
    }
}

/**
 * When the GPS sensor override flag is on, the stored originalLatLng is sent instead of latLng.
 */
fun AppState.ongoingGeocodeFor(location: AppState.Location): String =
    if (isGpsSensorOverrideForSduiCoordinatesEnabled) location.originalLatLng else location.latLng

/**
 * Maps SDUI kit data to [OngoingNotificationData].
 */
fun ongoingNotificationDataFromSduiKit(
    currentObservations: CurrentObservations?,
    nwsAlert: NWSAlert?,
    insights: Insights?,
    locationName: String,
): OngoingNotificationData {
    // Picks the first insight whose type is CurrentCondition and ignores insights of other types,
    // even when they come first.
    val currentConditionLines = insights?.insights
        ?.firstOrNull { it.insightType == InsightType.CurrentCondition.key }
        ?.insightText
    // A current alert always decides the severity, even one with a null severity, which maps to 5.
    // Only when there is no current alert does the observation qualifier apply, and then 0. For
    // example, a MODERATE alert gives 3 whatever the observation says.
    val severityCode = nwsAlert?.highestCurrentAlert?.let { it.severity.toLegacySeverityCode() }
        ?: currentObservations?.obsQualifierSeverity
        ?: 0
    return OngoingNotificationData(
        alertSeverity = severityCode,
        alertHeadline = currentObservations?.cloudCoverPhrase ?: "",
        conditionText = currentConditionLines?.firstOrNull()
            ?: (currentObservations?.wxPhraseLong ?: ""),
        temperature = currentObservations?.temperature,
        locationName = locationName,
        alertHeadlineList = nwsAlert?.highestCurrentAlert?.headline?.let { persistentListOf(it) } ?: persistentListOf(),
        conditionIcon = currentObservations?.iconCode,
    )
}

/**
 * Maps an alert severity to its legacy numeric code; a missing severity maps to 5.
 */
fun AlertSeverity?.toLegacySeverityCode(): Int = when (this) {
    // Lower codes are more severe, from EXTREME at 1 down to null at 5. Because this when has no
    // else branch, a new AlertSeverity constant must be mapped here before the code compiles.
    null -> 5
    AlertSeverity.EXTREME -> 1
    AlertSeverity.SEVERE -> 2
    AlertSeverity.MODERATE -> 3
    AlertSeverity.MINOR -> 4
}
