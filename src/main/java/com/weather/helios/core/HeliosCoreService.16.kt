package com.weather.helios.core

import android.content.Context
import com.weather.experiments.Experiments
import com.weather.helios.AdsState
import com.weather.helios.adManager.AdManager
import com.weather.helios.adserver.AdServer
import com.weather.helios.adserver.banner.refresh.RefreshService
import com.weather.helios.adserver.banner.service.AdsBatchFetchService
import com.weather.helios.adserver.banner.service.MainPrefetchService
import com.weather.helios.common.ITargetingModuleService
import com.weather.helios.common.PerfMonitorHeliosDeps
import com.weather.helios.config.AdConfigsProvider
import com.weather.helios.config.HeliosConfig
import com.weather.helios.config.HeliosConfigRepository
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.module.selmemex.SelmemexHeliosDeps
import com.weather.helios.module.selmemex.SelmemexService
import com.weather.helios.module.mediaTrust.MediaFilterService
import com.weather.helios.module.optable.OptableHeliosDeps
import com.weather.helios.module.optable.OptableService
import com.weather.helios.module.sunTargeting.WxAdTargeting
import com.weather.helios.module.transUnion.TransUnionHeliosDeps
import com.weather.helios.module.transUnion.TransUnionRepository
import com.weather.helios.module.uid2.UID2Service
import com.weather.helios.ssps.amazon.AmazonExternalUserIdCollector
import com.weather.helios.targeting.AdTargetingDataRepository
import com.weather.helios.targeting.Lotame
import com.weather.helios.targeting.UserIdQueriers
import com.weather.helios.utils.DeconflictInAppMessageFunctionality
import com.weather.helios.utils.NetworkManager
import com.weather.performance.utils.Monitor
import com.weather.util.android.ApplicationLifeCycleOwner
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import com.weather.util.persistance.preferences.Prefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient

