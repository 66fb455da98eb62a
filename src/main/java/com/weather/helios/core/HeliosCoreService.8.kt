package com.weather.helios.core

import co.priritra.sdk.OptableTargeting
import com.weather.experiments.MainExperiments
import com.weather.helios.AdParametersRepository
import com.weather.helios.adManager.AdManager
import com.weather.helios.adManager.createDefaultAdManager
import com.weather.helios.adserver.AdServer
import com.weather.helios.adserver.MainAdServer
import com.weather.helios.adserver.banner.refresh.RefreshService
import com.weather.helios.adserver.banner.service.MainPrefetchService
import com.weather.helios.common.ITargetingModuleService
import com.weather.helios.common.PerfMonitorHeliosDeps
import com.weather.helios.config.HeliosConfig
import com.weather.helios.interstitial.InterstitialConfig
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.module.selmemex.SelmemexHeliosDeps
import com.weather.helios.module.mediaTrust.MediaFilterService
import com.weather.helios.module.optable.OptableHeliosDeps
import com.weather.helios.module.optable.OptableService
import com.weather.helios.module.sunTargeting.WxAdTargeting
import com.weather.helios.module.transUnion.TransUnionHeliosDeps
import com.weather.helios.module.transUnion.TransUnionRepository
import com.weather.helios.module.uid2.UID2Service
import com.weather.helios.module.weatherfx.WeatherFx
import com.weather.helios.ssps.SSPProvider
import com.weather.helios.ssps.prebid.PrebidManager
import com.weather.helios.targeting.AdTargetingDataRepository
import com.weather.helios.targeting.Lotame
import com.weather.helios.targeting.UserIdQueriers
import com.weather.helios.utils.NetworkManager
import com.weather.performance.utils.Monitor
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

// This file is an excerpt of HeliosCoreService. It covers locale lookup, merged interstitial
// configuration, optable targeting access, prebid lookup and ad engine and server setup.
// Members used here but declared elsewhere in the class:
// private fun mergeInterstitialConfigs(base: InterstitialConfig, override: InterstitialConfig): InterstitialConfig
// suspend fun getAdConfigs(): AdConfigs?
// override val context: Context
// suspend fun getHeliosConfig(): HeliosConfig
class HeliosCoreService(
    val scope: CoroutineScope,
    val logger: Logger,
    private val userIdQueriers: UserIdQueriers,
    private val localeProvider: LocaleProvider,
    override val perfMonitor: Monitor,
    val ssps: List<SSPProvider>,
    val targetingServices: List<ITargetingModuleService>
) : HeliosCoreServiceScope,
    OptableHeliosDeps,
    SelmemexHeliosDeps,
    TransUnionHeliosDeps,
    PerfMonitorHeliosDeps {

    companion object

    override val prefs: Prefs? = null
    private var adTargetingDataRepository: AdTargetingDataRepository? = null
    /**
     * replay = 1 lets first() return the latest locale immediately. Before any emission it
     * suspends, which getLocale bounds with its timeout.
     */
    internal val deviceLocaleFlow = MutableSharedFlow<String>(replay = 1)
    private var coreAdManager: AdManager? = null
    private var adParametersRepository: AdParametersRepository? = null
    private var adServer: AdServer? = null
    var transUnionRepository: TransUnionRepository? = null
        private set

    var mediaFilterService: MediaFilterService? = null
        private set

    var wxAdTargeting: WxAdTargeting? = null
        private set
    var lotame: Lotame? = null
        private set
    var uiD2Service: UID2Service? = null
        private set
    var optableService: OptableService? = null
        private set
    override var weatherFx: WeatherFx? = null
        private set

    override var networkManager: NetworkManager? = null
        private set

    var refreshService: RefreshService? = null
        private set

    var prefetchService: MainPrefetchService? = null
        private set

    override var mediationAdapterInitErrors: String? = null
        private set

    var skipPullToRefreshTargeting = false
        private set

    /**
     * Volatile, so reads on other threads see the latest assigned location.
     */
    @Volatile
    var targetingLocation: HeliosConfig.Location? = null
        private set

    val runningExperiments = MutableStateFlow<Map<String, MainExperiments.ExperimentResult>>(emptyMap())

    fun initAdEngine(): AdManager {

        // Repeated calls return the same manager. It is stored before the body is launched, so a
        // second call never creates or starts another one.
        coreAdManager?.let {
            return it
        }

        val adManager = createDefaultAdManager(
            heliosCoreService = this,
            logger = logger,
            context = context,
            heliosScope = scope
        )

        coreAdManager = adManager

        // The body runs asynchronously, so the returned manager may still be initializing when
        // callers first use it.
        scope.launch {
            initAdEngineBody(adManager)
        }
        return adManager
    }

    suspend fun getLocale(): String? {
        // Waits briefly for the device locale to match the app language before reading the config
        withTimeoutOrNull(2000L.milliseconds) {
            val currentLocale = deviceLocaleFlow.first()
            val currentLanguage = localeProvider.language
            if (currentLocale != null && !currentLocale.h0(currentLanguage)) {
                // Suspends until a later locale emission passes the h0 check against the language
                // captured above. An earlier match ends the wait at once.
                deviceLocaleFlow.first { locale -> locale.h0(currentLanguage) }
            }
        }

        return getHeliosConfig().generalConfig.locale
    }



    suspend fun getMergedInterstitialConfig(): InterstitialConfig? {
        // Without a base interstitial config there is nothing to merge into, so the result is
        // null.
        val baseInterstitialConfig = getAdConfigs()?.interstitialConfig ?: return null
        val generalConfig = getHeliosConfig().generalConfig
        // When the general config is absent or disabled, no override is selected and the base
        // config is returned unchanged.
        val heliosGeneralConfig = getAdConfigs()?.heliosGeneralConfig?.takeIf { it.enabled }
        val active = heliosGeneralConfig?.config?.registeredUserConfig

        // Order matters: a non-null email selects r1 even when isRegisteredUser is also true.
        return when {
            generalConfig.email != null -> active?.r1
            generalConfig.isRegisteredUser -> active?.r2
            else -> active?.r3
        }?.interstitialConfig?.let {
            mergeInterstitialConfigs(
                base = baseInterstitialConfig,
                override = it
            )
        } ?: baseInterstitialConfig
    }

    fun getOptableGamKeywords(targeting: OptableTargeting): Map<String,List<String>>? {
        return optableService?.buildGamKeywords(targeting)
    }

    fun getOptableTargeting(): OptableTargeting? = optableService?.latestTargeting?.value

    /**
     * Returns the first PrebidManager in ssps order, or null when none is registered.
     */
    override fun getPrebidManager(): PrebidManager? = ssps.filterIsInstance<PrebidManager>().firstOrNull()

    fun initAdParametersRepo() = try {
        adParametersRepository = AdParametersRepository(logger, this, userIdQueriers, scope, prefs)
    } catch (e : Exception){
        val ads = LoggingMetaTags.ads
        // The message is only built when at least one adapter's filter accepts this tag and meta
        // tags.
        if (logger.adapters.any { it.filter.e("HeliosCoreService", ads) }) {
            val message = "error: $e"
            for (adapter in logger.adapters) {
                if (adapter.filter.e("HeliosCoreService", ads)) {
                    adapter.e("HeliosCoreService", ads.distinct(), null, message)
                }
            }
        }
    }

    fun initAdServer(){
        // Each call replaces any existing server with a new one.
        adServer = MainAdServer(logger, scope)
    }
    fun initAdTargetingDataRepo(){
        adTargetingDataRepository = AdTargetingDataRepository(this, scope, prefs)
    }
}
