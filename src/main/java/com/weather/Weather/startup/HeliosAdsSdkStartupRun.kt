/*
 * Runs the ads SDK startup as one suspending sequence in a scope the caller supplies, taking the
 * logger, repositories and services from the job through `with`. The Helios config build starts at
 * once and runs alongside the sequence. Meanwhile the sequence suspends on onboarding completion,
 * then activity creation, then online network state. A feature flag, read once, decides whether ad
 * configs are fetched early in the background or refreshed from cache after activity creation.
 * Core initialization must come before `initOnActivityCreate` and listener setup; a bounded wait
 * on subscription and privacy readiness follows, and post-onboarding work comes last.
 */
package com.weather.Weather.startup

import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.helios.HeliosConfigUpdaterProvider
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.config.CachingAdConfigsRepository
import com.weather.helios.config.HeliosGeneralConfigData
import com.weather.helios.web.MainWebAdOverrideProvider
import com.weather.helios.web.WebAdOverrideAdConfigsProvider
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

private const val TAG = "HeliosAdsSdkStartupJob"

/**
 * Startup sequence run by [HeliosAdsSdkStartupJob]: waits for onboarding and activity creation,
 * then initializes the Helios core service.
 */
internal class HeliosAdsSdkStartupRun(
    private val job: HeliosAdsSdkStartupJob,
    private val heliosProvider: HeliosConfigUpdaterProvider
) {
    suspend fun run(scope: CoroutineScope) = with(job) {
        logger.d(TAG, LoggingMetaTags.startup) { "HeliosAdsSdkStartupJob start" }
        // Started before any waiting so the config build overlaps onboarding; the Deferred itself
        // goes to initialize instead of being awaited here.
        val heliosConfigBuildJob = scope.async { heliosProvider.heliosConfigBuildJob() }

        logger.d(TAG, LoggingMetaTags.startup) { "HeliosAdsSdkStartupJob wait for onBoarding" }
        // Suspends until an emission shows onboarding completed; if it is already true, the first
        // emission ends the wait.
        appStateRepository.flow { it.isOnboardingCompleted }.first { it }

        val adConfigsProvider = job.createAdConfigsProvider()
        val featureFlags = featureFlagsRepository.config.first()
        // Read once from the first emitted config, so only this value chooses between the
        // early-fetch and cached-refresh branches below.
        val isEarlyFetchEnabled = featureFlags.isEarlyAdConfigsFetchEnabled

        if (isEarlyFetchEnabled) {
            logger.d(TAG, LoggingMetaTags.startup) { "Starting background ad configs fetch" }
            scope.launch {
                backgroundAdConfigsFetch(adConfigsProvider, this@with)
            }
        }

        // Collects in the caller's scope for as long as that scope lives, so every later flag
        // emission reaches the handler.
        featureFlagsRepository.config
            .onEach(featureFlagChangeHandler(this@with))
            .launchIn(scope)

        appStateRepository.flow { it.activityCreated }
            .first { it }

        // Checked only after activity creation, so a value loaded while waiting also counts as
        // cached.
        val hasCachedConfigs = adConfigsProvider.adConfigs.value != null
        // Early fetch and cached refresh never both launch; with early fetch off and no cached
        // value, neither runs.
        if (!isEarlyFetchEnabled && hasCachedConfigs) {
            logger.d(TAG, LoggingMetaTags.startup) {
                "Starting ad configs refresh after activity creation (using cached data)"
            }
            scope.launch {
                refreshCachedAdConfigs(adConfigsProvider, this@with)
            }
        }

        // Initialization waits for connectivity, so an offline startup stays suspended here.
        networkStateReader.awaitOnlineState()
        logger.d(TAG, LoggingMetaTags.startup) { "HeliosAdsSdkStartupJob: Got the adConfigs. Begin initializing...." }
        heliosCoreService.initialize(
            heliosConfigBuildJob,
            WebAdOverrideAdConfigsProvider(
                adConfigsProvider,
                MainWebAdOverrideProvider(logger, this@with.scope)
            )
        )
        logger.d(TAG, LoggingMetaTags.startup) { "HeliosAdsSdkStartupJob: activity created. Finish initialization...." }
        heliosCoreService.initOnActivityCreate()
        heliosProvider.initListeners()

        // The timeout is read from ad configs after initialize; a null anywhere on this chain is
        // passed on to the resolver, which picks the value.
        val subscriptionReadyTimeoutMs =
            HeliosGeneralConfigData.resolveSubscriptionAndPrivacyReadyTimeoutMs(
                heliosCoreService.getAdConfigs()
                    ?.heliosGeneralConfig
                    ?.config
                    ?.subscriptionAndPrivacyReadyTimeoutInMs
            )
        // Gives Unit once a true readiness value arrives within the timeout, and null if time runs
        // out.
        val subscriptionGateSatisfied =
            withTimeoutOrNull<Unit>(subscriptionReadyTimeoutMs.toDuration(DurationUnit.MILLISECONDS)) {
                heliosProvider.subscriptionAndPrivacyReadyFlow().filter { isReady -> isReady }.first()
            }
        if (subscriptionGateSatisfied == null) {
            logger.w(TAG, LoggingMetaTags.startup) {
                "HeliosAdsSdkStartupJob: subscription/privacy not ready after ${subscriptionReadyTimeoutMs}ms; proceeding"
            }
            // Reset, start and end run back to back, so this trace carries the timeout and both
            // readiness flags as metrics.
            heliosCoreService.perfMonitor.apply {
                val subscriptionReady = heliosProvider.isSubscriptionReady()
                val privacyReady = heliosProvider.isPrivacyConsentReady()
                val traceCopy =
                    PerfTraceConstants.PERF_TRACE_NAME_SUBSCRIPTION_PRIVACY_READY_TIMEOUT.copy(
                        attributes = mapOf(
                            "timeoutMs" to subscriptionReadyTimeoutMs,
                            "subscriptionReady" to subscriptionReady,
                            "privacyReady" to privacyReady
                        )
                    )
                reset(traceCopy)
                start(traceCopy)
                end(traceCopy)
            }
        }

        // Launched instead of awaited, so initAfterOnBoarding runs at once without waiting for
        // these tasks.
        scope.launch { afterOnboardingTasks(this@with) }
        heliosCoreService.initAfterOnBoarding()
    }
}

