/*
 * Holds the app's static assets (loading animation, weather conditions, translations, licenses,
 * feature and source controls, global config) as read-only StateFlows. `init` seeds each flow from
 * its local DataStore or from an asset read. `refreshFromRemote` then fetches fresh copies, merges
 * them into the DataStores and publishes the stored result. A long-lived scope continuously
 * combines sources, features and non-blocking features into `all`. `init` must run before
 * `refreshFromRemote`, because the translations refresh reads the app state repository that `init`
 * stores.
 */
package com.weather.corgikit.staticassets

import android.content.Context
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.LicenseItem
import com.weather.corgikit.serialization.Adapters
import com.weather.corgikit.services.Host
import com.weather.corgikit.staticassets.features.Feature
import com.weather.corgikit.staticassets.features.FeatureControl
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.SourcesFeature
import com.weather.corgikit.staticassets.features.SupportedLanguagesFeature
import com.weather.corgikit.staticassets.features.TranslationsNamespacesFeature
import com.weather.corgikit.staticassets.serialization.StaticAssetsJson
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.DeferredValue
import com.weather.util.coroutines.createScope
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import com.weather.util.logging.logWarning
import com.weather.util.logging.logDebug
import com.weather.util.logging.logError
import com.weather.util.net.FeatureFlagProvider
import com.weather.util.net.NetworkRetrier
import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Takes its two services as deferred values, so building the repository does not wait for them.
 * Other collaborators are resolved through Koin.
 */
