/*
 * Sets up the experiments SDK once at startup and then keeps its user identity and targeting
 * attributes in step with app state. run reads one snapshot of app state and diagnostics and
 * checks the deployment and API keys. It resolves the user and device IDs through
 * ExperimentsIdentity and builds the attribute map, then sets attributes before it initializes the
 * SDK. It then starts a long-lived listener that pushes later ID and attribute changes into the
 * same config object and the exposure tracking handler. Any exception marks initialization as
 * failed and is rethrown to the caller.
 */
package com.weather.Weather.startup

import android.app.Application
import android.os.Build
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.analytics.implementation.ExposureEventContext
import com.weather.corgikit.analytics.util.AnalyticsExperimentsHandler
import com.weather.corgikit.analytics.util.ExposureTrackingHandler
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.featureNow
import com.weather.corgikit.features.config.AnalyticsConfig
import com.weather.corgikit.identity.PrimaryUserIdProvider
import com.weather.corgikit.sdui.composer.sdui.ContextDataModel
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.corgikit.sdui.composer.sdui.SduiResponseContextParams
import com.weather.corgikit.security.Keys
import com.weather.experiments.Experiments
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Initializes Amplitude Experiments (identity, attributes, context listeners) and exposure tracking
 * with the same resolved IDs.
 */
class ExperimentsStartupJob(override val logger: Logger) : StartupJob(), KoinComponent {

    /**
     * Koin resolves each dependency lazily on first access, so none is looked up until run touches
     * it.
     */
    private val experiments: Experiments by inject()
    private val scope: CoroutineScope by inject()
    private val keys: Keys by inject()
    private val application: Application by inject()
    private val contextDataRepository: ContextDataRepository by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val diagnosticsRepo: DiagnosticsRepository by inject()

    private val analyticsExperimentsHandler: AnalyticsExperimentsHandler by inject()
    private val exposureTrackingHandler: ExposureTrackingHandler by inject()
    private val analyticsIdentifierProvider: AnalyticsIdentifierProvider by inject()
    private val primaryUserIdProvider: PrimaryUserIdProvider by inject()
    private val featureProvider: FeatureProvider by inject()
    private val prefs: Prefs by inject()

    /**
     * Holds the listener coroutine launched in run, and assignment goes through the cancelingJob
     * delegate.
     */
    private var job: Job by cancelingJob()

    override suspend fun run() {
        val tags = LoggingMetaTags.startup + LoggingMetaTags.experiments
        logger.d(TAG, tags) {
            "Attempting to initialize experiments from cache."
        }

        try {
            logger.d(TAG, tags) { "running ExperimentsStartupJob" }
            // Only the first emission is taken, so IDs, the debug flag and the exposure context
            // come from the state at startup, not from later updates.
            val appState = appStateRepository.flow { this }.first()
            // getOrThrow turns a failed key lookup into an exception, which the catch below logs,
            // reports as failed and rethrows.
            val apiKey = keys.amplitudeExperiments.key().getOrThrow()

            // API key check (validation)
            if (apiKey.deploymentKey.isBlank() || apiKey.apiKey.isBlank()) {
                // A blank key is not an exception: the job reports failure and returns normally,
                // so no listener or exposure tracking is started.
                logger.w(TAG, tags) { "Amplitude Experiments key is empty; experiments not initialized" }
                experiments.onInitializationFailed()
                return
            }

            // This snapshot is reused inside the listener, so isQaEnabled in later attribute
            // updates keeps its startup value.
            val diagnostics = diagnosticsRepo.flow().first()
            logger.d(TAG, tags) { "diagnostics=$diagnostics, appState=$appState" }

            // Direct user ID access via ExperimentsIdentity
            val identity = ExperimentsIdentity(prefs, analyticsIdentifierProvider)
            val resolved = identity.resolve(
                launchType = appState.launchType,
                advertisingId = appState.advertisingId,
            )

            // If mParticle is disabled, omit userId
            val analyticsFeature = featureProvider.featureNow(AnalyticsFeatureKey)
            // The unchecked cast throws ClassCastException if the feature config has another type,
            // and the catch block then handles it.
            val analyticsConfig = analyticsFeature.config as AnalyticsConfig
            // When mParticleEnabled is false, userId becomes null both in the SDK config and in
            // exposure tracking, and deviceId is kept.
            val effectiveResolved = if (!analyticsConfig.mParticleEnabled) {
                resolved.copy(userId = null)
            } else {
                resolved
            }

            logger.d(TAG, tags) {
                "Cached IDs - userId=${effectiveResolved.userId != null}, deviceId=${effectiveResolved.deviceId != null}, pinned=${effectiveResolved.isPinned}"
            }

            // Warn when either ID is missing
            if (effectiveResolved.userId == null || effectiveResolved.deviceId == null) {
                // Missing IDs only log a warning, and initialization continues with null values.
                logger.w(TAG, tags) {
                    "Analytics IDs unavailable - userId=${effectiveResolved.userId}, deviceId=${effectiveResolved.deviceId}"
                }
            }

            // 3. Create Config (pass identity to SDK)
            val config = Experiments.Config(
                deploymentKey = apiKey.deploymentKey,
                application = application,
                userId = effectiveResolved.userId,
                deviceId = effectiveResolved.deviceId,
                debug = appState.buildType == AppState.BuildType.Developer,
            )

            // 4. Set initial attributes
            val attributes = experimentAttributes(
                appState = appState,
                eva = contextDataRepository.anyEvaStateFlow.value,
                context = contextDataRepository.contextParams.value,
                isQaEnabled = diagnostics.isDiagnosticsEnabled
            )
            // Attributes are applied before initialize is called, so the first SDK setup already
            // has the startup attributes.
            experiments.setAttributes(attributes)

            // 5. Initialize SDK
            experiments.initialize(config)

            // 6. Set up context listening for userId/deviceId/properties updates
            job = scope.launch {
                // combine emits only after all four sources have emitted once. onStart seeds the
                // primary ID flow with the startup userId, so the first emission does not wait for
                // a new primary ID.
                combine(
                    contextDataRepository.anyEvaStateFlow,
                    contextDataRepository.contextParams,
                    appStateRepository.flow { this },
                    primaryUserIdProvider.primaryIdFlow.onStart { emit(effectiveResolved.userId) },
                ) { eva, contextParams, state, primaryUserId ->
                    val updated = identity.update(effectiveResolved, primaryUserId, state.advertisingId)
                    val attrs = experimentAttributes(state, eva, contextParams, diagnostics.isDiagnosticsEnabled)
                    // Triple and Map compare by content, so distinctUntilChanged drops emissions
                    // where the IDs and every attribute value are the same as before.
                    Triple(updated.userId, updated.deviceId, attrs)
                }
                .distinctUntilChanged()
                .onEach { (userId, deviceId, attrs) ->
                    config.userId = userId
                    // The same config instance passed to initialize is changed in place here and
                    // is not passed to the SDK again.
                    config.deviceId = deviceId
                    // Update exposure tracking handler with the new userId
                    exposureTrackingHandler.setUserId(userId)
                    // Attributes are replaced in full on each distinct emission, including the
                    // context params merged in experimentAttributes.
                    experiments.setAttributes(attrs)
                }
                .launchIn(this)
            }

            // 7. Initialize analytics experiments handler
            analyticsExperimentsHandler.init()

            // 8. Initialize exposure tracking
            exposureTrackingHandler.init(
               apiKey = apiKey.apiKey,
               userId = effectiveResolved.userId,
               deviceId = effectiveResolved.deviceId,
               context = ExposureEventContext(
                   deviceType = Build.MANUFACTURER.replaceFirstChar {
                       // Capitalizes the manufacturer with the root locale, so "samsung" plus
                       // model "SM-G991B" gives "Samsung SM-G991B".
                       it.uppercase(java.util.Locale.ROOT)
                   } + " " + Build.MODEL,
                   osName = appState.deviceOSType.key,
                   osVersion = Build.VERSION.RELEASE,
                   platform = "Android",
                   language = java.util.Locale.forLanguageTag(appState.deviceLanguage).displayLanguage,
                   country = java.util.Locale("", appState.geoIPCountry).displayCountry,
                   versionName = appState.appSemVersion,
               )
            )

        } catch (e: Exception) {
            // Logs and marks the experiments as failed, then rethrows, so the caller still sees
            // the startup failure.
            logger.e(TAG, tags, e) {
                "Failed to initialize experiments"
            }
            experiments.onInitializationFailed()
            throw e
        }
    }