/** Early fetch: fetches the ad configs from the network and caches them, while start-up goes on. */
private suspend fun backgroundAdConfigsFetch(adConfigsProvider: CachingAdConfigsRepository, job: HeliosAdsSdkStartupJob) {
    job.logger.d(TAG, LoggingMetaTags.startup) { "Background ad configs fetch" }
    adConfigsProvider.fetchAndCache()
}

/** Refreshes the cached ad configs from the network after activity creation. */
private suspend fun refreshCachedAdConfigs(adConfigsProvider: CachingAdConfigsRepository, job: HeliosAdsSdkStartupJob) {
    job.logger.d(TAG, LoggingMetaTags.startup) { "Refreshing cached ad configs" }
    adConfigsProvider.fetchAndCache()
}

/** Logs each feature flag emission; the early-fetch choice above is read once and stays. */
private fun featureFlagChangeHandler(job: HeliosAdsSdkStartupJob): suspend (FeatureFlagsConfig) -> Unit = { flags ->
    job.logger.d(TAG, LoggingMetaTags.startup) { "Feature flags changed, isEarlyAdConfigsFetchEnabled=${flags.isEarlyAdConfigsFetchEnabled}" }
}

/** Work after onboarding that runs beside initAfterOnBoarding; no task is known beyond the log. */
private fun afterOnboardingTasks(job: HeliosAdsSdkStartupJob) {
    job.logger.d(TAG, LoggingMetaTags.startup) { "HeliosAdsSdkStartupJob: after onboarding tasks" }
}
