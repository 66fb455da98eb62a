package com.weather.helios.core

import com.weather.helios.adserver.banner.refresh.MainAdRefreshIntervalOverrideProvider
import com.weather.helios.adserver.banner.refresh.RefreshService
import com.weather.helios.common.PerfMonitorHeliosDeps
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.module.selmemex.SelmemexHeliosDeps
import com.weather.helios.module.selmemex.SelmemexService
import com.weather.helios.module.optable.OptableHeliosDeps
import com.weather.helios.module.optable.OptableService
import com.weather.helios.module.sunTargeting.WxAdTargeting
import com.weather.helios.module.transUnion.TransUnionHeliosDeps
import com.weather.helios.module.uid2.UID2Service
import com.weather.helios.module.weatherfx.WeatherFx
import com.weather.helios.ssps.SSPProvider
import com.weather.helios.ssps.amazon.AmazonBidManager
import com.weather.helios.ssps.amazon.AmazonExternalUserIdCollector
import com.weather.helios.ssps.prebid.PrebidManager
import com.weather.performance.utils.Monitor
import com.weather.util.logging.Logger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class HeliosCoreService(
    private val scope: CoroutineScope,
    private val logger: Logger,
    private var debug: Boolean,
    private var weatherFx: WeatherFx?,
    private var wxAdTargeting: WxAdTargeting?,
    private var uiD2Service: UID2Service?,
    private var selmemexService: SelmemexService?,
    override val perfMonitor: Monitor,
) : HeliosCoreServiceScope, OptableHeliosDeps, SelmemexHeliosDeps, TransUnionHeliosDeps, PerfMonitorHeliosDeps {

    var amazonEidCollector: AmazonExternalUserIdCollector? = null
        private set
    var optableService: OptableService? = null
        private set
    private var refreshService: RefreshService? = null
    private val ssps = mutableListOf<SSPProvider>()

    /**
     * The returned Deferred completes after initialize() returns. When Optable is disabled or its
     * config is missing, it completes at once.
     */
    suspend fun initOptable(): Deferred<Unit> {
        val defered = CompletableDeferred<Unit>()

        val optableConfig = this.getAdConfigs()?.optableConfig

        if (optableConfig?.enabled == true) {
            // The field is assigned before launch, so the coroutine reads it through the property
            // rather than a local.
            this.optableService = OptableService(this, optableConfig, this.context, this.scope, this.logger)
            this.scope.launch {
                this@HeliosCoreService.optableService?.initialize()
                defered.complete(Unit)
            }
        } else {
            this.logger.d(TAG, LoggingMetaTags.ads) { "initOptable, Optable feature is disabled or config is missing" }
            defered.complete(Unit)
        }

        return defered
    }

    fun initRefreshService() {
        this.refreshService = RefreshService(this.scope, this, this.logger, MainAdRefreshIntervalOverrideProvider(this.logger))
    }

    suspend fun initSSPS(): List<Deferred<Unit>> {
        val config = getHeliosConfig()
        val privacyConfig = config.privacyConfig
        val adConfig = this.getAdConfigs()

        // SSPs need sale of data consent
        if (privacyConfig.saleOfDataConsent != true) {
            return emptyList()
        }

        if (adConfig == null) {
            return emptyList()
        }

        // No SSPs unless we are known not to be ad-free
        if (privacyConfig.adsFree != false) {
            return emptyList()
        }

        // The list is cleared only after the consent, config and ad-free checks pass.
        this.ssps.clear()

        // Check SSP-specific country filters
        val sspsEnabledCountries = adConfig.heliosGeneralConfig?.config?.sspsEnabledCountries ?: emptyList()
        val geoIpCountry = privacyConfig.geoIPCountry

        // An empty country list allows every country. Matching ignores case, so ["us"] matches
        // "US". A null geo country matches nothing unless the list is empty.
        val isCountryEnabled = sspsEnabledCountries.isEmpty() ||
                               sspsEnabledCountries.any { it.equals(geoIpCountry, ignoreCase = true) }

        if (!isCountryEnabled) {
            logger.d(TAG, LoggingMetaTags.ads) { "SSPs not initialized: country $geoIpCountry not in enabled countries $sspsEnabledCountries" }
            return emptyList()
        }

        val amazonConfig = adConfig.amazonConfig

        if (amazonConfig != null) {
            val amazonBidManager = AmazonBidManager(
                config = amazonConfig,
                debug = this.debug,
                scope = this.scope,
                logger = this.logger,
                adConfig = adConfig,
                perfMonitor = this.perfMonitor,
                initializePrimeSampling = { 
                    this.amazonEidCollector?.primeBeforePreload()
                },
                amazonManagerCallback = { preloadEvent ->
                    scope.launch {
                        preload(preloadEvent)
                    }
                },
                previewLambda = {
                    scope.launch {
                        preloadPreviewQueue()
                    }
                }
            )
            // The manager is always built, but it is registered only when it reports itself
            // enabled.
            if (amazonBidManager.isEnabled) {
                this.ssps.add(amazonBidManager)
            }
        } else {
            logger.w(TAG, LoggingMetaTags.ads) { "No config to start amz" }
        }

        val prebidConfig = adConfig.prebid
        if (prebidConfig == null) {
            logger.w(TAG, LoggingMetaTags.ads) { "No prebid config to start prebid" }
        } else {
            // This shadows the outer prebidConfig. From here on, the config returned by the AY
            // experiment is used in its place.
            val (prebidConfig, useAYOverride, isGamEnabledForCountry) = this.getAYExperimentPrebidConfig(prebidConfig, privacyConfig)
            val prebidManager = PrebidManager(
                logger,
                prebidConfig,
                wxAdTargeting,
                adConfig,
                uiD2Service,
                selmemexService,
                scope,
                perfMonitor,
                weatherFx,
                this,
                useAYGameSetting = useAYOverride,
                isGamEnabledForYourWeatherNow = isGamEnabledForCountry,
                previewLambda = {
                    scope.launch {
                        preloadPreviewQueue()
                    }
                }
            )
            if (prebidManager.isEnabled) {
                this.ssps.add(prebidManager)
            }
        }

        logger.d(TAG, LoggingMetaTags.ads) { "Run SSPS initialize" }
        // initialize all ssps
        return ssps.map { sspProvider ->
            this.scope.async {
                initSspProvider(sspProvider, this@HeliosCoreService)
            }
        }
    }

    companion object {
        private const val TAG: String = "HeliosCoreService"
    }
}