    /**
     * Builds experiment attributes map from context sources.
     * Combines app state, EVA data, and context params into user properties for experiment targeting.
     */
    private fun experimentAttributes(
        appState: AppState,
        eva: ContextDataModel.Eva?,
        context: SduiResponseContextParams?,
        isQaEnabled: Boolean
    ): Map<String, Any?> {
        // buildMap keeps the last value put for a key, so the context params added at the end
        // override any earlier key with the same name.
        return buildMap {
            // App/Device properties
            put("appId", appState.appId)
            put("appType", appState.appType)
            put("buildType", appState.buildType.key)
            put("launchSource", appState.launchType.key)

            put("appSemVersion", appState.appSemVersion)
            put("privacyRegime", appState.privacyRegime)
            put("geoIpCountryCode", appState.geoIPCountry)
            put("geoIpRegionCode", appState.geoIpRegion)
            put("orientation", appState.screenOrientation.key)
            put("screenWidth", appState.screenWidth)
            put("deviceOSType", appState.deviceOSType.key)
            // Non-integer versions become null: "14" gives 14, but "14.1" gives null.
            put("deviceOSVersion", appState.deviceOSVersion.toIntOrNull())
            put("deviceLanguage", appState.deviceLanguage)
            // split always returns at least one element, so "en-US" gives "en", and an empty tag
            // gives "" instead of null.
            put("language", appState.deviceLanguage.split("-").firstOrNull() ?: "")
            put("deviceLocale", appState.deviceLocale)
            // The key is always present with a null value.
            put("entitlements", null)
            put("deviceClass", appState.deviceClass.key)

            // UPSX properties
            put("isRegisteredUser", appState.upsxIsRegistered)
            put("upsxUnitsPreference", appState.upsxUnitsPreference)
            put("premiumSubscriptions", appState.premiumSubscriptions)
            // Derived from the same list as premiumSubscriptions: an empty list gives false.
            put("hasSubscriptions", appState.premiumSubscriptions.isNotEmpty())

            // EVA properties
            put("evaCode", eva?.primary)

            // Theme
            put("theme", appState.theme)

            // Diagnostics
            put("isQaEnabled", isQaEnabled)
            put("isOnboardingCompleted", appState.isOnboardingCompleted)

            // Context params
            context?.let {
                // Added only when context params are present; a null context adds no keys.
                putAll(it.values)
            }
        }
    }

    companion object {
        /**
         * Log tag used by every log call in run.
         */
        private const val TAG = "ExperimentsStartupJob"
    }
}
