/*
 * Keeps the live Helios ad configuration in step with the app state. It builds a full HeliosConfig
 * from app state, the primary user id, EVA context data, user demographics and the MEW host, then
 * patches the config held by HeliosCoreService whenever locations, privacy consent, session starts
 * or the startup launch type change. initListeners must be called to start these collectors, which
 * all run inside one job on the given scope; onDestroy cancels that job and the background primary
 * id job. Readiness of subscription and consent is tracked by boolean flags and
 * CompletableDeferreds, which drive privacyConfigUpdateFlow and subscriptionAndPrivacyReadyFlow.
 */
package com.weather.corgikit.helios

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logAdInteraction
import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import com.weather.corgikit.analytics.util.AlertSourceProvider
import com.weather.corgikit.analytics.util.logAdInteraction
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.adFree
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.premium
import com.weather.corgikit.context.premiumPro
import com.weather.corgikit.context.toMewContextParams
import com.weather.corgikit.identity.PrimaryUserIdProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.services.Host
import com.weather.helios.AdsState
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.config.HeliosConfig
import com.weather.helios.config.MewConfig
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.upsx.UpsxLib
import com.weather.util.android.SessionEventProvider
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.security.KeyProvider
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds

/**
 * When an optional provider is null, its values are left out: email, userId and alertTitle become
 * null, isRegisteredUser depends only on email, no session listener is attached, and the refresh
 * callback is skipped.
 */