internal class HeliosCoreService(
    override val scope: CoroutineScope,
    private val context: Context,
    override val logger: Logger,
    private val applicationLifeCycleOwner: ApplicationLifeCycleOwner = ApplicationLifeCycleOwner(),
    private val userIdQueriers: UserIdQueriers,
    override val localeProvider: LocaleProvider = LocaleProvider.Companion,
    override val monitor: Monitor,
    override val prefs: Prefs,
    override val experiments: Experiments? = null,
    builder: OkHttpClient.Builder,
    private val featuresProvider: () -> Set<String>,
    private val networkRetrier: NetworkRetrier,
    private val analyticsPageIdProvider: AnalyticsPageIdProvider = AnalyticsPageIdProvider { null },
) : HeliosCoreServiceScope,
    OptableHeliosDeps,
    SelmemexHeliosDeps,
    TransUnionHeliosDeps,
    PerfMonitorHeliosDeps {

    var inTopNavExperiment = false

    override var mediationAdapterInitErrors: String? = null

    var adConfigsProvider: AdConfigsProvider? = null

    var batchFetchService: AdsBatchFetchService? = null
    var prefetchService: MainPrefetchService? = null
    var refreshService: RefreshService? = null

    var adServer: AdServer? = null

    override var networkManager: NetworkManager? = null

    var optableService: OptableService? = null

    var selmemexService: SelmemexService? = null

    var uiD2Service: UID2Service? = null

    var adTargetingDataRepository: AdTargetingDataRepository? = null
    var mediaFilterService: MediaFilterService? = null
    var wxAdTargeting: WxAdTargeting? = null
    var transUnionRepository: TransUnionRepository? = null
    var lotame: Lotame? = null
    var amazonEidCollector: AmazonExternalUserIdCollector? = null

    /**
     * Targeting location as set by the last [refreshTargeting]; null until it has run.
     */
    @Volatile
    private var targetingLocation: HeliosConfig.Location? = null

    var deconflictInAppMessageFunctionality: DeconflictInAppMessageFunctionality? = null

    var coreAdManager: AdManager? = null
    // Marked volatile so a write on one thread is seen by reads on others.
    @Volatile
    var isPullToRefresh: Boolean = false

    var skipPullToRefreshTargeting: Boolean = false

    var inSubAdNav: Boolean = false

    private val targetingServices: List<ITargetingModuleService>

    /**
     * Refresh all targeting services.
     *
     * @param force passed on to each targeting service's refresh
     */
    suspend fun refreshTargeting(force: Boolean) {
        // The viewed location is read before the services refresh, so the stored targeting
        // location is worked out from the config as it was when this call began. If any service
        // throws, targetingLocation keeps its previous value.
        val viewedLocation = getHeliosConfig().viewedLocation
        targetingServices.forEach { service -> service.refreshTargeting(force) }
        targetingLocation = targetedAfterRefresh(
            currentTargetedLocation = targetingLocation,
            viewedLocation = viewedLocation,
            force = force
        )
    }

    companion object

    private var heliosConfigRepository: HeliosConfigRepository? = null

    private val featuresMapFlow: MutableStateFlow<Map<String, Boolean>>

    fun setFeature(feature: String, set: Boolean) {
        // A new map is written rather than mutating the current one, so the StateFlow sees a
        // different value and emits. Setting a feature to the value it already has emits nothing,
        // because StateFlow skips equal values.
        featuresMapFlow.value = featuresMapFlow.value.toMutableMap().apply {
            this[feature] = set
        }
    }

    suspend fun shouldSuppressAdForRegisteredUser(slotName: String): Boolean {
        val config: HeliosConfig.GeneralConfig = getHeliosConfig().generalConfig
        // Null when the general config is missing or not enabled; every slot list is then null and
        // no ad is suppressed.
        val ruConfig = getAdConfigs()?.heliosGeneralConfig.takeIf { it?.enabled == true }?.config?.registeredUserConfig
        // Order matters: a config with an email counts as r1 even when isRegisteredUser is also
        // true; only a user with neither falls to r3.
        val (registered, slots) = when {
            config.email != null -> "r1" to ruConfig?.r1
            config.isRegisteredUser -> "r2" to ruConfig?.r2
            else -> "r3" to ruConfig?.r3
        }
        // A tier with no disabled-slot list suppresses nothing.
        val suppressedSlots: List<String> = slots?.adSlotsDisabled ?: emptyList()
        val suppressed = suppressedSlots.contains(slotName)
        if (suppressed) {
            val ads = LoggingMetaTags.ads
            // The message is built only when at least one adapter accepts debug output for this
            // tag.
            if (logger.adapters.any { it.filter.d("HeliosCoreService", ads) }) {
                val message = "Suppressing ad for registered user ($registered): slotName=${slotName}"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("HeliosCoreService", ads)) {
                        adapter.d("HeliosCoreService", ads.distinct(), message)
                    }
                }
            }
        }
        return suppressed
    }

    suspend fun updateAdsState(mapper: AdsState.() -> AdsState) {
        // The mapper runs on the current state first, and that same result is stored, emitted and
        // logged. With no repository, nothing is stored but the event is still emitted.
        val adsState = getHeliosConfig().adsState.mapper()
        heliosConfigRepository?.update { this.copy(adsState = adsState) }
        emitEvent(HeliosEvent.UpdateAdsState(adsState))
        val ads = LoggingMetaTags.ads
        if (logger.adapters.any { it.filter.d("HeliosCoreService", ads) }) {
            val message = "HeliosCoreService.updateHeliosAdState $adsState"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("HeliosCoreService", ads)) {
                    adapter.d("HeliosCoreService", ads.distinct(), message)
                }
            }
        }
    }

    suspend fun updateHeliosConfig(mapper: HeliosConfig.() -> HeliosConfig) {
        // Does nothing while heliosConfigRepository is null.
        heliosConfigRepository?.update(mapper)
    }
}
