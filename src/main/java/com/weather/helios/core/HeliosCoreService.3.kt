package com.weather.helios.core

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.weather.helios.AdModel
import com.weather.helios.AdsState
import com.weather.helios.adserver.banner.service.MainPrefetchService
import com.weather.helios.common.PerfMonitorHeliosDeps
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.config.AdConfigs
import com.weather.helios.config.HeliosConfig
import com.weather.helios.interstitial.InterstitialConfig
import com.weather.helios.interstitial.InterstitialSubConfig
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.module.selmemex.SelmemexHeliosDeps
import com.weather.helios.module.optable.OptableHeliosDeps
import com.weather.helios.module.transUnion.TransUnionHeliosDeps
import com.weather.helios.ssps.prebid.PrebidConfig
import com.weather.helios.web.canRenderWebAds
import com.weather.performance.utils.Monitor
import com.weather.util.android.ApplicationLifeCycleOwner
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class HeliosCoreService(
    override val perfMonitor: Monitor,
    override val scope: CoroutineScope,
    override val context: Context,
    override val controller: HeliosController,
    override val selmeMexIdProvider: () -> String?,
    override val optableAdtlKeyValues: () -> Map<String, Any>,
    override val transUnionToken: () -> String?,
    override val holtFeatureFlag: Boolean?,
    internal val logger: Logger,
    private val applicationLifeCycleOwner: ApplicationLifeCycleOwner
) : HeliosCoreServiceScope, OptableHeliosDeps, SelmemexHeliosDeps, TransUnionHeliosDeps,
    PerfMonitorHeliosDeps {

    private var job: Job by ReplaceWithCancel()
    private var listenersJob: Job by ReplaceWithCancel()
    internal var timeToFirstAdJob: Job by ReplaceWithCancel()
    private var deviceLocaleJob: Job by ReplaceWithCancel()
    private var prefetchService: MainPrefetchService? = null

    /**
     * AY experiment variant A: uses the payload's prebid feature, taking account id and server host
     * from the payload over the current config where present.
     */
    private fun ayExperimentVariantAConfig(
        config: PrebidConfig,
        data: AYExpData?
    ): Triple<PrebidConfig, Boolean, Boolean> {
        // The second flag is true only when the payload carries a prebid feature; the third is
        // true on both paths.
        val prebidFeature = data?.prebidFeature
        if (prebidFeature != null) {
            logger.d(TAG, LoggingMetaTags.ads) {
                "AY Experiment: Variant A - using Assertive Yield (accountId=${prebidFeature.accountId}, host=${prebidFeature.serverHost})"
            }
            val baseFeature = config.config
            val feature = if (baseFeature != null) {
                // Positional copy: payload accountId and serverHost win, and each null falls back
                // to the current value. With base (acc1, hostX) and payload (null, hostY), the
                // result is (acc1, hostY).
                baseFeature.copy(
                    prebidFeature.accountId ?: baseFeature.accountId,
                    prebidFeature.serverHost ?: baseFeature.serverHost
                )
            } else {
                // Without a base feature, the payload feature is used as is, nulls included.
                prebidFeature
            }
            return Triple(config.copy(config = feature), true, true)
        }
        // Falls back to the unchanged config, but still reports the variant through the third
        // flag.
        logger.w(TAG, LoggingMetaTags.ads) {
            "AY Experiment: Variant A but no prebidFeature in payload, using default config"
        }
        return Triple(config, false, true)
    }

    /**
     * Map plus lets the right side win, so any existing "message" attribute is replaced.
     */
    private fun withTimeoutMessage(attrs: Map<String, Any?>): Map<String, Any?> =
        attrs + mapOf("message" to "Timed out waiting for experiment to initialize")

    /**
     * Model trace attributes override caller attributes with the same key.
     */
    private fun withAdTraceAttributes(model: AdModel, attrs: Map<String, Any?>): Map<String, Any?> =
        attrs + model.getCommonAdTraceAttributes()

    private fun isWebAdRenderingSupported(): Boolean = canRenderWebAds(context, logger)

    private fun HeliosConfig.withAdConfigs(configs: AdConfigs): HeliosConfig = copy(adConfigs = configs)

    private fun HeliosConfig.withAdsState(state: AdsState): HeliosConfig = copy(state)

    private suspend fun initPreFetchService() {
        logger.d(TAG, LoggingMetaTags.ads) { "initPreFetchService. ${getAdConfigs()?.prefetchConfig.toString()}" }
        val prefetchConfigData =
            getAdConfigs()?.prefetchConfig?.config?.takeIf { it.active && it.launch.isNotEmpty() }
        if (isFeatureEnabled("isPrefetchAdsEnabled")) {
            prefetchService = MainPrefetchService(
                this,
                prefetchConfigData,
                scope,
                context,
                logger
            ).also {
                // Started in its own coroutine so this function returns without waiting for the
                // prefetch start.
                scope.launch {
                    it.start()
                }
            }

        } else {
            logger.d(TAG, LoggingMetaTags.ads) { "initPreFetchService. Prefetch feature is disabled" }
        }
    }

    private fun mergeInterstitialConfigs(
        baseConfig: InterstitialConfig,
        overrideConfig: InterstitialConfig
    ): InterstitialConfig {
        // Only when both sides have a sub-config are fields merged one by one, with non-null
        // override fields winning. Otherwise whichever side is non-null is taken whole, or null if
        // neither is.
        val mergedSubConfig = when {
            baseConfig.config != null && overrideConfig.config != null -> {
                InterstitialSubConfig(
                    pageEnabledEntry = overrideConfig.config.pageEnabledEntry
                        ?: baseConfig.config.pageEnabledEntry,
                    pageEnabledExit = overrideConfig.config.pageEnabledExit
                        ?: baseConfig.config.pageEnabledExit,
                    sessionsDelay = overrideConfig.config.sessionsDelay
                        ?: baseConfig.config.sessionsDelay,
                    timeBaseFreqCapInMinutes = overrideConfig.config.timeBaseFreqCapInMinutes
                        ?: baseConfig.config.timeBaseFreqCapInMinutes,
                    sessionBaseFreqCap = overrideConfig.config.sessionBaseFreqCap
                        ?: baseConfig.config.sessionBaseFreqCap,
                    refreshTimeInSeconds = overrideConfig.config.refreshTimeInSeconds
                        ?: baseConfig.config.refreshTimeInSeconds,
                    refreshCapPerSession = overrideConfig.config.refreshCapPerSession
                        ?: baseConfig.config.refreshCapPerSession,
                    pageKeyExcluded = overrideConfig.config.pageKeyExcluded
                        ?: baseConfig.config.pageKeyExcluded,
                    cacheExpirationTime = overrideConfig.config.cacheExpirationTime
                        ?: baseConfig.config.cacheExpirationTime,
                    suppressOnSev = overrideConfig.config.suppressOnSev
                        ?: baseConfig.config.suppressOnSev
                )
            }
            overrideConfig.config != null -> overrideConfig.config
            else -> baseConfig.config
        }
        // Enabled always comes from the override. The name falls back to the base when the
        // override name is empty or whitespace.
        return InterstitialConfig(
            name = overrideConfig.name.ifBlank { baseConfig.name },
            enabled = overrideConfig.enabled,
            config = mergedSubConfig
        )
    }

    private fun setupDeviceLocaleListener() {
        scope.launch {
            // The collection is launched as a child of this coroutine. onEach finishes the inner
            // tfc and targeting collection before the next locale event is handled.
            deviceLocaleJob = getEventFlowFor(HeliosEvent.DeviceLocaleChanged.name)
                .onEach {
                    // Only obtaining the tfc flow runs on io; its collection stays on the scope's
                    // dispatcher.
                    withContext(controller.dispatcherProvider.io()) {
                        controller.getTfcFlow(toLowerTimber = false)
                    }.collect { tfcData ->
                        controller.getTargetingFlow(tfcData).collect {
                            controller.queueAction(HeliosAction.TargetingDataSet(it))
                        }
                    }
                }
                .launchIn(this)
        }
    }

    internal fun setupTTLMetrics(): Job {
        return scope.launch {
            // With no first ad, no TTL trace is emitted.
            val firstAd = controller.awaitTimeToFirstAd()
            if (firstAd != null) {
                val tfaModel = firstAd.modelFromHeliosAction()
                logBounceRateInfor(
                    tfaModel.getCommonAdTraceAttributes()
                )
                externalTraceApp("Ad TTL info. [${firstAd.name}] count: ${controller.getAdModelCount()}")
                // Each model is logged on its own on io; the returned map is always empty, so the
                // trace carries no extra attributes.
                val externalTraceMap: suspend () -> Map<String, Any?> = {
                    withContext(Injector.get<DispatcherProvider>().io()) {
                        controller.getAdModelsFor(tfaModel.placementName, true)
                            .forEachIndexed { index, model ->
                                val map: Map<String, Any?> = model.getCommonAdTraceAttributes()
                                logInformation(map.toString())
                            }
                        mapOf()
                    }
                }
                externalTraceApp("Time to fast ad.", externalTraceMap)
                externalTraceApp("Time to fast ad.[${firstAd.name}] model: ${tfaModel.getCommonAdTraceAttributes()}")
            }
        }
    }

    private suspend fun validateTracesWithLifecycle() {
        // CREATED means the app is not yet started, so first-ad timing and the init trace are
        // skipped to avoid counting time spent in the background.
        if (applicationLifeCycleOwner.lifecycle.currentState == Lifecycle.State.CREATED) {
            timeToFirstAdJob.cancel()
            logger.d(TAG, LoggingMetaTags.ads) { "HeliosCore initialize..clear timeToFirstAd to prevent wrong measurement" }
            return
        }
        perfMonitor.start(PerfTraceConstants.PERF_TRACE_NAME_HELIOS_INIT)
    }

    companion object {
        private const val TAG = "HeliosCoreService"
    }

}
