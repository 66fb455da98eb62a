package com.weather.helios.core

import android.content.Context
import com.weather.experiments.Experiments
import com.weather.helios.AdParameters
import com.weather.helios.AdUnit
import com.weather.helios.Iab
import com.weather.helios.common.HeliosExperimentFeatures
import com.weather.helios.common.PerfMonitorHeliosDeps
import com.weather.helios.config.HeliosConfig
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.module.selmemex.SelmemexHeliosDeps
import com.weather.helios.module.optable.OptableHeliosDeps
import com.weather.helios.module.transUnion.TransUnionHeliosDeps
import com.weather.helios.ssps.prebid.PrebidConfig
import com.weather.helios.targeting.AdTargetingDataRepository
import com.weather.helios.utils.DefaultNetworkInfoProvider
import com.weather.helios.utils.NetworkManager
import com.weather.util.logging.Logger
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import org.koin.core.error.InstanceCreationException
import org.koin.core.error.NoBeanDefFoundException

/**
 * Shared dependency holder for the ad modules. It supplies one coroutine scope, the application
 * context, the app background state and the event stream.
 */
class HeliosCoreService(
    context: Context,
    private val logger: Logger,
    private val analyticsPageIdProvider: AnalyticsPageIdProvider,
    private val experiments: Experiments? = null,
    scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
    externalEventFlow: MutableSharedFlow<HeliosEvent>? = null
) : HeliosCoreServiceScope,
    OptableHeliosDeps,
    SelmemexHeliosDeps,
    TransUnionHeliosDeps,
    PerfMonitorHeliosDeps {

    /**
     * SupervisorJob() has no parent and replaces the job of the given scope, so cancelling the
     * passed-in scope does not cancel this one. A failing child also does not cancel its siblings.
     */
    override val scope: CoroutineScope = CoroutineScope(scope.coroutineContext + SupervisorJob())

    /**
     * The application context is stored so this long-lived service does not hold on to an
     * Activity.
     */
    override val context = context.applicationContext

    /**
     * The app state monitor runs only while this flow has subscribers. Readers see false until its
     * first value arrives.
     */
    override val isAppInBackground: StateFlow<Boolean> = AppStatusMonitor(this@HeliosCoreService.context)
        .isAppInBackground.stateIn(
            scope = this.scope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = false
        )

    /**
     * With the default flow, tryEmit never fails. When a collector falls behind, the oldest
     * buffered event is dropped. With no collectors, the event is simply discarded. An external
     * flow keeps its own buffer rules.
     */
    override val eventFlow: MutableSharedFlow<HeliosEvent> = externalEventFlow ?: MutableSharedFlow(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private var adTargetingDataRepository: AdTargetingDataRepository? = null

    /**
     * Returns the IMA ad tag for the given slot, or null when ads are off or the ad model
     * could not be prepared.
     */
    suspend fun createIMATag(
        slotName: String,
        adUnitOverride: String?,
        url: String?,
        uuid: String,
        collectionId: String?,
        categoryId: String?,
        iab: Iab?,
        videoLength: String?,
        cf: String?,
        isBreakingNewsEnabled: Boolean,
        providerName: String?,
        isVerticalVideo: Boolean
    ): String? {
        // Only an explicit true skips ads. A null adsFree is treated as ads allowed.
        if (getHeliosConfig().privacyConfig.adsFree == true) return null
        val adUnit = AdUnit(slotName, adUnitOverride)
        val adParameters = AdParameters(adUnit = adUnit)
        val adModel = getAdModel(adParameters, context)

        // the breaking news tag is only read (and reset) when breaking news is enabled
        val badTag = if (isBreakingNewsEnabled) {
            // The tag is consumed here, before prepareAdModel, so it is reset even when this call
            // later returns null. A missing repository counts as false.
            adTargetingDataRepository?.getAndResetBreakingNewsTag() ?: false
        } else {
            false
        }
        val breakingNewsAlertTag = if (badTag) "brn" else "nl"

        val onSuccess = prepareAdModel(adModel, adParameters)
        if (!onSuccess) return null
        // Checked first so the bids message is only built when some adapter will log it.
        if (logger.adapters.any {
                it.filter.d(
                    "HeliosCoreService",
                    LoggingMetaTags.ads
                )
            }
        ) {
            val bidsMsg = "[${adUnit.slotName}] bids ${adModel.bidParameters}"
            logger.adapters.forEach {
                if (it.filter.d(
                        "HeliosCoreService",
                        LoggingMetaTags.ads
                    )
                ) {
                    it.d("HeliosCoreService", LoggingMetaTags.ads.distinct(), bidsMsg)
                }
            }
        }

        // Without a parameters repository no tag can be built, so null is returned.
        val adParametersRepository = getAdParametersRepo() ?: return null
        val withBidParams = AdParameters(adUnit = adUnit, bidParameters = adModel.bidParameters)

        // A null iab still yields an Iab object whose three fields are all null.
        val copiedIab = Iab(
            iab?.v1,
            iab?.v2,
            iab?.v3
        )

        // "brn" maps to "y" and anything else to "n", so the two values always agree.
        val breakingNewsEnabled = if (breakingNewsAlertTag == "brn") "y" else "n"
        return adParametersRepository.startRequestIMAFlow(
            withBidParams,
            adModel,
            url,
            uuid,
            collectionId,
            categoryId,
            copiedIab,
            videoLength,
            cf,
            breakingNewsAlertTag,
            breakingNewsEnabled,
            providerName,
            isVerticalVideo
        )
    }

    /**
     * Creates a manager only when none is set, so repeated calls keep the first one.
     */
    fun createNetworkManager() {
        if (getNetworkManager() == null) {
            val networkInfoProvider = DefaultNetworkInfoProvider(context, scope, isAppInBackground, logger)
            val networkManager = NetworkManager(
                networkInfoProvider = networkInfoProvider,
                scope = scope,
                logger = logger
            )
            setNetworkManager(networkManager)
        }
    }

    /**
     * Returns the current analytics page id, or null when it could not be read.
     */
    suspend fun currentAnalyticsPageId(): String? = try {
        analyticsPageIdProvider.currentPageId()
    } catch (e: CancellationException) {
        throw e
    } catch (e: IllegalStateException) {
        if (logger.adapters.any { it.filter.w("HeliosCoreService", LoggingMetaTags.ads) }) {
            val logMsg = "currentAnalyticsPageId failed: ${e.message}"
            logger.adapters.forEach { adapter ->
                if (adapter.filter.e("HeliosCoreService", LoggingMetaTags.ads)) {
                    adapter.w("HeliosCoreService", LoggingMetaTags.ads.distinct(), logMsg)
                }
            }
        }
        null
    } catch (e: IOException) {
        if (logger.adapters.any { it.filter.w("HeliosCoreService", LoggingMetaTags.ads) }) {
            val logMsg = "currentAnalyticsPageId failed: ${e.message}"
            logger.adapters.forEach { adapter ->
                if (adapter.filter.e("HeliosCoreService", LoggingMetaTags.ads)) {
                    adapter.w("HeliosCoreService", LoggingMetaTags.ads.distinct(), logMsg)
                }
            }
        }
        null
    } catch (e: NoBeanDefFoundException) {
        if (logger.adapters.any { it.filter.w("HeliosCoreService", LoggingMetaTags.ads) }) {
            val logMsg = "currentAnalyticsPageId failed: ${e.message}"
            logger.adapters.forEach { adapter ->
                if (adapter.filter.e("HeliosCoreService", LoggingMetaTags.ads)) {
                    adapter.w("HeliosCoreService", LoggingMetaTags.ads.distinct(), logMsg)
                }
            }
        }
        null
    } catch (e: InstanceCreationException) {
        if (logger.adapters.any { it.filter.w("HeliosCoreService", LoggingMetaTags.ads) }) {
            val logMsg = "currentAnalyticsPageId failed: ${e.message}"
            logger.adapters.forEach { adapter ->
                if (adapter.filter.e("HeliosCoreService", LoggingMetaTags.ads)) {
                    adapter.w("HeliosCoreService", LoggingMetaTags.ads.distinct(), logMsg)
                }
            }
        }
        null
    }

    /**
     * The tryEmit result is ignored, so an event an external flow cannot buffer is lost without
     * notice.
     */
    fun emitEvent(evt: HeliosEvent) { eventFlow.tryEmit(evt) }

    /**
     * Checks if user is in Assertive Yield Experiment.
     * Returns a Triple of (PrebidConfig, Boolean, Boolean); for users outside the US or outside the
     * experiment it is the original config with both flags false.
     */
    internal suspend fun getAYExperimentPrebidConfig(
        originalConfig: PrebidConfig,
        privacyConfig: HeliosConfig.PrivacyConfig
    ): Triple<PrebidConfig, Boolean, Boolean>? {
        // Only the exact string "US" counts. A null or differently cased country gets the original
        // config.
        if (privacyConfig.geoIPCountry != "US") {//not US user, return original config
            if (logger.adapters.any { it.filter.d("HeliosCoreService", LoggingMetaTags.ads) }) {
                logger.adapters.forEach { adapter ->
                    if (adapter.filter.d(
                            "HeliosCoreService",
                            LoggingMetaTags.ads
                        )
                    ) {
                        adapter.d(
                            "HeliosCoreService",
                            LoggingMetaTags.ads.distinct(),
                            "AY Experiment: Not US user, using default Prebid config"
                        )
                    }
                }
            }
            return Triple(originalConfig, false, false)
        }
        // The first active experiment whose featureName matches decides the result. Null
        // experiments or a null active list fall through to the default config.
        experiments?.activeExperiments?.value?.forEach { exp ->
            if (exp.featureName == HeliosExperimentFeatures.assertiveYield.name) {
                return experiments.variantValue(
                    HeliosExperimentFeatures.assertiveYield,
                    { PrebidConfig.createAYNonEnrolledConfig(originalConfig) },
                    { PrebidConfig.createAYEnrolledConfig(originalConfig) }
                )
            }
        }
        if (logger.adapters.any { it.filter.d("HeliosCoreService", LoggingMetaTags.ads) }) {
            logger.adapters.forEach { adapter ->
                if (adapter.filter.d(
                        "HeliosCoreService",
                        LoggingMetaTags.ads
                    )
                ) {
                    adapter.d(
                        "HeliosCoreService",
                        LoggingMetaTags.ads.distinct(),
                        "AY Experiment: user is not enrolled in experiment, using default Prebid config"
                    )
                }
            }
        }
        return Triple(originalConfig, false, false)
    }

}
