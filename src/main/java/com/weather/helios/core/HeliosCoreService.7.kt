package com.weather.helios.core

import android.content.Context
import com.weather.experiments.Experiments
import com.weather.helios.AdModel
import com.weather.helios.AdParameters
import com.weather.helios.AdParametersRepository
import com.weather.helios.adManager.AdManager
import com.weather.helios.adserver.AdServer
import com.weather.helios.adserver.banner.service.AdsBatchFetchService
import com.weather.helios.common.PerfMonitorHeliosDeps
import com.weather.helios.config.AdConfigs
import com.weather.helios.config.AdConfigsProvider
import com.weather.helios.config.HeliosConfig
import com.weather.helios.config.HeliosConfigRepository
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.module.selmemex.SelmemexHeliosDeps
import com.weather.helios.module.selmemex.SelmemexService
import com.weather.helios.module.optable.OptableHeliosDeps
import com.weather.helios.module.transUnion.TransUnionHeliosDeps
import com.weather.helios.ssps.amazon.AmazonExternalUserIdCollector
import com.weather.helios.targeting.AdTargetingDataRepository
import com.weather.helios.utils.DeconflictInAppMessageFunctionality
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter

internal class HeliosCoreService(
    private val scope: CoroutineScope,
    override val context: Context,
    private val logger: Logger,
    override val experiments: Experiments?
) : HeliosCoreServiceScope, OptableHeliosDeps, SelmemexHeliosDeps, TransUnionHeliosDeps, PerfMonitorHeliosDeps {

    private val eventFlow = MutableSharedFlow<HeliosEvent>()

    private var heliosConfigRepository: HeliosConfigRepository? = null

    var adConfigsProvider: AdConfigsProvider? = null
        private set

    private var adParametersRepository: AdParametersRepository? = null

    var adTargetingDataRepository: AdTargetingDataRepository? = null
        private set

    var deconflictInAppMessageFunctionality: DeconflictInAppMessageFunctionality? = null
        private set

    var coreAdManager: AdManager? = null
        private set

    override val adManager: AdManager
        get() = coreAdManager ?: initAdEngine()

    var adServer: AdServer? = null
        private set

    var batchFetchService: AdsBatchFetchService? = null
        private set

    var selmemexService: SelmemexService? = null
        private set

    var amazonEidCollector: AmazonExternalUserIdCollector? = null
        private set

    var inTopNavExperiment: Boolean = false
        private set

    val heliosCoreReadyFlow = MutableStateFlow(false)

    /**
     * A replay of 1 lets late collectors receive the last emitted value.
     */
    private val firstAd = MutableSharedFlow<Boolean>(1)
    private val _firstAdAndBatchCallCompletedFlow = MutableSharedFlow<Boolean>(1)

    val firstAdLoadFlow = firstAd.asSharedFlow()

    val firstAdAndBatchFetchedCompletedFlow = _firstAdAndBatchCallCompletedFlow.asSharedFlow()

    var inSubAdNav: Boolean = false
        private set

    /**
     * This method takes the ad parameters and returns the AdModel
     * @param adParameters
     * @return [AdModel]
     */
    fun getAdModel(adParameters: AdParameters, context: Context): AdModel {
        // A model cached for the same slot name is reused, so its view and setup jobs are not
        // rebuilt.
        val cachedAdModel = adServer?.getCache(adParameters.adUnit.slotName)
        // The frequency cap is applied to cached and new models alike, so the latest parameters
        // always win.
        return (
            cachedAdModel
                ?: AdModel(adParameters.adUnit.slotName).apply {
                    // Reading adManager falls back to initAdEngine() while coreAdManager is still
                    // null.
                    this.adView = adManager.getAdView(this)
                    val currentAdModel = this
                    this.adModelReady = scope.async {
                        // A null here means the 5,000 ms limit passed before initialization
                        // finished.
                        val isHeliosInitialized =
                            withTimeoutOrNull(ADMODEL_SLOT_REGISTRY_TIMEOUT_MS.milliseconds) {
                                this@HeliosCoreService.isInitialized()
                            }
                        // On timeout, adModelReady still completes, but the model keeps no sizes
                        // and no experimentsKV.
                        if (isHeliosInitialized == null) {
                            logger.w("HeliosCoreService", LoggingMetaTags.ads) { "[${adParameters.adUnit.slotName}] Timed out waiting for Helios to initialize, skipping ad model setup" }
                            return@async
                        }

                        adParametersRepo?.getAllSizes(adParameters.adUnit, currentAdModel, context)
                        val config = getHeliosConfig()
                        currentAdModel.experimentsKV = config.experimentsKV
                        logger.d("HeliosCoreService", LoggingMetaTags.ads) { "[${adParameters.adUnit.slotName}] Admodel setup" }
                    }
                    // Not part of adModelReady, so awaiting readiness does not guarantee these
                    // lists are set.
                    scope.launch {
                        val config = getAdConfigs()?.eumConfig?.config
                        if (config != null) {
                            this@apply.kvsKeysPerfMonitoringList = config.includeAdKvsKeys
                            this@apply.kvsValuesPerfMonitoringList = config.includeAdKvsValues
                        }
                    }
                }
            )
            .apply { frequencyCapInSeconds = adParameters.frequencyCapInSeconds }
    }

    override suspend fun getAdConfigs(): AdConfigs? {
        return try {
            adConfigsProvider?.getAdConfigs()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e("HeliosCoreService", LoggingMetaTags.ads, throwable = e.cause) { "Error getting ad configs: $e" }
            return null
        }
    }

    override val adParametersRepo: AdParametersRepository?
        get() = adParametersRepository

    override suspend fun getHeliosConfig(): HeliosConfig {
        // Falls back to a default HeliosConfig when no repository is set or it yields null.
        return heliosConfigRepository?.getHeliosConfig() ?: HeliosConfig()
    }

    /**
     * Each call returns a new filtered view of the shared flow; with no replay, collectors see
     * only events emitted after they subscribe.
     */
    override fun getEventFlowFor(eventName: String): Flow<HeliosEvent> = eventFlow.asSharedFlow()
        .filter { it.eventName == eventName }

    companion object {
        /**
         * Upper bound on how long an AdModel waits for Helios initialization before skipping
         * setup.
         */
        private const val ADMODEL_SLOT_REGISTRY_TIMEOUT_MS = 5_000L
    }
}