class HeliosConfigUpdaterProvider(
    private val appStateRepository: AppStateRepository,
    private val primaryUserIdProvider: PrimaryUserIdProvider,
    private val contextDataRepository: ContextDataRepository,
    private val viewDataProvider: ViewDataProvider,
    private val scope: CoroutineScope,
    private val logger: Logger,
    private val heliosCoreService: HeliosCoreService,
    private val apiKey: KeyProvider<String>,
    private val host: Host,
    val analyticsLogger: AnalyticsLogger,
    private val upsxLib: UpsxLib? = null,
    private val sessionEventProvider: SessionEventProvider? = null,
    private val analyticsUserAttrProvider: AnalyticsUserAttributesProvider? = null,
    private val alertSourceProvider: AlertSourceProvider? = null,
    private val onContextChangeRequiresAdConfigRefresh: (() -> Unit)? = null,
) : DefaultLifecycleObserver {
    /**
     * Assigned only inside build and returned from it; reading it before any build would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var heliosConfig: HeliosConfig
    /**
     * Starts as null, so the first startup type the collector sees that differs from null passes
     * the filter and triggers a full config push.
     */
    private var lastStartupType: AppState.StartupLaunchType? = null
    /**
     * This flag and the next are set to true once and never cleared; once both are true, every
     * checkIfPrivacyConfigReady call emits.
     */
    private var isPrivacyConsentUpdated = false
    private var isSubscriptionUpdated = false
    /**
     * job holds every collector launched by initListeners; mpidJob holds the background wait for a
     * late primary user id.
     */
    private var job by cancelingJob()
    private var mpidJob by cancelingJob()

    // signaled when both subscription and consent are updated
    val privacyConfigUpdateFlow = MutableSharedFlow<Unit>(replay = 1)

    // Deferreds to track CMP/Subscription readiness
    private val subscriptionReadyDeferred = CompletableDeferred<Unit>()
    /**
     * Each deferred completes at most once; a later complete call returns false and changes
     * nothing, so readiness cannot be undone.
     */
    private val privacyConsentReadyDeferred = CompletableDeferred<Unit>()

    fun isSubscriptionReady() = subscriptionReadyDeferred.isCompleted

    fun isPrivacyConsentReady() = privacyConsentReadyDeferred.isCompleted

    /** Emits whether subscription and privacy consent are both ready now, then true once they are. */
    fun subscriptionAndPrivacyReadyFlow(): Flow<Boolean> = flow {
        // If both are already ready, both awaits return at once and the flow emits true twice.
        emit(isSubscriptionReady() && isPrivacyConsentReady())
        subscriptionReadyDeferred.await()
        privacyConsentReadyDeferred.await()
        emit(true)
    }

    /**
     * Emits on every call after both flags are set, so each later privacy update emits again;
     * replay of 1 lets a late collector receive the latest signal.
     */
    private suspend fun checkIfPrivacyConfigReady() {
        if (isSubscriptionUpdated && isPrivacyConsentUpdated) {
            privacyConfigUpdateFlow.emit(Unit)
        }
    }

    fun initListeners() {
        logger.d(TAG, LoggingMetaTags.ads) { "initListeners" }
        // Locations are pushed and announced, and the ads state is written back, before any
        // collector is attached; the final collect never returns, so the job stays active until it
        // is cancelled.
        job = scope.launch {
            updateLocations(appStateRepository, emit = true)
            // This build can suspend for up to the 1000 ms primary id timeout and for the MEW
            // host; only its AdsState is used here, and the resulting config is not sent to Helios
            // at this step.
            updateAdsState(build().adsState)

            sessionEventProvider
                ?.sessionEventFlow
                ?.onEach { sessionEvent ->
                    logger.d(TAG, LoggingMetaTags.ads) { "sessionEvent: ${sessionEvent == SessionEventProvider.Event.START}" }
                    // Only a session START refreshes locations and requests a new ad config.
                    if (sessionEvent == SessionEventProvider.Event.START) {
                        updateLocations(appStateRepository, emit = true)
                        heliosCoreService.emitEvent(HeliosEvent.RequestAdConfig())
                    }
                }
                ?.onEach {
                    // This second step runs for every session event, not only START.
                    updatePrivacyConfigs()
                }
                ?.launchIn(this)

            // The subscription is ready once the app state knows it; only then can the privacy
            // config be complete.
            appStateRepository
                .flow { isSubscriptionReady }
                .filter { it }
                .onEach {
                    // The flag is set before the deferred completes so checkIfPrivacyConfigReady
                    // sees the new value.
                    isSubscriptionUpdated = true
                    subscriptionReadyDeferred.complete(Unit)
                    checkIfPrivacyConfigReady()
                }
                .launchIn(this)

            // Privacy consent changes in the app state are passed on to Helios as they happen; a
            // change after the first value also refreshes the ad config.
            appStateRepository
                .flow { listOf(saleOfDataConsent, advertisingConsent, privacyPurposes, geoIPCountry, privacyRegime) }
                .withIndex()
                .onEach {
                    updatePrivacyConfigs()
                    // Index 0 is the value present when collection starts and only updates Helios;
                    // for example, a later consent change arrives as index 1 and also asks for an
                    // ad config refresh.
                    if (it.index > 0) onContextChangeRequiresAdConfigRefresh?.invoke()
                }
                .launchIn(this)

            // The filter skips repeats of the last handled type; for example, values A, A, B
            // trigger two builds, one for A and one for B.
            appStateRepository
                .flow { startupLaunchType }
                .filter { it != lastStartupType }
                .collect { startupLaunchType ->
                    logger.d(TAG, LoggingMetaTags.ads) {
                        "Startup type has changed from $lastStartupType to $startupLaunchType"
                    }
                    lastStartupType = startupLaunchType
                    val heliosConfig = build()
                    heliosCoreService.updateHeliosConfig {
                        // Keeps a primary id that reached the live config while this build waited.
                        val liveMpId = generalConfig.mpId
                        // If build timed out at 1000 ms and returned "0", but waitForMpid wrote
                        // the real id into the live config at 1500 ms while build still awaited
                        // the MEW host, the live id is kept instead of being overwritten with "0".
                        if (heliosConfig.generalConfig.mpId == "0" && liveMpId != "0") {
                            heliosConfig.copy(generalConfig = heliosConfig.generalConfig.copy(mpId = liveMpId))
                        } else {
                            heliosConfig
                        }
                    }

                    // When the startup type changes, we need to refresh the helios ad config
                    onContextChangeRequiresAdConfigRefresh?.invoke()
                }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        logger.d(TAG, LoggingMetaTags.ads) { "onCreate" }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The foreground and background transitions of the lifecycle owner reach Helios as an
        // AppInBackground flag: false on start, true on stop.
        heliosCoreService.emitEvent(HeliosEvent.AppInBackground(false))
        logger.d(TAG, LoggingMetaTags.ads) { "onStart" }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        heliosCoreService.emitEvent(HeliosEvent.AppInBackground(true))
        logger.d(TAG, LoggingMetaTags.ads) { "onStop" }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Stops the listeners from initListeners and any pending primary id wait.
        job.cancel()
        mpidJob.cancel()

        logger.d(TAG, LoggingMetaTags.ads) { "onDestroy" }
    }

    /**
     * A null app location still yields a Location object, with every field null.
     */
    private fun createLocation(location: AppState.Location?) =
        HeliosConfig.Location(
            postalCode = location?.postalCode,
            countryCode = location?.countryCode,
            isCurrent = location?.isCurrent,
            placeId = location?.placeId
        )

    /**
     * Waits at most MPID_BUILD_TIMEOUT_MS for the id; for example, an id returned after 300 ms is
     * used directly, while a lookup still running at 1000 ms is abandoned here.
     */
    private suspend fun getOrWaitForMpid(): String =
        when (val mpid = withTimeoutOrNull(MPID_BUILD_TIMEOUT_MS.milliseconds) {
            primaryUserIdProvider.getPrimaryId()
        }) {
            // After a timeout, build continues at once with "0", and a background job patches the
            // real id in later.
            null -> "0".also {
                waitForMpid()
            }
            else -> mpid
        }

    private fun waitForMpid() {
        // Unlike getOrWaitForMpid, this wait has no timeout and writes straight into the live
        // config held by HeliosCoreService.
        mpidJob = scope.launch {
            // Puts the primary user id into the config once it becomes available
            val mpId = primaryUserIdProvider.getPrimaryId()
            // If the provider returns null, the config keeps "0".
            heliosCoreService.updateHeliosConfig { copy(generalConfig = generalConfig.copy(mpId = mpId ?: "0")) }
        }
    }

    /**
     * Takes one snapshot of the app state, reads the EVA state's current value without waiting for
     * it, and suspends for the primary id, demographics, user attributes, alert info and the MEW
     * host before assembling the config, which is cached in the heliosConfig field.
     */
    suspend fun build(): HeliosConfig {
        val appState = appStateRepository.flow { this }.first()
        val adsState = appState.adsState
        // If the EVA state has no value or no primary entry, both evaAdUnit and evaCode are null.
        val evaAdUnit = contextDataRepository.evaStateFlow.value?.primary?.getAdUnit()
        val evaCode = contextDataRepository.evaStateFlow.value?.primary?.code
        val mpId = getOrWaitForMpid()
        val privacyConfig = buildPrivacyConfig(appState)
        val mewContextParams = appState.toMewContextParams().toMutableMap()
        val enableDebugAds = appState.enableAdDebugMode
        val generalConfig = buildGeneralConfig(appState, mpId, evaAdUnit, evaCode)

        // Suspends until the host's MEW endpoint is available.
        val mew = host.mew.await()
        val mewUrl = mew.url

        val mewConfig = MewConfig (
            contextData = mewContextParams,
            apiKey = apiKey,
            url = mewUrl
        )

        // Only these five ads-state values are carried into the AdsState built for Helios.
        val updatedAdsState = AdsState(
            adsState.lastInterstitialAdDisplayDateTime,
            adsState.lastInterstitialAdDisplaySession,
            adsState.lastInterstitialDismissedDateTime,
            adsState.totalNumberOfSessions,
            bidSdksLoaded = adsState.bidSdksLoaded,
        )
        // A null current location here becomes an all-null Location, whereas updateLocations keeps
        // it as null.
        val currentLocation = createLocation(appState.currentLocation)
        val viewedLocation = createLocation(appState.viewedLocation)
        val recentLocations = appState.recentLocations.map(::createLocation).toImmutableList()
        val savedLocations = appState.savedLocations.map(::createLocation).toImmutableList()
        heliosConfig =
            HeliosConfig(
                updatedAdsState,
                generalConfig,
                privacyConfig,
                mewConfig,
                currentLocation,
                viewedLocation,
                savedLocations,
                recentLocations,
                false,
                appState.isOnboardingCompleted,
                enableAdDebugMode = enableDebugAds,
            )
        return heliosConfig
    }

    private suspend fun updateLocations(
        appStateRepository: AppStateRepository,
        emit: Boolean = true,
    ) {
        // The app state returned by awaitActivation is the receiver of run, so the bare location
        // names below refer to its properties.
        appStateRepository
            .awaitActivation()
            .run {
                val viewedLocation = createLocation(viewedLocation)
                // A null current location stays null in the live config.
                val currentLocation = currentLocation?.let { createLocation(it) }
                val savedLocations = savedLocations.map(::createLocation).toImmutableList()
                val recentLocations = recentLocations.map(::createLocation).toImmutableList()
                // Only the four location fields change; every other part of the live config is
                // kept.
                heliosCoreService.updateHeliosConfig {
                    copy(
                        currentLocation = currentLocation,
                        viewedLocation = viewedLocation,
                        savedLocations = savedLocations,
                        recentLocations = recentLocations,
                    )
                }
                // Skipping the event only updates the stored config, so Helios gets no
                // LocationUpdate notification.
                if (emit) {
                    logger.d(TAG, LoggingMetaTags.ads) { "Emit location update: $viewedLocation" }
                    heliosCoreService.emitEvent(
                        HeliosEvent.LocationUpdate(
                            HeliosEvent.Locations(
                                currentLocation = currentLocation,
                                viewedLocation = viewedLocation,
                                recentLocations = recentLocations,
                                savedLocations = savedLocations,
                            )
                        )
                    )
                }
            }
    }

    suspend fun buildGeneralConfig(
        appState: AppState,
        mpId: String?,
        evaAdUnit: String?,
        evaCode: String?,
    ): HeliosConfig.GeneralConfig {
        // Each first() suspends until the flow emits once, so a flow that never emits holds up
        // build.
        val demographics = upsxLib?.userDemographicsFlow?.first()
        val email = demographics?.email
        val userId = demographics?.userId
        val alertInfo = alertSourceProvider?.alertInfo?.first()?.title
        // A missing attribute, or one that is not a Boolean, counts as false.
        val isRegisteredUser =
            analyticsUserAttrProvider
                ?.getUserAttributes()
                ?.first()
                ?.get("isRegisteredUser") as? Boolean ?: false

        // Dots in the version become underscores; for example, version 10.4.1 gives
        // "Android_10_4_1".
        return HeliosConfig.GeneralConfig(
            appVersion = "Android_${appState.appVersion.replace(".", "_")}",
            partner = appState.partner,
            screenHeight = appState.screenHeight,
            screenWidth = appState.screenWidth,
            screenLogicalSize = appState.screenLogicalSize.key,
            launchCountAllTime = appState.launchCountAllTime,
            mpId = mpId ?: "0",
            evaAdUnit = evaAdUnit,
            evaCode = evaCode,
            locale = appState.deviceLocale,
            email = email,
            userId = userId,
            appId = appState.appId,
            alertTitle = alertInfo,
            isRegisteredUser = email != null || isRegisteredUser,
            isFirstTimeLaunch = appState.isFirstTimeLaunch,
            retroModeEnabled = appState.retroMode.enabled,
        )
    }

    suspend fun buildPrivacyConfig(appState: AppState): HeliosConfig.PrivacyConfig {
        val saleOfDataConsent =
            when {
                // Without a sale-of-data purpose in the privacy purposes, the consent is reported
                // as true whatever the app state holds.
                hasSaleOfDataPurpose() -> appState.saleOfDataConsent
                else -> true
            }
        val advertisingConsent = appState.advertisingConsent
        val premiumUser =
            appState.run { adFree() || premium() || premiumPro() }
        val geoIPCountry = appState.geoIPCountry
        val privacyRegime = appState.privacyRegime
        return HeliosConfig.PrivacyConfig(saleOfDataConsent, premiumUser, advertisingConsent, geoIPCountry, privacyRegime)
    }

    suspend fun hasSaleOfDataPurpose(): Boolean {
        // Reads the latest privacy purposes from the repository, not from the AppState passed to
        // buildPrivacyConfig.
        val saleOfDataFilter = { purpose: Purpose -> purpose.purposeId == Purpose.Permission.SALE_OF_DATA.key }
        val hasSaleOfDataPurpose =
            appStateRepository.flow { privacyPurposes }
                .first()
                .filter(saleOfDataFilter)
                .isNotEmpty()

        logger.d(TAG, LoggingMetaTags.ads) { "hasSaleOfDataPurpose: $hasSaleOfDataPurpose" }
        return hasSaleOfDataPurpose
    }

    suspend fun updatePrivacyConfigs() {
        // Takes a fresh snapshot, so the update reflects the state at call time rather than the
        // value that triggered it.
        val privacyState = appStateRepository.flow { this }.first()
        val privacyConfig = buildPrivacyConfig(privacyState)
        val heliosConfig = heliosCoreService.getHeliosConfig()
        val mewConfig = heliosConfig.mewConfig
        val mewContextParams = privacyState.toMewContextParams().toMutableMap()
        // The key is the property name "saleOfDataConsent", and the value is "true" or "false"; it
        // overwrites any entry under that key from toMewContextParams.
        mewContextParams[privacyConfig::saleOfDataConsent.name] =
            privacyConfig.saleOfDataConsent.toString()
        heliosCoreService.run {
            updateHeliosConfig {
                // The whole MEW context map is replaced; if the live config has no MEW config, it
                // stays null.
                copy(
                    privacyConfig = privacyConfig,
                    mewConfig = mewConfig?.copy(contextData = mewContextParams),
                )
            }
            emitEvent(HeliosEvent.PrivacyUpdate(privacyConfig))
            // Set on every call, so the first successful update marks consent as ready.
            isPrivacyConsentUpdated = true
            heliosCoreService.perfMonitor.end(
                PerfTraceConstants.PERF_TRACE_NAME_PRIVACY_CONSENT_READY_WAIT
            )
            // Signal that privacy config is ready
            privacyConsentReadyDeferred.complete(Unit)
        }
        // Runs after the consent flag is set, so the combined signal fires here once the
        // subscription is also ready.
        checkIfPrivacyConfigReady()
    }

    suspend fun updateAdsState(adsState: AdsState) {
        // Writes the given AdsState back into the app state, replacing the stored ads state as a
        // whole.
        appStateRepository.update(inspectInfo()) { copy(adsState = adsState) }
    }

    fun logAdInteraction(attributes: Map<String, Any?>) {
        logger.d(TAG, LoggingMetaTags.ads) { "loadAdInteraction $attributes" }
        // A missing key gives an empty string, 0 or 0f, and text that fails to parse falls back
        // the same way, so "12.5" for an Int field gives 0; the three boolean fields accept only
        // the exact text "true" or "false", so a missing key or "TRUE" gives false.
        analyticsLogger.logAdInteraction(
            adNamespace = attributes["adNamespace"]?.toString() ?: "",
            adContextualWeatherTrigger = attributes["adContextualWeatherTrigger"]?.toString() ?: "",
            adCreativeID = attributes["adCreativeID"]?.toString() ?: "",
            adLineItemID = attributes["adLineItemID"]?.toString() ?: "",
            adSessionID = attributes["adSessionID"]?.toString() ?: "",
            adSessionStartTime = attributes["adSessionStartTime"]?.toString()?.toLongOrNull() ?: 0L,
            adEventTime = attributes["adEventTime"]?.toString()?.toLongOrNull() ?: 0L,
            adTimezoneOffset = attributes["adTimezoneOffset"]?.toString()?.toIntOrNull() ?: 0,
            adWidth = attributes["adWidth"]?.toString() ?: "",
            adHeight = attributes["adHeight"]?.toString() ?: "",
            adCtxDma = attributes["adCtxDma"]?.toString() ?: "",
            adCtxCity = attributes["adCtxCity"]?.toString() ?: "",
            adCtxState = attributes["adCtxState"]?.toString() ?: "",
            adCtxCountry = attributes["adCtxCountry"]?.toString() ?: "",
            adCtxZip = attributes["adCtxZip"]?.toString() ?: "",
            adDayPart = attributes["adDayPart"]?.toString() ?: "",
            adTempCelsius = attributes["adTempCelsius"]?.toString() ?: "",
            adProduct = attributes["adProduct"]?.toString() ?: "",
            adComponent = attributes["adComponent"]?.toString() ?: "",
            adFeature = attributes["adFeature"]?.toString() ?: "",
            adIsAnimated = attributes["adIsAnimated"].toString().toBooleanStrictOrNull() ?: false,
            adIsAutoGenerated = attributes["adIsAutoGenerated"].toString().toBooleanStrictOrNull() ?: false,
            adIsApiUsed = attributes["adIsApiUsed"].toString().toBooleanStrictOrNull() ?: false,
            adApiName = attributes["adApiName"]?.toString() ?: "",
            adApiRawValue = attributes["adApiRawValue"]?.toString() ?: "",
            adApiTextValue = attributes["adApiTextValue"]?.toString() ?: "",
            adApiURL = attributes["adApiURL"]?.toString() ?: "",
            adEventType = attributes["adEventType"]?.toString() ?: "",
            adAction = attributes["adAction"]?.toString() ?: "",
            adSwipeDirection = attributes["adSwipeDirection"]?.toString() ?: "",
            adNewCarouselSrc = attributes["adNewCarouselSrc"]?.toString() ?: "",
            adNewCarouselIndex = attributes["adNewCarouselIndex"]?.toString()?.toIntOrNull() ?: 0,
            adVideoTitle = attributes["adVideoTitle"]?.toString() ?: "",
            adVideoSrc = attributes["adVideoSrc"]?.toString() ?: "",
            adVideoCurrentTime = attributes["adVideoCurrentTime"]?.toString()?.toFloatOrNull() ?: 0f,
            adVideoDuration = attributes["adVideoDuration"]?.toString()?.toFloatOrNull() ?: 0f,
            adWeatherCondition = attributes["adWeatherCondition"]?.toString() ?: "",
            adWeatherTrigger = attributes["adWeatherTrigger"]?.toString() ?: "",
            adExternalLinkText = attributes["adExternalLinkText"]?.toString() ?: "",
            adExternalLinkURL = attributes["adExternalLinkURL"]?.toString() ?: ""
        )
    }

    companion object {
        private const val TAG = "HeliosConfigBuilderProvider"
        /**
         * The longest wait, in milliseconds, that build gives the primary user id before
         * continuing with "0".
         */
        private const val MPID_BUILD_TIMEOUT_MS = 1_000L
        private const val READINESS_WAIT_TIMEOUT_MS = 15_000L
    }
}
