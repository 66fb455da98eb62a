/*
 * Runs the Helios ads start-up as a start-up job and builds the caching ad-configs repository that
 * serves ad configuration. `createAdConfigsProvider` awaits the MEW host URL, builds the
 * repository with two providers that read the current app state, stores it in
 * `cachingAdConfigsRepository` and loads the cached configs. `run` times `startHeliosAds` with the
 * profiler and suspends until the coroutines launched into its scope have finished.
 */
package com.weather.Weather.startup

import android.content.Context
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.userattributes.provider.AnalyticsRegisteredStatusUserAttributesProvider
import com.weather.corgikit.analytics.util.AlertSourceProvider
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.flow
import com.weather.corgikit.context.toMewContextParams
import com.weather.corgikit.identity.PrimaryUserIdProvider
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.security.ApiKeys
import com.weather.corgikit.security.Keys
import com.weather.corgikit.services.Host
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.helios.config.AdConfigContextKey
import com.weather.helios.config.CachingAdConfigsRepository
import com.weather.helios.config.MewConfig
import com.weather.helios.core.HeliosCoreService
import com.weather.performance.NewRelicInstance
import com.weather.upsx.UpsxLib
import com.weather.util.android.ApplicationLifeCycleOwner
import com.weather.util.android.SessionEventProvider
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.logging.d
import com.weather.util.net.NetworkStateReader
import com.weather.util.profiling.Profiler
import com.weather.util.security.toStringKeyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Every dependency comes from Koin through `by inject`, which resolves lazily on first access, so
 * building the job creates none of them.
 */
class HeliosAdsSdkStartupJob(override val logger: Logger) :
    StartupJob(),
    KoinComponent {

    internal val appStateRepository by inject<AppStateRepository>()
    internal val coroutineScope by inject<CoroutineScope>()
    internal val heliosCoreService by inject<HeliosCoreService>()
    internal val contextDataRepository by inject<ContextDataRepository>()
    internal val viewDataProvider by inject<ViewDataProvider>()
    internal val primaryUserIdProvider by inject<PrimaryUserIdProvider>()
    internal val featureFlagsRepository by inject<FeatureFlagsRepository>()
    internal val host by inject<Host>()
    internal val keys by inject<Keys>()
    internal val analyticsLogger by inject<AnalyticsLogger>()
    internal val sessionEventProvider by inject<SessionEventProvider>()
    internal val applicationLifeCycleOwner by inject<ApplicationLifeCycleOwner>()
    private val profiler by inject<Profiler>()
    internal val scope by inject<CoroutineScope>()
    internal val upsxLib by inject<UpsxLib>()
    internal val analyticsUserAttrProvider by inject<AnalyticsRegisteredStatusUserAttributesProvider>()

    /**
     * Declared as a non-null `Job` with no initial value, so its delegate `cancelingJob()`
     * supplies how it is stored and read.
     */
    internal var initJob: Job by cancelingJob()

    private val okHttpClientBuilder by inject<OkHttpClient.Builder>()

    internal val alertSourceProvider: AlertSourceProvider by inject()

    private val context by inject<Context>()

    internal val networkStateReader by inject<NetworkStateReader>()

    private val newRelic by inject<NewRelicInstance>()

    /**
     * Stays null until `createAdConfigsProvider` runs, and holds the latest repository that call
     * built.
     */
    internal var cachingAdConfigsRepository: CachingAdConfigsRepository? = null

    internal suspend fun createAdConfigsProvider(): CachingAdConfigsRepository {
        // Suspends until the MEW host is resolved. This single URL is both the repository's base
        // URL and the `url` inside every `MewConfig`.
        val url = host.mew.await().url
        val repository = CachingAdConfigsRepository(
            context = context,
            logger = logger,
            scope = scope,
            baseUrl = url,
            mewConfigProvider = {
                MewConfig(
                    contextData = appStateRepository.flow(AppState::toMewContextParams).first().mapValues { it.value.orEmpty() },
                    apiKey = keys.mew.toStringKeyProvider(ApiKeys.MewKey::apiKey),
                    url = url
                )
            },
            contextKeyProvider = {
                appStateRepository.flow { it }.first().let {
                    // Only these five `AppState` fields go into the context key. The lambda reads
                    // the first value of the state flow, so each call uses the state at that
                    // moment.
                    AdConfigContextKey(
                        privacyRegime = it.privacyRegime,
                        geoIPCountry = it.geoIPCountry,
                        saleOfDataConsent = it.saleOfDataConsent,
                        advertisingConsent = it.advertisingConsent,
                        deviceLocale = it.deviceLocale
                    )
                }
            },
            networkStateReader = networkStateReader,
            monitor = heliosCoreService.perfMonitor,
            okHttpClientBuilder = okHttpClientBuilder,
        )
        // Stored before `loadFromCache` so the field already holds the repository if loading
        // suspends or throws.
        cachingAdConfigsRepository = repository
        logger.d(TAG, LoggingMetaTags.startup, "Loading ad configs from cache")
        // The returned repository already holds any configs read from the cache.
        repository.loadFromCache()
        return repository
    }

    /**
     * `coroutineScope` makes `run` return only after all children launched into it complete. If a
     * child fails, the others are cancelled and the failure is rethrown here.
     */
    override suspend fun run() {
        coroutineScope {
            profiler.suspendMeasure("HeliosAdsSdkStartupJob") {
                // Returns at once; the waiting is done by the enclosing coroutineScope. The ads
                // start-up sequence itself runs in initJob on the app scope.
                startHeliosAds(this@coroutineScope)
            }
        }
    }

    companion object {
        /**
         * Tag for this job's log lines.
         */
        private const val TAG = "HeliosAdsSdkStartupJob"
    }
}
