package com.weather.helios.core

import com.weather.helios.AdModel
import com.weather.helios.common.PerfMonitorHeliosDeps
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.config.AdConfigs
import com.weather.helios.config.HeliosConfig
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.module.selmemex.SelmemexHeliosDeps
import com.weather.helios.module.selmemex.SelmemexService
import com.weather.helios.module.optable.OptableHeliosDeps
import com.weather.helios.module.optable.OptableService
import com.weather.helios.module.transUnion.TransUnionHeliosDeps
import com.weather.helios.ssps.SSPProvider
import com.weather.helios.ssps.amazon.AmazonExternalUserIdCollector
import com.weather.helios.ssps.amazon.RealAmazonAdRegistration
import com.weather.helios.ssps.amazon.RealAmazonEidSources
import com.weather.performance.utils.Monitor
import com.weather.util.coroutines.MainAppDispatchers
import com.weather.util.logging.Logger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class HeliosCoreService(
    private val scope: CoroutineScope,
    private val logger: Logger,
    private val ssps: List<SSPProvider>,
    override val perfMonitor: Monitor,
) : HeliosCoreServiceScope,
    OptableHeliosDeps,
    SelmemexHeliosDeps,
    TransUnionHeliosDeps,
    PerfMonitorHeliosDeps {

    /**
     * Null until set; the source lambdas below read these at call time, so a null service yields a
     * null id.
     */
    private var amazonEidCollector: AmazonExternalUserIdCollector? = null
    private var optableService: OptableService? = null
    private var selmemexService: SelmemexService? = null
    
    /**
     * Builds [amazonEidCollector] from the current [AdConfigs] and [HeliosConfig.PrivacyConfig].
     *
     * Early exit: if there is no Amazon config or [AdConfigs.amazonConfig]. `enabled` is false, skips setup and
     * leaves [amazonEidCollector] unchanged.
     */
    suspend fun buildAmazonExternalUserIdCollector() {
        // A missing config or missing Amazon section returns without logging.
        val config = getAdConfigs()?.amazonConfig ?: return
        if (!config.enabled) {
            val ads = LoggingMetaTags.ads
            // Only adapters whose filter accepts a debug entry for this tag and the ads tags get
            // the message.
            if (logger.adapters.any { it.filter.d("HeliosCoreService", ads) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("HeliosCoreService", ads)) {
                        adapter.d("HeliosCoreService", ads.distinct(), "Amazon disabled; skipping external-user-id collector")
                    }
                }
            }
            return
        }
        // Held in an AtomicReference so the privacy subscriber can replace it while the lambdas
        // read it from other coroutines.
        val privacyRef = AtomicReference(getHeliosConfig().privacyConfig)

        // Keeps [privacyRef] current on each privacy update so the lambdas below read the latest value.
        val privateSubscriber = getEventFlowFor("PRIVACY_UPDATE").onEach {
            privacyUpdateFlow(privacyRef, it)
        }
        // Each user-update source is mapped to Unit, so they only signal a change. Service flows
        // are captured once here; a service that is null at this point contributes an empty flow
        // for the life of this collector.
        val eids = RealAmazonEidSources(
            latestOptableEid = { optableService?.currentEid },
            latestTransUnionEid = { optableService?.currentTransId },
            diagnosticsCurrentOptableEid = { optableService?.currentEid },
            diagnosticsCurrentTransId = { optableService?.currentTransId },
            privacyDoNotSell = { privacyDoNotSellValue() },
            computeEtldPlus1 = false,
            currentPrivacyConfig = { privacyRef.get() },
            forEachUserUpdate = {
                coroutineScope { amazonSourcesBlock() }
            },
            userUpdateEvents = merge(
                getEventFlowFor("ON_USER_UPDATE").map { },
                privateSubscriber.map { },
                (optableService?.latestTargeting ?: emptyFlow()).map { },
                (selmemexService?.currentEnvelopeFlow ?: emptyFlow()).map { },
                (selmemexService?.currentEnvelope25Flow ?: emptyFlow()).map { }
            ),
            scope = scope,
        )

        amazonEidCollector = AmazonExternalUserIdCollector(
            sources = eids,
            adRegistration = RealAmazonAdRegistration(),
            dispatchers = MainAppDispatchers(),
            logger = logger,
            scope = scope
        )
    }
    
    /**
     * Collects bids from every SSP in [ssps] for [adModel] once the model is ready.
     */
    suspend fun collectBids(adModel: AdModel): Deferred<Unit> {
        // Suspends until the model is ready; a null signal means no wait.
        adModel.adModelReady?.await()
        val noBidCollected: Deferred<Unit> = CompletableDeferred()
        val bidSspTrace = PerfTraceConstants.PERF_TRACE_NAME_BID_REQUEST_TO_AD_REQUEST.copy(slotName = adModel.slotName)
        // Reset before start so each call times this slot afresh.
        perfMonitor.reset(bidSspTrace)
        perfMonitor.start(bidSspTrace)
        // One concurrent job per SSP, run in the service scope rather than the caller's.
        val bidSSPJobs = ssps.map { ssp ->
            scope.async { collectSspBids(ssp, adModel) }
        }
        scope.launch { awaitSspBids(bidSSPJobs, noBidCollected, bidSspTrace, adModel) }
        // Once the returned deferred completes or is cancelled, any SSP jobs still running are
        // cancelled.
        noBidCollected.invokeOnCompletion { bidSSPJobs.forEach { it.cancel() } }

        return noBidCollected
    }

}