class MainStaticAssetsRepository(
    private val service: DeferredValue<StaticAssetsService>,
    private val translationsService: DeferredValue<TranslationsService>,
    private val context: Context,
    private val localeProvider: LocaleProvider,
    private val host: Host,
    internal val logger: Logger,
    dispatcher: AppDispatchers,
) : StaticAssetsRepository,
    KoinComponent {
    /**
     * Koin's `inject()` delegate is lazy, so each of these is resolved on first access rather than
     * at construction.
     */
    val featuresRepository: FeaturesRepository by inject()
    val adapters: Adapters by inject()
    val retrier: NetworkRetrier by inject()
    val networkStateReader: NetworkStateReader by inject()
    val featureFlagProvider: FeatureFlagProvider by inject()
    /**
     * Set only by `init`. If `refreshTranslations` runs first, reading it throws
     * `UninitializedPropertyAccessException`, which that method catches and logs.
     */
    private lateinit var appStateRepository: AppStateRepository
    /**
     * Runs on the default dispatcher and hosts only the `all` combine started in the init block.
     */
    private val scope = createScope("MainStaticAssetsRepository", dispatcher = dispatcher.default)

    /**
     * Starts as an empty string and keeps that value until the cached asset is read successfully.
     */
    private val _defaultLoadingAnimation: MutableStateFlow<String> = MutableStateFlow("")

    override val defaultLoadingAnimation: StateFlow<String> = _defaultLoadingAnimation.asStateFlow()

    private val _weatherConditions: MutableStateFlow<WeatherConditions> = MutableStateFlow(WeatherConditions())

    override val weatherConditions: StateFlow<WeatherConditions> = _weatherConditions.asStateFlow()

    private val _translations: MutableStateFlow<Map<String, String>> = MutableStateFlow(mapOf())

    override val translations = _translations.asStateFlow()

    private val _licenses: MutableStateFlow<List<LicenseItem>> = MutableStateFlow(listOf())

    override val licenses: StateFlow<List<LicenseItem>> = _licenses.asStateFlow()

    /**
     * `null` means nothing has been loaded yet. The combine feeding `all` waits for a non-null
     * value here.
     */
    private val _features: MutableStateFlow<FeatureControl?> = MutableStateFlow(null)

    override val features = _features.asStateFlow()

    /**
     * May stay `null` without blocking `all`, because the combine seeds this input with `null`.
     */
    private val _nonBlockingFeatures: MutableStateFlow<FeatureControl?> = MutableStateFlow(null)

    override val nonBlockingFeatures = _nonBlockingFeatures.asStateFlow()

    private val _sources: MutableStateFlow<FeatureControl?> = MutableStateFlow(null)

    override val sources = _sources.asStateFlow()

    /**
     * Combined view of every per-source [Feature], assembled from
     * [sources], [features], and [nonBlockingFeatures] via
     * [combineFeatureControls]. Recomputes whenever any input emits a new
     * value. Stays `null` until both [sources] and [features] have a
     * non-null value; [nonBlockingFeatures] may still be `null`.
     */
    private val _all: MutableStateFlow<List<Feature<out Feature.ConfigData>>?> = MutableStateFlow(null)

    override val all = _all.asStateFlow()

    private val _globalConfig: MutableStateFlow<StaticAssetsGlobalConfig?> = MutableStateFlow(null)

    /**
     * Global, non-per-feature config (deployment-wide switches such as
     * `featureProvider`). `null` until loaded. Kept on its own DataStore and
     * deliberately NOT part of the [all] sources/features combine. A remote
     * change is honored on the next cold launch.
     */
    override val globalConfig = _globalConfig.asStateFlow()

    /**
     * Starts collection at construction, so `all` follows any later `init` or refresh writes.
     * `filterNotNull` holds back emission until both sources and features exist. `onStart {
     * emit(null) }` keeps a missing non-blocking control from stalling the combine.
     * `distinctUntilChanged` skips recomputation when a refresh stores an equal value.
     */
    init {
        scope.launch {
            _all.emitAll(
                combine(
                    sources.filterNotNull().distinctUntilChanged(),
                    features.filterNotNull().distinctUntilChanged(),
                    nonBlockingFeatures.onStart { emit(null) }.distinctUntilChanged(),
                ) { sourceControl, featureControl, nonBlockingControl ->
                    combineFeatureControls(sourceControl, featureControl, nonBlockingControl)
                },
            )
        }
    }

    /**
     * Loads all eight assets concurrently and returns only after every load has finished. Each
     * flow therefore holds its cached value, or keeps its initial value on failure, once this
     * returns.
     */
    override suspend fun init(
        appStateRepository: AppStateRepository,
        diagnostics: Diagnostics,
    ) {
        // Stored before any load so that a later `refreshFromRemote` can await activation through
        // it.
        this.appStateRepository = appStateRepository
        logger.logDebug("MainStaticAssetsRepository", "Initializing static assets", tags = LoggingMetaTags.staticAssets)
        // Because this is a supervisor scope, one failing load cannot cancel its siblings. Each
        // load also catches its own exceptions.
        supervisorScope {
            launch { loadFromCache("defaultLoadingAnimation", InMemoryAsset.DefaultLoadingAnimationAsset, _defaultLoadingAnimation) }
            launch { loadFromCache("weatherConditions", InMemoryAsset.DefaultWeatherConditionsAsset, _weatherConditions) }
            launch { loadFromCache("translations", StaticAsset.TranslationsAsset, _translations) }
            launch { loadFromCache("licenses", InMemoryAsset.LicensesAsset, _licenses) }
            launch { loadFromCache("features", StaticAsset.FeaturesAsset, _features) }
            launch { loadFromCache("nonBlockingFeatures", StaticAsset.NonBlockingAsset, _nonBlockingFeatures) }
            launch { loadFromCache("sources", StaticAsset.SourcesAsset, _sources) }
            launch { loadFromCache("globalConfig", StaticAsset.GlobalConfigAsset, _globalConfig) }
        }
        logger.logDebug("MainStaticAssetsRepository", "Completing static assets", tags = LoggingMetaTags.staticAssets)
    }

    /**
     * Waits for the two services and the static-assets path before launching anything. Failures in
     * these awaits are outside any try block and reach the caller, while failures inside the five
     * refreshes are only logged.
     */
    override suspend fun refreshFromRemote() {
        logger.logDebug("MainStaticAssetsRepository", "refreshFromRemote started", tags = LoggingMetaTags.staticAssets)
        // With the flag on, this suspends until the network reader reports an online state, so the
        // first requests are not sent while offline.
        if (featureFlagProvider.isDnsReadinessFixEnabled()) {
            networkStateReader.awaitOnlineState()
        }
        val staticAssetsService = service.await()
        val translationsServiceInstance = translationsService.await()
        // One path is read once and shared by every static-assets request below.
        val staticAssetsPath = host.staticAssets.await().initialPath

        // Runs the five refreshes in parallel and returns only when all have finished. Sources are
        // not ordered before features here.
        supervisorScope {
            launch { refreshSources(staticAssetsService, staticAssetsPath) }
            launch { refreshFeatures(staticAssetsService, staticAssetsPath) }
            launch { refreshNonBlockingFeatures(staticAssetsService, staticAssetsPath) }
            launch { refreshTranslations(translationsServiceInstance) }
            launch { refreshGlobalConfig(staticAssetsService, staticAssetsPath) }
        }
        logger.logDebug("MainStaticAssetsRepository", "refreshFromRemote completed", tags = LoggingMetaTags.staticAssets)
    }

    /**
     * Reads only the first value the DataStore's data flow emits, which is its current stored
     * value. The asset supplies the store as an extension on the application context. On any
     * exception the flow keeps its prior value, unless a non-null `default` is given.
     */
    private suspend fun <T : Any> loadFromCache(
        name: String,
        asset: StaticAsset<T>,
        state: MutableStateFlow<in T>,
        default: T? = null,
    ) {
        try {
            logger.logDebug("MainStaticAssetsRepository", "Loading cached $name", tags = LoggingMetaTags.staticAssets)
            state.value =
                with(asset) { context.applicationContext.store }
                    .data
                    .first()
            logger.logDebug("MainStaticAssetsRepository", "Loaded cached $name", tags = LoggingMetaTags.staticAssets)
        } catch (e: Exception) {
            logger.logDebug("MainStaticAssetsRepository", "Failed to load cached $name: $e", tags = LoggingMetaTags.staticAssets)
            default?.let {
                state.value = it
            }
        }
    }

    /**
     * Like the cache load, for the assets the app carries itself: the asset's read gives the value.
     */
    private suspend fun <T : Any> loadFromCache(
        name: String,
        asset: InMemoryAsset<T>,
        state: MutableStateFlow<in T>,
    ) {
        try {
            logger.logDebug("MainStaticAssetsRepository", "Loading $name", tags = LoggingMetaTags.staticAssets)
            // Any exception from the read leaves the flow at its initial value, for example an
            // empty list for licenses.
            state.value = asset.read()
            logger.logDebug("MainStaticAssetsRepository", "Loaded $name", tags = LoggingMetaTags.staticAssets)
        } catch (e: Exception) {
            logger.logDebug("MainStaticAssetsRepository", "Failed to load $name: $e", tags = LoggingMetaTags.staticAssets)
        }
    }

    /**
     * The translations of every namespace in [language], fetched at once, as key-value pairs.
     */
    private suspend fun fetchTranslations(
        namespaces: List<String>,
        translationsService: TranslationsService,
        language: String,
    ): List<Pair<String, String>> =
        coroutineScope {
            // Starts one retried request per namespace at once. If any request still fails after
            // retries, `coroutineScope` cancels the others and the exception propagates. For
            // example, two namespaces returning two pairs each flatten to four pairs.
            namespaces.map { namespace ->
                async { retrier.withRetry { translationsService.fetchTranslations(language, namespace) }.toList() }
            }.awaitAll().flatten()
        }

    /**
     * Downloads the config as raw text and decodes it with `StaticAssetsJson`. A decode or network
     * failure is logged and leaves both the store and the flow unchanged.
     */
    private suspend fun refreshGlobalConfig(
        service: StaticAssetsService,
        staticAssetsPath: String,
    ) {
        try {
            val remoteConfig =
                StaticAssetsJson.decodeFromString<StaticAssetsGlobalConfig>(
                    retrier.withRetry { service.getConfig(staticAssetsPath) }.string(),
                )
            // updateData returns the value it stored. The in-memory flow keeps the cached value for
            // this session and takes the stored one only if nothing was loaded yet.
            val current =
                with(StaticAsset.GlobalConfigAsset) { context.applicationContext.store }
                    .updateData { remoteConfig }
            _globalConfig.compareAndSet(null, current)
            logger.logDebug("MainStaticAssetsRepository", "Refreshed globalConfig from remote", tags = LoggingMetaTags.staticAssets)
            // Reports the provider selected remotely; the running app keeps the
            // cached value and picks this one up on the next cold launch.
            logger.logDebug(
                "MainStaticAssetsRepository",
                "globalConfig fetched from remote: selected=${current.featureProvider} (honored on the NEXT cold launch)",
                tags = LoggingMetaTags.features,
            )
        } catch (e: Exception) {
            logger.logError("MainStaticAssetsRepository", e, "Failed to refresh globalConfig", tags = LoggingMetaTags.staticAssets)
        }
    }

    /**
     * Only the remote fetch and merge are delegated. The stored controls change only when the
     * fetch returns something.
     */
    private suspend fun refreshFeatures(
        service: StaticAssetsService,
        staticAssetsPath: String,
    ) {
        try {
            // Bounded at 10 seconds and never throws, so a slow app-version resolution delays this
            // refresh but does not abort it.
            awaitResolvedAppVersion()
            val features =
                featuresRepository
                    .featureFlow<SourcesFeature, SourcesFeature.Config>()
                    .first()

            // Falls back to a default `SourcesFeature.Config` when the feature has no config, so
            // the fetch always receives a config.
            val config = features.getConfigOrDefault { SourcesFeature.Config() }

            val remoteFeatures =
                coroutineScope {
                    fetchAllFeatures(config, service, staticAssetsPath)
                }

            // An empty result returns without logging and leaves both the DataStore and
            // `_features` as they were.
            if (remoteFeatures.isEmpty()) return

            // `updateData` merges against the value currently on disk and returns what it stored.
            // That stored value, not the raw remote list, becomes the published state.
            val current =
                with(StaticAsset.FeaturesAsset) { context.applicationContext.store }
                    .updateData { mergeWithAllFeatures(it, remoteFeatures) }

            // Setting this makes the init combine rebuild `all`, unless the merged value equals
            // the previous one.
            _features.value = current

            logger.logDebug(
                "MainStaticAssetsRepository",
                "Refreshed features from remote, size=${remoteFeatures.size}",
                tags = LoggingMetaTags.staticAssets,
            )
        } catch (e: Exception) {
            logger.logError("MainStaticAssetsRepository", e, "Failed to refresh features", tags = LoggingMetaTags.staticAssets)
        }
    }

    /**
     * Unlike the feature refreshes, this does not wait for the app version. It merges the decoded
     * remote sources into the stored ones.
     */
    private suspend fun refreshSources(
        service: StaticAssetsService,
        staticAssetsPath: String,
    ) {
        try {
            val sources = retrier.withRetry { service.getSources(staticAssetsPath) }.decodeFeatureControl()

            val current =
                with(StaticAsset.SourcesAsset) { context.applicationContext.store }
                    .updateData { it.mergeWithSourcesResult(sources) }

            // Publishes the merged stored value, which in turn feeds the `all` combine.
            _sources.value = current

            logger.logDebug("MainStaticAssetsRepository", "Refreshed sources from remote", tags = LoggingMetaTags.staticAssets)
        } catch (e: Exception) {
            logger.logError("MainStaticAssetsRepository", e, "Failed to refresh sources", tags = LoggingMetaTags.staticAssets)
        }
    }

    /**
     * Fetches the remote non-blocking features and merges them into the local
     * non-blocking DataStore. Mirrors [refreshFeatures].
     */
    private suspend fun refreshNonBlockingFeatures(
        service: StaticAssetsService,
        staticAssetsPath: String,
    ) {
        try {
            awaitResolvedAppVersion()
            val features =
                featuresRepository
                    .featureFlow<SourcesFeature, SourcesFeature.Config>()
                    .first()

            val config = features.getConfigOrDefault { SourcesFeature.Config() }

            val remoteFeatures =
                coroutineScope {
                    fetchAllNonBlockingFeatures(config, service, staticAssetsPath)
                }

            if (remoteFeatures.isEmpty()) return

            val current =
                with(StaticAsset.NonBlockingAsset) { context.applicationContext.store }
                    .updateData { it.mergeWithNonBlockingFeatures(remoteFeatures) }

            _nonBlockingFeatures.value = current

            logger.logDebug(
                "MainStaticAssetsRepository",
                "Refreshed non-blocking features from remote, size=${remoteFeatures.size}",
                tags = LoggingMetaTags.staticAssets,
            )
        } catch (e: Exception) {
            logger.logError("MainStaticAssetsRepository", e, "Failed to refresh non-blocking features", tags = LoggingMetaTags.staticAssets)
        }
    }

    /**
     * Reads the translation namespaces and supported languages, fetches the
     * per-namespace translations for the resolved language and stores them,
     * merged with the current ones, in the local translations DataStore.
     */
    private suspend fun refreshTranslations(translationsService: TranslationsService) {
        try {
            // Suspends until the app state repository reports activation, and supplies the device
            // language used below.
            val appState = appStateRepository.awaitActivation()

            val translationNamespaces =
                featuresRepository
                    .featureFlow<TranslationsNamespacesFeature, TranslationsNamespacesFeature.Config>()
                    .first()

            val supportedLanguages =
                featuresRepository
                    .featureFlow<SupportedLanguagesFeature, SupportedLanguagesFeature.Config>()
                    .first()

            val namespaces = translationNamespaces.getConfigOrDefault { TranslationsNamespacesFeature.Config() }.namespaces

            val config = supportedLanguages.getConfigOrDefault { SupportedLanguagesFeature.Config() }

            // For example, with mappings {"es-MX" → "es"} and device language "es-MX", the request
            // uses "es".
            val language = supportedLanguage(config.defaultLanguage, appState.deviceLanguage, config.mappings)

            // Checked after language resolution but before any request, so an empty namespace list
            // makes no network calls.
            if (namespaces.isEmpty()) return

            val translations =
                coroutineScope {
                    // `toMap` keeps the last pair for a repeated key, so a key found in two
                    // namespaces takes the value from the later namespace in the list.
                    fetchTranslations(namespaces, translationsService, language)
                }.toMap()

            // No strings fetched means no write, and the current translations remain.
            if (translations.isEmpty()) return

            // Merge with in-memory state so unfetched languages keep their
            // previous strings instead of vanishing on each refresh.
            val merged = _translations.value + translations

            // Writes the merged map as a whole, replacing the stored value rather than merging on
            // disk.
            with(StaticAsset.TranslationsAsset) { context.applicationContext.store }
                .updateData { merged }

            // Assigned only after the store write succeeds, so if the write throws, the flow does
            // not move ahead of the disk.
            _translations.value = merged

            logger.logDebug(
                "MainStaticAssetsRepository",
                "Refreshed translations from remote, size=${translations.size}",
                tags = LoggingMetaTags.staticAssets,
            )
        } catch (e: Exception) {
            logger.logError("MainStaticAssetsRepository", e, "Failed to refresh translations", tags = LoggingMetaTags.staticAssets)
        }
    }

    /**
     * Tries the device language as a key first, then the locale provider's language, then the
     * configured default. For example, with device "fr-CA" unmapped, locale language "de" and
     * mappings {"de" → "de"}, the result is "de". With neither language mapped, the result is the
     * default.
     */
    private fun supportedLanguage(
        default: String,
        deviceLanguage: String,
        supportedLanguages: Map<String, String>,
    ): String = supportedLanguages[deviceLanguage] ?: supportedLanguages.getOrDefault(localeProvider.language, default)

    /**
     * Bounded wait for the resolved app version before fetching the blocking /
     * non-blocking feature sources.
     *
     * On expiry this logs and proceeds rather than throwing, so the feature
     * refreshes stay best-effort.
     */
    private suspend fun awaitResolvedAppVersion() {
        // `withTimeoutOrNull` gives `null` when 10,000 ms pass before the first matching filter
        // value arrives.
        val resolved =
            withTimeoutOrNull(APP_VERSION_RESOLUTION_TIMEOUT_MS) {
                // Suspends until the feature context filter emits a value that
                // `isAppVersionResolved` accepts.
                featuresRepository.featureContextFilter.first { isAppVersionResolved(it) }
            }

        if (resolved == null) {
            logger.logWarning(
                TAG,
                LoggingMetaTags.staticAssets,
                "Timed out awaiting resolved app version; proceeding with source resolution",
            )
        }
    }

    companion object {
        /**
         * Used as the log tag for the timeout warning. Other log calls pass the same text
         * directly.
         */
        const val TAG = "MainStaticAssetsRepository"

        /**
         * Upper bound for [awaitResolvedAppVersion]. Expiry logs and proceeds,
         * never throws.
         */
        private const val APP_VERSION_RESOLUTION_TIMEOUT_MS = 10_000L
    }
}
